/*
 * Holds one grid row: its cells, a CellData style held by reference, an explicitly set height, and
 * a preferred height that computeHeight works out lazily and caches until invalidate is called.
 * The set height and the computed height are independent.
 */
package unnamed;

public class RowState implements RowItem 
{
	public ItemList items = new ItemList(false);
	public Grid table;

	public int     index;
	public int     cachedHeight;
	public boolean heightValid;

	public CellData style;

	public int     height;

	public RowState(Grid parent, CellData style) 
	{
		table = parent;

		index = 0;
		cachedHeight = 0;
		heightValid  = false;

		this.style = style;

		this.height = 0;
	}

	public CellData getStyle() { return style; }

	public ItemList  getItems() { return items; }

	public void      setIndex(int index) { this.index = index; }

	public int getIndex() { return index; }

	public int getHeight() { return height; }

	public boolean isBlank() 
	{
		if (style.lines == 0) return true;

		return false;
	}

	public boolean isVisible() { return style.visible; }

	public void setVisible(boolean visible) { style.visible = visible; }

	public void setHeight(int height) { this.height = height; }

	public int computeHeight() 
	{
		// mode 0: the height is given directly by the line count
		if (style.mode == 0) return style.lines;
		if (style.lines == 0) return 0;
	
		if (heightValid) return cachedHeight;

		int colCount = items.size();
		int baseValue = 0;
		int i;
	
		if (colCount == 0) 
		{
			CellStyle cellStyle = table.defaultCellStyle;
	
			baseValue = style.lines * cellStyle.lineHeight + cellStyle.topPadding + cellStyle.bottomPadding + 4;
		}
	
		for (i=0; i<colCount; i++) 
		{
			int         value;
			// Cell i is measured against column i of table.colList, and the row takes the tallest
			// preferred height, starting from 0.
			CellRenderer cell = (CellRenderer)items.get(i);
			Column      col  = (Column)table.colList.get(i);
	
			value = cell.getPreferredHeight(table, this, col, style.lines); if (value > baseValue) baseValue = value;
		}

		// The cached value stays in use, even after cells or style change, until invalidate clears
		// heightValid.
		cachedHeight = baseValue;
		heightValid = true;
	
		return cachedHeight;
	}

	public void invalidate() { heightValid = false; }

}
//END - class RowState


// END - RowState.java
