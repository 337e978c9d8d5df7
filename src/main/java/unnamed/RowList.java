/*
 * Typed layer over ItemList for CellRenderer items: getRow casts, insertRange inserts blank items,
 * and compareNodes orders renderers by their style.
 */
package unnamed;

public class RowList extends ItemList
{
	public CellRenderer getRow(int rowNum)
	{
		return (CellRenderer)super.getItem(rowNum);
	}

	// Orders renderers by the hash code of their style.
	public int compareNodes(Object obj1, Object obj2)
	{
		// Null sorts before any renderer; two nulls, or the same object twice, compare equal.
		if (obj1 == null) { if (obj2 == null) { return 0; } else { return -1; } }
		if (obj2 == null) { return 1; }
		if (obj1 == obj2) { return 0; }

		CellRenderer row1 = (CellRenderer)obj1;
		CellRenderer row2 = (CellRenderer)obj2;
		// Renderers whose styles have equal hash codes compare as equal.
		return row1.getStyle().hashCode() - row2.getStyle().hashCode();
	}

	public void insertRange(int rowNum, int count)
	{
		insertItems(rowNum, count);
	}
}
