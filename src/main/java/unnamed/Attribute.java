package unnamed;

// One named attribute with its value, numeric key and value type.
public class Attribute
{
	public String name;
	public Object value;
	public int key;
	public int type;

	/**
	 * set marks an accepted value; handled marks one already consumed.
	 */
	public boolean set;
	public boolean handled;

	public Attribute()
	{
		key = 0;
		type = 0;
		set = false;
		handled = false;
	}
}
