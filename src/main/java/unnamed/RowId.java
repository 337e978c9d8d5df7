package unnamed;

/**
 * Tags a tree node with the index of its row in the tree view.
 */
public class RowId implements NodeFilter
{
	public int row;

	public RowId(int row) { this.row = row; }

	// True when both name the same row.
	public boolean accepts(NodeFilter filter)
	{
		return (filter instanceof RowId) && ((RowId)filter).row == row;
	}
}
