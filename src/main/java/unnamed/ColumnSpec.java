/*
 * Mutable column settings record with a copy constructor.
 */
package unnamed;

public class ColumnSpec
{
	public boolean	enabled;
	public int		span;
	public int		padding;
	public Object	payload;
	
	public ColumnSpec()
	{
		enabled = false;
		span = 1;
		padding = 8;
		payload = null;
	}

	/**
	 * Copies field by field, so payload is shared with the source, not cloned.
	 */
	public ColumnSpec(ColumnSpec other)
	{
		enabled = other.enabled;
		span = other.span;
		padding = other.padding;
		payload = other.payload;
	}
}
