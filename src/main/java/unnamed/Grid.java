package unnamed;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * An AWT grid of heading and content rows and columns. Each cell is drawn by its CellRenderer;
 * properties go by the names, keys and types of TableDefaults; selection, activation and column
 * resizing are reported to SelectionListeners as GridEvents. Heading rows and columns stay in
 * place while the content scrolls.
 */
public class Grid extends BufferedPanel implements AdjustmentListener
{
	public static TableDefaults sharedTableDefaults;

	/**
	 * Creates the shared TableDefaults only once.
	 */
	private static synchronized void initShared()
	{
		if (sharedTableDefaults != null) return;
		sharedTableDefaults = new TableDefaults();
	}

	/**
	 * Converts property names; IconTable swaps in its TreeDefaults after construction.
	 */
	public TableDefaults	tableDefaults;

	/**
	 * Row defaults, copied into each new row by createRow.
	 */
	public CellData			rowStyle;
	public CellStyle		defaultCellStyle;

	/**
	 * RowStates and Columns in absolute order: the heading ones first, then the content ones.
	 */
	public ItemList			rowList;
	public ItemList			colList;
	public int				headingRowCount;
	public int				dataRowCount;
	public int				headingColCount;
	public int				dataColCount;

	/**
	 * While layoutFrozen no layout is done; layoutPending remembers that one is due.
	 * rowAuxPosDirty asks for needsLayoutPass before the next layout.
	 */
	public boolean			layoutFrozen;
	public boolean			layoutPending;
	public boolean			rowAuxPosDirty;

	// Read by the renderers
	public int				highlightMode;
	public int				focusStyle;
	public Color			focusColor;
	public int				highlightThickness;
	public int				defaultFontSize;
	public int				headingFontSize;
	public Color			defaultHeadingBg;
	public Color			defaultHeadingFg;
	public Color			defaultFooterBg;
	public Color			defaultSelectBg;
	public Color			selectBackground;
	public Color			selectForeground;

	// Table properties
	public Color			blankBackground;
	public Color			topShadowColor;
	public Color			bottomShadowColor;
	public int				shadowThickness;
	public int				scrollbarSize;
	public int				scrollbarMargin;
	public int				visibleRows;
	public int				verticalSizePolicy;
	public int				hsbDisplayPolicy;
	public int				vsbDisplayPolicy;
	public int				selectionPolicy;
	public boolean			allowColumnResize;

	// Row values of the current attribute list, copied into the rows by applyRowAttrs
	public int				rowLines;
	public Object			rowUserObject;

	public SafeScrollbar	vsb;
	public SafeScrollbar	hsb;
	public int				scrollX;
	public int				scrollY;
	public int				maxScrollX;
	public int				maxScrollY;

	/**
	 * The cell area inside the shadow, and the height of the heading rows and width of the
	 * heading columns at its top and left.
	 */
	public Rectangle		view = new Rectangle();
	public int				headingHeight;
	public int				headingWidth;

	public RowState			focusRow;
	public boolean			focused;
	public int				resizeColumn = -1;

	public Vector			listeners = new Vector();
	public ScaledCalculator	indexProvider;
	public MouseHandler		toggleHandler;

	public Grid()
	{
		super();
		initShared();
		tableDefaults = sharedTableDefaults;

		rowStyle = new CellData();
		defaultCellStyle = new CellStyle();
		rowList = new ItemList(false);
		colList = new ItemList(false);

		highlightMode = 1;
		focusStyle = 2;
		focusColor = Color.black;
		highlightThickness = 2;
		defaultFontSize = headingFontSize = defaultCellStyle.font.getSize();
		defaultHeadingBg = Color.lightGray;
		defaultHeadingFg = Color.gray;
		defaultFooterBg = Color.white;
		defaultSelectBg = Color.black;
		selectBackground = new Color(0, 0, 128);
		selectForeground = Color.white;

		blankBackground = Color.white;
		topShadowColor = Color.gray;
		bottomShadowColor = Color.white;
		shadowThickness = 2;
		scrollbarSize = 16;
		scrollbarMargin = 2;
		hsbDisplayPolicy = vsbDisplayPolicy = 1;
		selectionPolicy = 1;

		setLayout(null);
		vsb = new SafeScrollbar(Scrollbar.VERTICAL, 0, 1, 0, 1);
		hsb = new SafeScrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, 1);
		vsb.setVisible(false);
		hsb.setVisible(false);
		vsb.addAdjustmentListener(this);
		hsb.addAdjustmentListener(this);
		add(vsb);
		add(hsb);

		setFocusable(true);
		enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK
			| AWTEvent.KEY_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK);
	}

	// --- Properties ---

	/**
	 * The index provider is only kept; rows are placed by their heights alone.
	 */
	public void setIndexProvider(ScaledCalculator provider) { indexProvider = provider; }

	public void setLicenseChecker(ScaledCalculator provider) { setIndexProvider(provider); }

	public void setValues(PropertyList src)
	{
		// Names convert through tableDefaults, which IconTable replaces after construction.
		store = tableDefaults;
		super.setValues(src);
	}

	public Object getValue(String name)
	{
		store = tableDefaults;
		return super.getValue(name);
	}

	public void applyProperties(PropertyList src) { setValues(src); }

	public void setProperty(String name, boolean value) { setValue(name, value); }

	public void setBooleanValue(String name, boolean value) { setValue(name, value); }

	public Object getAttributeValue(int key)
	{
		switch (key)
		{
			case 13: return Integer.valueOf(dataColCount);
			case 40: return Integer.valueOf(dataRowCount);
			case 41: return Integer.valueOf(scrollbarMargin);
			case 42: return Integer.valueOf(scrollbarSize);
			case 49: return Integer.valueOf(shadowThickness);
		}
		return super.getAttributeValue(key);
	}

	private static int intValue(Attribute at)
	{
		return (at.value instanceof Integer) ? ((Integer)at.value).intValue() : 0;
	}

	private static boolean booleanValue(Attribute at)
	{
		return (at.value instanceof Boolean) && ((Boolean)at.value).booleanValue();
	}

	/**
	 * Takes the table attributes, then hands the rest to applyRowColumnAttributes (rows, columns,
	 * cells), then lays out and repaints.
	 */
	public void applyAttributes(PropertyList attrs)
	{
		super.applyAttributes(attrs);
		for (int i = 0; i < attrs.size(); i++)
		{
			Attribute at = attrs.get(i);
			if (at.handled || !at.set) continue;
			switch (at.key)
			{
				case 5:  allowColumnResize = booleanValue(at); break;
				// autoSelect: rows are selected only by the user and selectRow.
				case 8:  break;
				case 9:  blankBackground = (Color)at.value; break;
				case 13: setColumnCount(intValue(at)); break;
				case 21: setRowCount(0, intValue(at)); break;
				// horizontalSizePolicy: the preferred width always takes every column.
				case 27: break;
				case 28: hsbDisplayPolicy = intValue(at); break;
				case 30: layoutFrozen = booleanValue(at); break;
				case 40: setRowCount(1, intValue(at)); break;
				case 45: selectionPolicy = intValue(at); break;
				case 49: shadowThickness = intValue(at); break;
				case 52: applySimpleWidths((String)at.value); break;
				case 63: verticalSizePolicy = intValue(at); break;
				case 65: visibleRows = intValue(at); break;
				case 66: vsbDisplayPolicy = intValue(at); break;
				default: continue;
			}
			at.handled = true;
			layoutPending = true;
		}
		applyRowColumnAttributes(attrs);
		if (layoutPending) layoutGrid(0);
		repaint();
	}

	/**
	 * Row, column and cell attributes. row/rowType and column/columnType name the row and column
	 * (types: 0 heading, 1 content, the default). Row attributes without a row go to the row
	 * defaults. Cell attributes with cellDefaults set the defaults (of the column, when one is
	 * named); otherwise they go to the named cells, or without row and column to every cell.
	 */
	public void applyRowColumnAttributes(PropertyList attrs)
	{
		int rowType = 1, row = -1, colType = 1, col = -1;
		boolean cellDefaults = false, rowDefaults = false;
		long rowMask = 0;

		for (int i = 0; i < attrs.size(); i++)
		{
			Attribute at = attrs.get(i);
			if (at.handled || !at.set) continue;
			switch (at.key)
			{
				case 104: row = intValue(at); break;
				case 105: rowDefaults = booleanValue(at); break;
				case 111: rowType = intValue(at); break;
				case 124: col = intValue(at); break;
				case 130: colType = intValue(at); break;
				case 150: cellDefaults = booleanValue(at); break;
				case 106: rowLines = intValue(at); continue;
				case 112: rowUserObject = at.value; continue;
				default: continue;
			}
			at.handled = true;
		}

		// Row attributes: each key adds its dirty bits through mapRowMask.
		for (int i = 0; i < attrs.size(); i++)
		{
			Attribute at = attrs.get(i);
			if (at.handled || !at.set) continue;
			long mask = mapRowMask(at.key, 0);
			if (mask == 0) continue;
			rowMask |= mask;
			at.handled = true;
		}
		if (rowMask != 0)
		{
			boolean defaults = (row < 0 || rowDefaults);
			RowState target = defaults ? null : getRowAt(rowType, row);
			if ((defaults || target != null) && applyRowAttrs(target, rowMask))
			{
				target.invalidate();
				layoutPending = true;
			}
		}

		// Column attributes: columnSizePolicy and columnWidth.
		for (int i = 0; i < attrs.size(); i++)
		{
			Attribute at = attrs.get(i);
			if (at.handled || !at.set || (at.key != 128 && at.key != 132)) continue;
			for (int c = 0; c < colList.size(); c++)
			{
				Column column = (Column)colList.get(c);
				if (col >= 0 && column != getColumnAt(colType, col)) continue;
				if (at.key == 128) column.sizePolicy = intValue(at);
				else column.width = intValue(at);
				column.invalidate();
			}
			at.handled = true;
			layoutPending = true;
		}

		applyCellAttributes(attrs, cellDefaults, rowType, row, colType, col);
	}

	public void applyCellAttributes(PropertyList attrs, boolean cellDefaults, int rowType, int row, int colType, int col)
	{
		Vector cellAttrs = new Vector();
		boolean styleAttrs = false;
		for (int i = 0; i < attrs.size(); i++)
		{
			Attribute at = attrs.get(i);
			if (at.handled || !at.set || at.key < 144 || at.key > 168) continue;
			cellAttrs.addElement(at);
			if (at.key != 154 && at.key != 162) styleAttrs = true;
		}
		if (cellAttrs.isEmpty()) return;

		if (cellDefaults)
		{
			CellStyle style = defaultCellStyle;
			Column column = getColumnAt(colType, col);
			if (column != null)
			{
				if (column.cellStyle == null) column.cellStyle = new CellStyle(defaultCellStyle);
				style = column.cellStyle;
			}
			if ((applyCellAttributes(cellAttrs, null, style) & 0x80L) > 0)
			{
				// A new font or type resizes every cell that shares the style.
				for (int r = 0; r < rowList.size(); r++) ((RowState)rowList.get(r)).invalidate();
				layoutPending = true;
			}
			return;
		}

		int firstRow = 0, lastRow = rowList.size() - 1;
		if (row >= 0)
		{
			RowState named = getRowAt(rowType, row);
			if (named == null) return;
			firstRow = lastRow = named.getIndex();
		}
		else if (col >= 0)
		{
			firstRow = regionStart(rowType);
			lastRow = firstRow + regionCount(rowType) - 1;
		}
		for (int r = firstRow; r <= lastRow; r++)
		{
			RowState rowState = (RowState)rowList.get(r);
			for (int c = 0; c < colList.size(); c++)
			{
				Column column = (Column)colList.get(c);
				if (col >= 0 && column != getColumnAt(colType, col)) continue;
				CellRenderer cell = (CellRenderer)rowState.getItems().get(c);
				// A cell given style attributes gets its own copy of its style.
				if (styleAttrs) cell.setStyle(new CellStyle(cell.getStyle()));
				if (needsRelayout(rowState, column, cell, applyCellAttributes(cellAttrs, cell, cell.getStyle())))
					layoutPending = true;
			}
		}
	}

	public long applyCellAttributes(Vector cellAttrs, CellRenderer cell, CellStyle style)
	{
		long mask = 0;
		for (int i = 0; i < cellAttrs.size(); i++)
		{
			Attribute at = (Attribute)cellAttrs.elementAt(i);
			long bits = applyCellAttribute(cell, style, at);
			if (bits < 0) continue;
			mask |= bits;
			at.handled = true;
		}
		return mask;
	}

	/**
	 * Sets one cell attribute on the cell, or on the style for the style attributes. Returns the
	 * dirty bits (0x80 the cell's size, 0x20000 its text, 0x01 its look only), or -1 when the
	 * attribute is none of these (or a cell value given without a cell).
	 */
	public long applyCellAttribute(CellRenderer cell, CellStyle style, Attribute at)
	{
		switch (at.key)
		{
			case 144: style.alignment = intValue(at); return 0x01L;
			case 145: style.background = (Color)at.value; return 0x01L;
			case 147: style.bottomBorderWidth = intValue(at); return 0x01L;
			case 152: style.setFont((Font)at.value); return 0x80L;
			case 156: style.leftBorderWidth = intValue(at); return 0x01L;
			case 159: style.rightBorderWidth = intValue(at); return 0x01L;
			case 165: style.topBorderWidth = intValue(at); return 0x01L;
			case 167: style.contentType = intValue(at); return 0x80L;
			case 154:
				if (cell == null) return -1;
				Image image = (Image)at.value;
				Dimension size = (image == null) ? new Dimension() : DrawUtil.getImageSize(image, this);
				cell.setImage(image, size.width, size.height);
				return 0x80L;
			case 162:
				if (cell == null) return -1;
				cell.setText((String)at.value);
				return 0x20000L;
		}
		return -1;
	}

	/**
	 * Adds the dirty bits of a row attribute key to mask: 0x01 rowHeight, 0x04 rowUserObject.
	 * Keys that are no row attributes leave it as it is.
	 */
	public long mapRowMask(int key, long mask)
	{
		switch (key)
		{
			case 106: return mask | 0x01L;
			case 112: return mask | 0x04L;
		}
		return mask;
	}

	/**
	 * Copies the row values of the current attribute list into the row (null: the row defaults).
	 * True when the row's height in lines changed.
	 */
	public boolean applyRowAttrs(RowState row, long dirtyMask)
	{
		CellData style = (row == null) ? rowStyle : row.getStyle();
		boolean dirty = false;
		if ((dirtyMask & 0x01L) > 0 && style.lines != rowLines)
		{
			style.lines = rowLines;
			dirty = (row != null);
		}
		if ((dirtyMask & 0x04L) > 0)
		{
			style.userData = rowUserObject;
		}
		return dirty;
	}

	public Object getRowProperty(RowState row, int key)
	{
		switch (key)
		{
			case 106: return Integer.valueOf(row.getStyle().lines);
			case 112: return row.getStyle().userData;
		}
		return null;
	}

	/**
	 * Asked after a cell changed with the given dirty bits; true when the grid must be laid out again.
	 */
	public boolean needsRelayout(RowState row, Column col, CellRenderer cell, long dirtyMask)
	{
		if ((dirtyMask & 0x80L) > 0)
		{
			row.invalidate();
			col.invalidate();
			return true;
		}
		if ((dirtyMask & 0x20000L) > 0)
		{
			col.invalidate();
			return true;
		}
		return false;
	}

	/**
	 * "20c 8c 16c": one width per content column, c in characters, p in pixels.
	 */
	public void applySimpleWidths(String widths)
	{
		StringTokenizer tokens = new StringTokenizer(widths, " ");
		for (int i = 0; i < dataColCount && tokens.hasMoreTokens(); i++)
		{
			String token = tokens.nextToken();
			char unit = token.charAt(token.length() - 1);
			Column column = getColumnAt(1, i);
			column.sizePolicy = (unit == 'p') ? 0 : 1;
			column.width = Integer.parseInt(Character.isDigit(unit) ? token : token.substring(0, token.length() - 1));
			column.invalidate();
		}
	}

	public Object getRowValue(int rowType, int row, String name)
	{
		RowState rowState = getRowAt(rowType, row);
		Attribute def = tableDefaults.getProperty(name);
		if (rowState == null || def == null) return null;
		return getRowProperty(rowState, def.key);
	}

	public Object getCellValue(int rowType, int row, int colType, int col, String name)
	{
		RowState rowState = getRowAt(rowType, row);
		Column column = getColumnAt(colType, col);
		if (rowState == null || column == null || !name.equals("cellString")) return null;
		return ((CellRenderer)rowState.getItems().get(column.getIndex())).getText();
	}

	// --- Rows, columns and cells ---

	public int regionStart(int rowType) { return (rowType == 0) ? 0 : headingRowCount; }

	public int regionCount(int rowType) { return (rowType == 0) ? headingRowCount : dataRowCount; }

	public int rowRegion(int absRow)
	{
		if (absRow < headingRowCount) return 0;
		if (absRow < headingRowCount + dataRowCount) return 1;
		return 2;
	}

	public int columnRegion(int absCol)
	{
		if (absCol < headingColCount) return 0;
		if (absCol < headingColCount + dataColCount) return 1;
		return 2;
	}

	public int columnPosInRegion(int region, int absCol)
	{
		return (region == 0) ? absCol : absCol - headingColCount;
	}

	public RowState getRowAt(int rowType, int row)
	{
		if (row < 0 || row >= regionCount(rowType)) return null;
		return (RowState)rowList.get(regionStart(rowType) + row);
	}

	public Column getColumnAt(int colType, int col)
	{
		if (col < 0 || col >= ((colType == 0) ? headingColCount : dataColCount)) return null;
		return (Column)colList.get((colType == 0) ? col : headingColCount + col);
	}

	/**
	 * The RowState of content row row (the tree renderer passes its PaintContext regionColumn and
	 * regionRow).
	 */
	public RowState getCell(int col, int row) { return getRowAt(1, row); }

	public RowState createRow() { return new RowState(this, new CellData(rowStyle)); }

	/**
	 * A cell styled from its column's own defaults, or the grid's.
	 */
	public CellRenderer createCell(int absRow, int absCol)
	{
		CellRenderer cell = new CellRenderer();
		CellStyle style = ((Column)colList.get(absCol)).getCellStyle();
		cell.setStyle((style != null) ? style : defaultCellStyle);
		return cell;
	}

	public void renumber()
	{
		for (int r = 0; r < rowList.size(); r++) ((RowState)rowList.get(r)).setIndex(r);
		for (int c = 0; c < colList.size(); c++) ((Column)colList.get(c)).setIndex(c);
	}

	public void setRowCount(int rowType, int count)
	{
		int now = regionCount(rowType);
		if (count > now) insertRows(rowType, now, count - now);
		else if (count < now) deleteRows(rowType, count, now - count);
	}

	public void setColumnCount(int count)
	{
		if (count > dataColCount)
		{
			insertColumns(1, dataColCount, count - dataColCount);
			return;
		}
		int abs = headingColCount + count, removed = dataColCount - count;
		colList.removeItems(abs, removed);
		for (int r = 0; r < rowList.size(); r++) ((RowState)rowList.get(r)).getItems().removeItems(abs, removed);
		dataColCount = count;
		renumber();
		layoutGrid(0);
	}

	public void addRows(int count) { insertRows(1, -1, count); }

	/**
	 * Inserts count rows at pos of the region (heading 0 or content 1); a pos outside it appends.
	 */
	public void insertRows(int rowType, int pos, int count)
	{
		int size = regionCount(rowType);
		if (pos < 0 || pos > size) pos = size;
		int abs = regionStart(rowType) + pos;
		rowList.insertItems(abs, count);
		for (int i = 0; i < count; i++) rowList.setItem(abs + i, createRow());
		if (rowType == 0) headingRowCount += count;
		else dataRowCount += count;
		renumber();
		for (int i = 0; i < count; i++)
		{
			RowState row = (RowState)rowList.get(abs + i);
			for (int c = 0; c < colList.size(); c++) row.getItems().addItem(createCell(abs + i, c));
		}
		rowAuxPosDirty = true;
		layoutGrid(abs);
		repaint();
	}

	public void deleteRows(int rowType, int pos, int count)
	{
		int size = regionCount(rowType);
		if (pos < 0 || pos >= size) return;
		if (count > size - pos) count = size - pos;
		int abs = regionStart(rowType) + pos;
		for (int i = 0; i < count; i++)
			if (rowList.get(abs + i) == focusRow) focusRow = null;
		rowList.removeItems(abs, count);
		if (rowType == 0) headingRowCount -= count;
		else dataRowCount -= count;
		renumber();
		rowAuxPosDirty = true;
		layoutGrid(abs);
		repaint();
	}

	public void clearRegion(int rowType) { deleteRows(rowType, 0, regionCount(rowType)); }

	/**
	 * Content row start+i becomes what was content row order[i]; rows keep their cells, user
	 * objects and selection.
	 */
	public void reorderRows(int start, int[] order)
	{
		RowState[] old = new RowState[dataRowCount];
		for (int i = 0; i < dataRowCount; i++) old[i] = getRowAt(1, i);
		for (int i = 0; i < order.length; i++) rowList.setItem(headingRowCount + start + i, old[order[i]]);
		renumber();
		rowAuxPosDirty = true;
		layoutGrid(0);
		repaint();
	}

	/**
	 * Inserts count columns at pos of the region (heading 0 or content 1); a pos outside it
	 * appends. Every row gets a new cell for each.
	 */
	public void insertColumns(int colType, int pos, int count)
	{
		int size = (colType == 0) ? headingColCount : dataColCount;
		if (pos < 0 || pos > size) pos = size;
		int abs = ((colType == 0) ? 0 : headingColCount) + pos;
		colList.insertItems(abs, count);
		for (int i = 0; i < count; i++) colList.setItem(abs + i, new Column());
		if (colType == 0) headingColCount += count;
		else dataColCount += count;
		renumber();
		for (int r = 0; r < rowList.size(); r++)
		{
			ItemList cells = ((RowState)rowList.get(r)).getItems();
			cells.insertItems(abs, count);
			for (int i = 0; i < count; i++) cells.setItem(abs + i, createCell(r, abs + i));
		}
		layoutGrid(0);
		repaint();
	}

	// --- Selection and events ---

	public void addEventListener(SelectionListener listener) { listeners.addElement(listener); }

	public void postGridEvent(int type, int rowType, int row, int colType, int col, AWTEvent trigger, Object data)
	{
		GridEvent event = new GridEvent(this, type, rowType, row, colType, col, trigger, data);
		for (int i = 0; i < listeners.size(); i++)
			((SelectionListener)listeners.elementAt(i)).selectionChanged(event);
	}

	public boolean isRowSelected(RowState row)
	{
		return row != null && row.getItems().size() > 0 && ((CellRenderer)row.getItems().get(0)).isSelectedFlag();
	}

	public void selectRow(int row, boolean notify) { setRowSelection(row, true, notify, null); }

	public void deselectRow(int row, boolean notify) { setRowSelection(row, false, notify, null); }

	/**
	 * Selects or deselects content row row, posting 5016 or 5005 with notify. Selecting a row
	 * outside the multiple row policy (3) first deselects the others; the row becomes the focus
	 * row and is scrolled into view.
	 */
	public void setRowSelection(int row, boolean select, boolean notify, AWTEvent trigger)
	{
		RowState rowState = getRowAt(1, row);
		if (rowState == null) return;
		if (select && selectionPolicy != 3)
		{
			for (int i = 0; i < dataRowCount; i++)
				if (i != row && isRowSelected(getRowAt(1, i))) setRowSelection(i, false, notify, trigger);
		}
		if (select)
		{
			focusRow = rowState;
			showRow(rowState);
		}
		if (isRowSelected(rowState) != select)
		{
			ItemList cells = rowState.getItems();
			for (int c = 0; c < cells.size(); c++) ((CellRenderer)cells.get(c)).setSelectedFlag(select);
			if (notify) postGridEvent(select ? 5016 : 5005, 1, row, 1, 0, trigger, null);
		}
		repaint();
	}

	public int getFirstSelectedRow()
	{
		for (int i = 0; i < dataRowCount; i++)
			if (isRowSelected(getRowAt(1, i))) return i;
		return -1;
	}

	// --- Layout ---

	public void refresh() { repaint(); }

	public void registerMouseHandler(MouseHandler handler)
	{
		// The handler is also a mouse listener, so it sees each press before processMouseEvent
		// does; presses it consumed are not the grid's.
		toggleHandler = handler;
	}

	/**
	 * Only the row states are checked here; IconTable also rebuilds its connectors.
	 */
	public boolean needsLayoutPass(boolean fNotify)
	{
		rowAuxPosDirty = false;
		return false;
	}

	/**
	 * Measures the rows from fromRow on and every column, then places the scrollbars. Waits while
	 * layoutFrozen.
	 */
	public void layoutGrid(int fromRow)
	{
		if (layoutFrozen)
		{
			layoutPending = true;
			return;
		}
		while (rowAuxPosDirty) needsLayoutPass(true);
		for (int r = Math.max(fromRow, 0); r < rowList.size(); r++)
		{
			RowState row = (RowState)rowList.get(r);
			row.setHeight(row.computeHeight());
		}
		for (int c = 0; c < colList.size(); c++) ((Column)colList.get(c)).invalidate();
		layoutView();
		layoutPending = false;
	}

	public int regionHeight(int rowType)
	{
		int height = 0;
		for (int i = 0; i < regionCount(rowType); i++) height += getRowAt(rowType, i).getHeight();
		return height;
	}

	public int regionWidth(int colType)
	{
		int width = 0;
		for (int c = 0; c < colList.size(); c++)
			if (columnRegion(c) == colType) width += ((Column)colList.get(c)).computeWidth(this);
		return width;
	}

	/**
	 * Shows each scrollbar by its display policy (0 always, 1 as needed) and sets its range.
	 */
	public void layoutView()
	{
		Dimension d = getSize();
		int shadow = shadowThickness, bar = scrollbarSize + scrollbarMargin;
		headingHeight = regionHeight(0);
		headingWidth = regionWidth(0);
		int dataHeight = regionHeight(1), dataWidth = regionWidth(1);
		boolean vOn = (vsbDisplayPolicy == 0), hOn = (hsbDisplayPolicy == 0);
		// A shown scrollbar takes room from the other direction, so look twice.
		for (int pass = 0; pass < 3; pass++)
		{
			view.setBounds(shadow, shadow, d.width - 2 * shadow - (vOn ? bar : 0), d.height - 2 * shadow - (hOn ? bar : 0));
			if (headingHeight + dataHeight > view.height) vOn = true;
			if (headingWidth + dataWidth > view.width) hOn = true;
		}
		maxScrollY = Math.max(0, dataHeight - (view.height - headingHeight));
		maxScrollX = Math.max(0, dataWidth - (view.width - headingWidth));
		scrollY = Math.max(0, Math.min(scrollY, maxScrollY));
		scrollX = Math.max(0, Math.min(scrollX, maxScrollX));

		placeScrollbar(vsb, vOn, new Rectangle(d.width - scrollbarSize, 0, scrollbarSize, view.height + 2 * shadow));
		placeScrollbar(hsb, hOn, new Rectangle(0, d.height - scrollbarSize, view.width + 2 * shadow, scrollbarSize));
		setScrollbarValues(vsb, scrollY, view.height - headingHeight, 0, maxScrollY);
		setScrollbarValues(hsb, scrollX, view.width - headingWidth, 0, maxScrollX);
		vsb.setUnitIncrement(defaultCellStyle.lineHeight + 4);
		vsb.setBlockIncrement(Math.max(1, view.height - headingHeight));
		hsb.setUnitIncrement(defaultCellStyle.charWidth);
		hsb.setBlockIncrement(Math.max(1, view.width - headingWidth));
	}

	public void placeScrollbar(Scrollbar bar, boolean on, Rectangle bounds)
	{
		if (!bar.getBounds().equals(bounds)) bar.setBounds(bounds);
		if (bar.isVisible() != on) bar.setVisible(on);
	}

	/**
	 * max is the largest value; the scrollbar's maximum is max plus the visible amount.
	 */
	public void setScrollbarValues(Scrollbar sb, int value, int visible, int min, int max)
	{
		sb.setValues(value, visible, min, max + visible);
	}

	public void adjustmentValueChanged(AdjustmentEvent event)
	{
		if (event.getAdjustable() == vsb) scrollY = Math.max(0, Math.min(event.getValue(), maxScrollY));
		else scrollX = Math.max(0, Math.min(event.getValue(), maxScrollX));
		repaint();
	}

	/**
	 * Scrolls the content so that the row is wholly in view.
	 */
	public void showRow(RowState row)
	{
		if (layoutFrozen || rowRegion(row.getIndex()) != 1) return;
		int top = 0;
		for (int r = headingRowCount; r < row.getIndex(); r++) top += ((RowState)rowList.get(r)).getHeight();
		int room = view.height - headingHeight;
		if (top < scrollY) scrollY = top;
		else if (top + row.getHeight() > scrollY + room) scrollY = top + row.getHeight() - room;
		layoutView();
	}

	public void setBounds(int x, int y, int width, int height)
	{
		super.setBounds(x, y, width, height);
		layoutView();
	}

	public Dimension getPreferredSize()
	{
		int width = 2 * shadowThickness + regionWidth(0) + regionWidth(1);
		int height = 2 * shadowThickness;
		for (int r = 0; r < rowList.size(); r++)
			if (rowRegion(r) == 0 || verticalSizePolicy != 0 || visibleRows == 0)
				height += ((RowState)rowList.get(r)).computeHeight();
		// SIZE_FIXED: room for visibleRows rows of the default height.
		if (verticalSizePolicy == 0 && visibleRows > 0) height += visibleRows * createRow().computeHeight();
		if (vsbDisplayPolicy == 0) width += scrollbarSize + scrollbarMargin;
		if (hsbDisplayPolicy == 0) height += scrollbarSize + scrollbarMargin;
		return new Dimension(width, height);
	}

	/**
	 * A cell's image size is known only once the image has loaded: then its cells are measured
	 * again.
	 */
	public boolean imageUpdate(Image image, int flags, int x, int y, int width, int height)
	{
		boolean changed = false;
		if ((flags & (WIDTH | HEIGHT)) != 0)
		{
			Dimension size = DrawUtil.getImageSize(image, this);
			for (int r = 0; r < rowList.size(); r++)
			{
				ItemList cells = ((RowState)rowList.get(r)).getItems();
				for (int c = 0; c < cells.size(); c++)
				{
					CellRenderer cell = (CellRenderer)cells.get(c);
					if (cell.getImage() != image) continue;
					cell.setImage(image, size.width, size.height);
					((RowState)rowList.get(r)).invalidate();
					changed = true;
				}
			}
		}
		if (changed) layoutGrid(0);
		return super.imageUpdate(image, flags, x, y, width, height);
	}

	// --- Geometry ---

	public int rowY(int absRow)
	{
		int y = view.y;
		if (rowRegion(absRow) != 0) y += headingHeight - scrollY;
		for (int r = regionStart(rowRegion(absRow)); r < absRow; r++) y += ((RowState)rowList.get(r)).getHeight();
		return y;
	}

	public int columnX(int absCol)
	{
		int x = view.x;
		if (columnRegion(absCol) != 0) x += headingWidth - scrollX;
		for (int c = (columnRegion(absCol) == 0) ? 0 : headingColCount; c < absCol; c++)
			x += ((Column)colList.get(c)).computeWidth(this);
		return x;
	}

	/**
	 * The part of the view that shows the cells of a row and a column region: heading rows and
	 * columns stay at the top and left, the content takes the rest.
	 */
	public Rectangle regionBounds(int rowType, int colType)
	{
		Rectangle band = new Rectangle(view);
		int top = Math.min(headingHeight, view.height), left = Math.min(headingWidth, view.width);
		if (rowType == 0) band.height = top;
		else { band.y += top; band.height -= top; }
		if (colType == 0) band.width = left;
		else { band.x += left; band.width -= left; }
		return band;
	}

	/**
	 * The cell's bounds, with clipped only the part in view; null when there is no such cell or,
	 * clipped, none of it is in view.
	 */
	public Rectangle getCellRectangle(int rowType, int row, int colType, int col, boolean clipped)
	{
		RowState rowState = getRowAt(rowType, row);
		Column column = getColumnAt(colType, col);
		if (rowState == null || column == null) return null;
		Rectangle bounds = new Rectangle(columnX(column.getIndex()), rowY(rowState.getIndex()), column.computeWidth(this), rowState.getHeight());
		if (!clipped) return bounds;
		bounds = bounds.intersection(regionBounds(rowType, colType));
		return bounds.isEmpty() ? null : bounds;
	}

	public CellPosition getCellAtPoint(int x, int y)
	{
		if (!view.contains(x, y)) return null;
		// Heading rows and columns lie over the scrolled content.
		int rowType = (y < view.y + headingHeight) ? 0 : 1;
		int colType = (x < view.x + headingWidth) ? 0 : 1;
		for (int row = 0; row < regionCount(rowType); row++)
		{
			RowState rowState = getRowAt(rowType, row);
			int top = rowY(rowState.getIndex());
			if (y < top || y >= top + rowState.getHeight()) continue;
			for (int col = 0; col < ((colType == 0) ? headingColCount : dataColCount); col++)
			{
				Column column = getColumnAt(colType, col);
				int left = columnX(column.getIndex());
				if (x >= left && x < left + column.computeWidth(this)) return new CellPosition(rowType, row, colType, col);
			}
		}
		return null;
	}

	public int getColumnWidth(int col)
	{
		Column column = getColumnAt(1, col);
		return (column == null) ? 0 : column.computeWidth(this);
	}

	// --- Painting ---

	public void paintContent(Graphics g, Rectangle clip)
	{
		Dimension d = getSize();
		if (clip == null) clip = new Rectangle(0, 0, d.width, d.height);
		int shadow = shadowThickness;
		int frameWidth = view.width + 2 * shadow, frameHeight = view.height + 2 * shadow;

		// Outside the frame: the scrollbar margins and corner
		g.setColor(getBackground());
		g.fillRect(frameWidth, 0, d.width - frameWidth, d.height);
		g.fillRect(0, frameHeight, frameWidth, d.height - frameHeight);

		// Inside the frame, right of the last column and below the last row
		int cellsRight = Math.min(view.x + view.width, view.x + headingWidth + regionWidth(1) - scrollX);
		int cellsBottom = Math.min(view.y + view.height, view.y + headingHeight + regionHeight(1) - scrollY);
		g.setColor(blankBackground);
		g.fillRect(cellsRight, view.y, view.x + view.width - cellsRight, view.height);
		g.fillRect(view.x, cellsBottom, cellsRight - view.x, view.y + view.height - cellsBottom);

		for (int r = 0; r < rowList.size(); r++)
		{
			RowState row = (RowState)rowList.get(r);
			if (row.getHeight() > 0) paintRow(g, clip, row);
		}

		// The frame looks sunk in: dark at the top and left, light at the bottom and right.
		for (int i = 0; i < shadow; i++)
		{
			g.setColor(topShadowColor);
			g.drawLine(i, i, frameWidth - 1 - i, i);
			g.drawLine(i, i, i, frameHeight - 1 - i);
			g.setColor(bottomShadowColor);
			g.drawLine(i, frameHeight - 1 - i, frameWidth - 1 - i, frameHeight - 1 - i);
			g.drawLine(frameWidth - 1 - i, i, frameWidth - 1 - i, frameHeight - 1 - i);
		}
	}

	public void paintRow(Graphics g, Rectangle clip, RowState row)
	{
		int r = row.getIndex();
		int rowType = rowRegion(r);
		int y = rowY(r);
		int last = colList.size() - 1;
		ItemList cells = row.getItems();
		for (int c = 0; c <= last; c++)
		{
			Column column = (Column)colList.get(c);
			int colType = columnRegion(c);
			Rectangle bounds = new Rectangle(columnX(c), y, column.computeWidth(this), row.getHeight());
			Rectangle visible = bounds.intersection(regionBounds(rowType, colType)).intersection(clip);
			if (visible.isEmpty()) continue;

			CellRenderer cell = (CellRenderer)cells.get(c);
			PaintContext context = new PaintContext();
			context.table = this;
			context.graphics = g.create();
			context.graphics.clipRect(visible.x, visible.y, visible.width, visible.height);
			context.clipBounds = visible;
			context.cellBounds = bounds;
			context.rowIndex = r;
			context.columnIndex = c;
			context.regionColumn = columnPosInRegion(colType, c);
			context.regionRow = r - regionStart(rowType);
			context.highlightThickness = highlightThickness;
			context.focusColor = focusColor;
			context.selectForeground = selectForeground;
			context.selectBackground = selectBackground;
			context.selected = cell.isSelectedFlag();
			// The focus frame goes round the whole row: 1 one cell, 2 the first (no right side),
			// 3 the last (no left side), 4 the ones between.
			context.flags = 0;
			if (focused && row == focusRow)
				context.flags = (last == 0) ? 1 : (c == 0) ? 2 : (c == last) ? 3 : 4;
			cell.paint(context);
			context.graphics.dispose();
		}
	}

	// --- Mouse and keys ---

	/**
	 * The content column whose right edge is within 3 pixels of x, as an absolute index, or -1.
	 */
	public int columnEdgeAt(int x)
	{
		for (int c = headingColCount; c < colList.size(); c++)
		{
			int edge = columnX(c) + ((Column)colList.get(c)).computeWidth(this);
			if (Math.abs(x - edge) <= 3) return c;
		}
		return -1;
	}

	/**
	 * A press on a content row selects it (in the multiple row policy it flips the row), a second
	 * press of a double click on a selected row activates it (5017), a press on a heading cell
	 * activates the cell (5014) and one on a column's edge there starts resizing the column.
	 */
	public void processMouseEvent(MouseEvent event)
	{
		super.processMouseEvent(event);
		if (event.isConsumed()) return;
		if (event.getID() == MouseEvent.MOUSE_RELEASED && resizeColumn >= 0)
		{
			int col = columnPosInRegion(1, resizeColumn);
			resizeColumn = -1;
			postGridEvent(5011, 0, 0, 1, col, event, null);
			return;
		}
		if (event.getID() != MouseEvent.MOUSE_PRESSED) return;
		requestFocus();
		if (allowColumnResize && view.contains(event.getX(), event.getY()) && event.getY() < view.y + headingHeight)
		{
			resizeColumn = columnEdgeAt(event.getX());
			if (resizeColumn >= 0) return;
		}
		CellPosition pos = getCellAtPoint(event.getX(), event.getY());
		if (pos == null) return;
		if (pos.rowType == 0)
		{
			postGridEvent(5014, 0, pos.row, pos.columnType, pos.column, event, null);
			return;
		}
		boolean selected = isRowSelected(getRowAt(1, pos.row));
		if (event.getClickCount() > 1 && selected)
			postGridEvent(5017, 1, pos.row, pos.columnType, pos.column, event, null);
		else if (selectionPolicy != 0)
			setRowSelection(pos.row, selectionPolicy != 3 || !selected, true, event);
	}

	public void processMouseMotionEvent(MouseEvent event)
	{
		super.processMouseMotionEvent(event);
		if (event.getID() != MouseEvent.MOUSE_DRAGGED || resizeColumn < 0) return;
		Column column = (Column)colList.get(resizeColumn);
		column.sizePolicy = 0;
		column.width = Math.max(4, event.getX() - columnX(resizeColumn));
		layoutGrid(0);
		repaint();
	}

	/**
	 * Up and Down move the selection to the shown row above or below; Enter activates the focus
	 * row (5017).
	 */
	public void processKeyEvent(KeyEvent event)
	{
		super.processKeyEvent(event);
		if (event.isConsumed() || event.getID() != KeyEvent.KEY_PRESSED) return;
		int row = (focusRow != null) ? focusRow.getIndex() - headingRowCount : getFirstSelectedRow();
		int step = 0;
		switch (event.getKeyCode())
		{
			case KeyEvent.VK_UP: step = -1; break;
			case KeyEvent.VK_DOWN: step = 1; break;
			case KeyEvent.VK_ENTER:
				if (row >= 0) postGridEvent(5017, 1, row, 1, 0, event, null);
				return;
			default: return;
		}
		for (int next = row + step; next >= 0 && next < dataRowCount; next += step)
		{
			if (getRowAt(1, next).isBlank()) continue;
			setRowSelection(next, true, true, event);
			return;
		}
	}

	public void processFocusEvent(FocusEvent event)
	{
		super.processFocusEvent(event);
		focused = (event.getID() == FocusEvent.FOCUS_GAINED);
		repaint();
	}
}
