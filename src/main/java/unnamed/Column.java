package unnamed;

/**
 * One grid column: its place, its width and, once a cellDefaults call names it, its own cell style.
 */
public class Column
{
	public int			index;

	/**
	 * The columnSizePolicy: SIZE_FIXED (0) takes width in pixels, SIZE_TO_FIT (1) fits the cells to a
	 * width of that many characters.
	 */
	public int			sizePolicy;
	public int			width;

	public int			cachedWidth;
	public boolean		widthValid;

	public CellStyle	cellStyle;

	public Column()
	{
		index = 0;
		sizePolicy = 1;
		width = 8;
		widthValid = false;
		cellStyle = null;
	}

	/**
	 * The column's own cell defaults; null when the column has none and takes the grid's.
	 */
	public CellStyle getCellStyle() { return cellStyle; }

	public int getIndex() { return index; }

	public void setIndex(int index) { this.index = index; }

	public void invalidate() { widthValid = false; }

	/**
	 * A fixed column is width pixels wide. Otherwise the widest of its cells' preferred widths for
	 * width characters, kept until invalidate(); with no rows, width characters of the column's
	 * font plus 4 and the margins.
	 */
	public int computeWidth(Grid table)
	{
		if (sizePolicy == 0) return width;
		if (widthValid) return cachedWidth;

		int rows = table.rowList.size();
		int value = 0;
		if (rows == 0)
		{
			CellStyle style = (cellStyle != null) ? cellStyle : table.defaultCellStyle;
			value = width * style.charWidth + 4 + style.leftMargin + style.rightMargin;
		}
		for (int i = 0; i < rows; i++)
		{
			RowState row = (RowState)table.rowList.get(i);
			CellRenderer cell = (CellRenderer)row.getItems().get(index);
			value = Math.max(value, cell.getPreferredWidth(table, row, this, width));
		}

		cachedWidth = value;
		widthValid = true;
		return cachedWidth;
	}
}
