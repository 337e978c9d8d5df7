package unnamed;

/**
 * The data of one grid row: its height in text lines, how that height is found, its user object.
 * Rows get a copy of the grid's rowStyle when they are made.
 */
public class CellData
{
	/**
	 * The row's height in text lines; 0 hides the row.
	 */
	public int		lines;

	/**
	 * 0: lines is taken as the height itself; 1: the height fits the row's cells.
	 */
	public int		mode;

	public boolean	visible;
	public Object	userData;

	/**
	 * Set once the tree renderer has measured the row's text; cleared when the text changes.
	 */
	public boolean	measured;

	public CellData()
	{
		lines = 1;
		mode = 1;
		visible = true;
		userData = null;
		measured = false;
	}

	public CellData(CellData other)
	{
		lines = other.lines;
		mode = other.mode;
		visible = other.visible;
		userData = other.userData;
		measured = other.measured;
	}
}
