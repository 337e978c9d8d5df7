/*
 * Adds tree rows to Grid. Rows come in through addRow or insertRows, which write depth, expands
 * and expanded straight into each row's CellState and send label and icon through setValues. Later
 * changes arrive as property lists: applyRowColumnAttributes copies keys 0x010D to 0x010F into
 * scratch fields, mapRowMask turns those keys into dirty bits, and applyRowAttrs copies the fields
 * onto the row and sets rowAuxPosDirty. needsLayoutPass then hides rows under collapsed nodes and
 * rebuilds the connector characters in boxChars. changeRowExpansion changes a row's state and
 * posts a CellEvent, which processEvent routes to tableListener.
 */
package unnamed;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Image;
import java.awt.Rectangle;

// Grid that shows a hierarchical tree of icon rows in its first column.
// Each row keeps its depth and expansion state in its CellState.
public class IconTable extends Grid
{

   /**
    * Shared by every instance and assigned to tableDefaults in the constructor; initShared creates
    * it on first use.
    */
   public static TreeDefaults sharedDefaults;

   /**
    * Synchronized on the class, so constructors running at the same time still create only one
    * TreeDefaults.
    */
   private static synchronized void initShared()
   {
      if (sharedDefaults != null)
      {
         return;
      }
      sharedDefaults = new TreeDefaults();
   }

	/**
	 * These three are scratch values for the property list being applied, not per-row state:
	 * applyRowColumnAttributes fills them and applyRowAttrs copies them onto a row, or onto
	 * rowStyle when no row is given.
	 */
	public int depth;
	public boolean expands;
	public boolean expanded;

	/**
	 * Set only by loadIcons, after all three icon images are built.
	 */
	public boolean imagesLoaded;
	public Image iconClosed;
	public Image iconPressed;
	public Image iconOpen;
	/**
	 * Connector characters for the data rows, row-major with maxDepth + 1 bytes per row. The array
	 * only grows, so it can be longer than the current rows need.
	 */
	public byte[] boxChars;
	public int maxDepth;
	public int boxCharSize;
	/**
	 * Set when depth or indent changes; applyAttributes consumes it by invalidating column 0 and
	 * laying the grid out again.
	 */
	public boolean layoutDirty;

	public MouseHandler mouseHandler;
	public ValueListener tableListener;

	// Style Settings
	public Color lineColor;
	public Color iconColor;
	/**
	 * Half of one indent level: hitTestToggle shifts the box by indentStep * 2 pixels for each
	 * depth level.
	 */
	public int indentStep;

	public IconTable()
	{
	   super();

		initShared();
      tableDefaults = sharedDefaults;

		resetColors();
		imagesLoaded = false;

		boxChars = null;
		boxCharSize = 0;
		layoutDirty = false;

      // Rows are copied from rowStyle in createRow, which casts it to CellState, so it must be
      // replaced before any row exists.
      rowStyle = new CellState(); // replace rowStyle-defaults
      // Creates the single column that the cell defaults below and createCell's tree renderer
      // apply to.
      insertColumns(1, -1, 1);

      // The first list makes column 0 an ICON_CELL column. The second, with no column given, gives
      // the cells a white background and removes all four borders.
      PropertyList attrs = new PropertyList();
      attrs.addBoolean("cellDefaults", true);
      attrs.addInt ("column", 0);
      attrs.addString("cellType", "ICON_CELL");
      setValues(attrs);

      attrs.clear();
      attrs.addBoolean("cellDefaults", true);
      attrs.addString("cellBackground", "#FFFFFF");
      attrs.addString("cellTopBorderType", "BORDER_NONE");
      attrs.addString("cellBottomBorderType", "BORDER_NONE");
      attrs.addString("cellLeftBorderType", "BORDER_NONE");
      attrs.addString("cellRightBorderType", "BORDER_NONE");
      setValues(attrs);

		// The same handler is both an AWT mouse listener and registered with the grid.
		mouseHandler = new MouseHandler(this);
		addMouseListener(mouseHandler);
      registerMouseHandler(mouseHandler);
	}

   // Recomputes which rows are shown and rebuilds the connector characters
   // ('O' node, 'L' corner, 'E' tee, 'I' vertical line) for every shown row.
   // Returns false when nothing had to be done, else fNotify.
   public synchronized boolean needsLayoutPass(boolean fNotify)
   {
      // The pass does nothing until a change to a row's depth, expands or expanded sets
      // rowAuxPosDirty.
      if (!rowAuxPosDirty) { return false; }
      rowAuxPosDirty = false;
      PropertyList attrs = new PropertyList();
      // Depth of the nearest collapsed row with a box above; -1 while no run of hidden rows is
      // open.
      int collapsedDepth = -1;
      int largestDepth = 0;
      layoutFrozen = true;

      for (int row = 0; row < dataRowCount; row++)
      {
         CellState state = (CellState)(getRowAt(1, row).getStyle());
         if (state.depth > largestDepth) { largestDepth = state.depth; }
         // Example: depths 0 (collapsed, has a box), 1, 2, 0. Rows 1 and 2 are deeper than 0 and
         // are hidden. Row 3 is not deeper, so it is shown and resets collapsedDepth.
         if (collapsedDepth != -1 && state.depth > collapsedDepth)
         {
            // below a collapsed row: hide it
            if (state.lines != 0)
            {
               attrs.clear();
               attrs.addInt("row", row);
               attrs.addInt("rowHeight", 0);
               setValues(attrs);
            }
            // Hidden rows leave collapsedDepth unchanged, so every deeper descendant stays hidden
            // too.
            continue;
         }
         // A collapsed row stays visible but opens a hidden run. An expanded row or a leaf row
         // closes any run.
         if (state.expands && !state.expanded)
         {
            collapsedDepth = state.depth;
         }
         else
         {
            collapsedDepth = -1;
         }
         // A shown row whose lines is 0 gets rowHeight 1 again, so a row hidden by an earlier
         // collapse reappears.
         if (state.lines == 0)
         {
            attrs.clear();
            attrs.addInt("row", row);
            attrs.addInt("rowHeight", 1);
            setValues(attrs);
         }
      }
      layoutFrozen = false;
      maxDepth = largestDepth;

      // With no data rows the loop below has nothing to write, and boxChars is left as it is.
      if (dataRowCount == 0)
      {
         return fNotify;
      }
      // Example: maxDepth 2 and 5 rows need 3 * 5 = 15 bytes, one slot per depth level plus the
      // node.
      int charsPerRow = largestDepth + 1;
      int totalChars = charsPerRow * dataRowCount;
      if (boxCharSize < totalChars)
      {
         boxCharSize = totalChars;
         boxChars = new byte[totalChars];
      }
      int belowStart = -1;
      // Rows are walked bottom-up so each shown row can read the connectors of the next shown row
      // below it, held in belowStart.
      int rowStart = totalChars - charsPerRow;
      for (int row = dataRowCount - 1; row >= 0; row--)
      {
         CellState state = (CellState)(getRowAt(1, row).getStyle());
         if (state.lines != 0)
         {
            int col = 0;
            // A column left of the row's own connector gets 'I' only when the nearest shown row
            // below has a connector in that column, so a vertical line keeps running up past this
            // row.
            for (; col < state.depth - 1; col++)
            {
               if (belowStart != -1 && (boxChars[belowStart+col] == 'L' || boxChars[belowStart+col] == 'I' || boxChars[belowStart+col] == 'E'))
               {
                  boxChars[rowStart+col] = 'I';
               }
               else
               {
                  boxChars[rowStart+col] = ' ';
               }
            }
            // Depth-0 rows get no connector. Example with rows A (depth 0), B (1), C (1): C gets
            // 'L','O'; B sees C's 'L' and gets 'E','O'; A gets 'O',' '. The node 'O' always lands
            // at index depth.
            if (state.depth > 0)
            {
               if (belowStart != -1 && (boxChars[belowStart+col] == 'L' || boxChars[belowStart+col] == 'I' || boxChars[belowStart+col] == 'E'))
               {
                  boxChars[rowStart+col] = 'E';
               }
               else
               {
                  boxChars[rowStart+col] = 'L';
               }
               col += 1;
            }
            boxChars[rowStart+col] = 'O';
            for (col += 1; col < charsPerRow; col++)
            {
               boxChars[rowStart+col] = ' ';
            }
            // Rows whose lines is 0 get no characters and never become belowStart, so each shown
            // row is compared with the nearest shown row below it.
            belowStart = rowStart;
            rowStart -= charsPerRow;
         }
         else
         {
            rowStart -= charsPerRow;
         }
      }
      // belowStart now points at the topmost shown row; its corner becomes '-' and its tee becomes
      // 'P'.
      if (belowStart != -1)
            {
         for (int col = 0; col < charsPerRow; col++)
         {
            if (boxChars[belowStart+col] == 'L')
            {
               boxChars[belowStart+col] = '-';
            }
            else if (boxChars[belowStart+col] == 'E')
            {
               boxChars[belowStart+col] = 'P';
            }
         }
      }
      return fNotify;
   }

   // Test whether a button should be displayed and
   // is being pressed by a (x,y) pair.
   public boolean hitTestToggle(int x, int y)
   {
      // Only a cell in the first column of the data region can hold the toggle box.
      CellPosition pos = getCellAtPoint(x, y);
      if (pos == null) { return false; }

      if (pos.rowType == 1 && pos.columnType == 1 && pos.column == 0)
      {
         Rectangle bounds = getCellRectangle(1, pos.row, 1, 0, false);
         if (bounds == null) { return false; }
			CellState state = (CellState)(getRowAt(1, pos.row).getStyle());

         // The box is 13 pixels wide and tall, centered on the row. Example: depth 2, indentStep
         // 9, and a cell at x 100, y 40, height 20 give left = 100 + 18 + 9 - 6 = 121, so the box
         // spans x 121..134 and y 44..57.
         int left = bounds.x + (state.depth - 1) * indentStep * 2 + indentStep - 6;
         int right = left + 13;
         int top = bounds.y + bounds.height / 2 - 6;
         int bottom = top + 13;

         if (x <= right && x >= left && y <= bottom && y >= top)
				{
					return true;
				}
      }
      return false;
   }

   // Expands or collapses a row (or flips it when toggle is set)
   // and posts an expand/collapse event when fNotify is set.
   synchronized public void changeRowExpansion(int rownum, AWTEvent src, boolean expand, boolean toggle, boolean fNotify)
   {
      RowState row = getRowAt(1, rownum);
      if (row == null) { return; }
      CellState rowInfo = (CellState)(row.getStyle());
      // Rows without the expands flag never change state and post no event.
      if (!rowInfo.expands) { return; }
      // Without toggle, a request that matches the current state is ignored and posts nothing.
      if (!toggle && expand == rowInfo.expanded) { return; }
      if (toggle) { expand = !rowInfo.expanded; }

      int eventType = 0;
      if (expand)
      {
         eventType = 5020;
      }
      else
      {
         eventType = 5019;
      }
      // The new state is applied with setValues under rowIsExpanded, the same property path other
      // row attributes take, rather than written into the CellState directly.
      PropertyList attrs = new PropertyList();
      attrs.addInt("row", rownum);
      attrs.addBoolean("rowIsExpanded", expand);
      setValues(attrs);
      if (fNotify)
      {
         // The CellEvent passes through dispatchEvent and processEvent to dispatchCellEvent. It
         // carries the row and src, with 5020 for expand and 5019 for collapse.
         postGridEvent(eventType, 1, rownum, 4, 0, src, null);
      }
   }

	public CellRenderer createCell(int rowNum, int colNum)
	{
		CellRenderer cell = null;
		int rowType = rowRegion(rowNum);
		int colType = columnRegion(colNum);
		// Only the first data-region column gets a TreeCellRenderer. Its column style is used, or
		// defaultCellStyle when the column has none.
		if (rowType == 1 && colType == 1 && columnPosInRegion(1, colNum) == 0)
		{
			cell = new TreeCellRenderer();
			CellStyle style = ((Column)(colList.getItem(colNum))).getCellStyle();
			if (style == null)
					{ style = defaultCellStyle; }
			cell.setStyle(style);
		}
      else
      {
         cell = super.createCell(rowNum, colNum); // Grid.createCell
      }
      return cell;
	}

	// Row buffers carry a copy of the CellState row defaults.
	public RowState createRow()
	{
		return new RowState(this, new CellState((CellState)(rowStyle)));
	}

   public long mapRowMask(int key, long mask)
   {
      long mapped = super.mapRowMask(key, mask);

      // Maps the tree keys onto the dirty bits tested in applyRowAttrs: 0x010D expands to 0x10,
      // 0x010E expanded to 0x20, 0x010F depth to 0x08. Keep these in step with getRowProperty and
      // applyRowColumnAttributes.
      switch (key)
      {
         case 0x010D:
            mapped |= 0x0010;
            break;
         case 0x010E:
            mapped |= 0x0020;
            break;
         case 0x010F:
            mapped |= 0x0008;
            break;
         default:
            break;
      }
      return mapped;
   }

   public Object getRowProperty(RowState row, int id)
   {
      // Values from the base class take precedence; the tree ids are read from the row's CellState
      // only when super returns null.
      Object value = super.getRowProperty(row, id);
      if (value != null) { return value; }
      CellState state = (CellState)(row.getStyle());

		switch (id)
		{
         case 0x010D:
            return new Boolean(state.expands);
         case 0x010E:
            return new Boolean(state.expanded);
         case 0x010F:
            return new Integer(state.depth);
         default:
            break;
		}
		return null;
   }

   public boolean applyRowAttrs(RowState row, long dirtyMask)
   {
      boolean dirty = super.applyRowAttrs(row, dirtyMask);
      // A null row stands for the row defaults. The values go into rowStyle, so rows later made by
      // createRow inherit them, and false is returned.
      if (row == null)
      {
         CellState defaultStyle = (CellState)(rowStyle);
         if ((dirtyMask & 0x0008L) > 0)
         {
            defaultStyle.depth = depth;
         }
         if ((dirtyMask & 0x0010L) > 0)
         {
            defaultStyle.expands = expands;
         }
         if ((dirtyMask & 0x0020L) > 0)
         {
            defaultStyle.expanded = expanded;
         }
         return false;
      }
      // The values come from the fields set in applyRowColumnAttributes, not from the row itself.
      CellState style = (CellState)row.getStyle();

      // Bit 1 sets layoutDirty only when the base class reported that something changed.
      if ((dirtyMask & 0x0001L) > 0 && dirty)
      {
         layoutDirty = true;
      }
      // Depth changes both indentation (layoutDirty) and connectors (rowAuxPosDirty); expands and
      // expanded change only the connectors.
      if ((dirtyMask & 0x0008L) > 0)
      {
         style.depth = depth;
         layoutDirty = true;
         rowAuxPosDirty = true;
         dirty = true;
      }
      if ((dirtyMask & 0x0010L) > 0)
      {
         style.expands = expands;
         rowAuxPosDirty = true;
         dirty = true;
      }
      if ((dirtyMask & 0x0020L) > 0)
      {
         style.expanded = expanded;
         rowAuxPosDirty = true;
         dirty = true;
      }
      return dirty;
   }

	public synchronized void applyRowColumnAttributes(PropertyList attrs)
	{
		int max = attrs.size();
		for (int i = 0; i < max; i++)
		{
			Attribute at = attrs.get(i);
			// Only attributes that are set and not yet handled are read. This method never marks
			// them handled, so super still applies them afterwards.
			if (at.handled || !at.set) { continue; }
			int intVal = 0;
			// Values are unboxed by type, 1 as Integer and 3 as Boolean; any other type leaves 0
			// and false.
			if (at.type == 1)
			{
				intVal = ((Integer)(at.value)).intValue();
			}
			boolean boolVal = false;
			if (at.type == 3)
			{
				boolVal = ((Boolean)(at.value)).booleanValue();
			}

			switch (at.key)
			{
            case 0x010D:
               this.expands = boolVal;
               break;
            case 0x010E:
               this.expanded = boolVal;
               break;
            case 0x010F:
               this.depth = intVal;
               break;
				default:
					break;
			}
		}
		super.applyRowColumnAttributes(attrs); // row/column setting
	}

   // Drop down to row when in item region
   public boolean needsRelayout(RowState row, Column col, CellRenderer cell, long dirtyMask)
   {
      boolean needsRelayout = super.needsRelayout(row, col, cell, dirtyMask);
      // Only the tree column, the first column after the heading columns, in a data row gets the
      // extra invalidation; heading rows and rows past the data are returned as they are.
      if (col.getIndex() != headingColCount || row.getIndex() < headingRowCount || row.getIndex() >= dataRowCount + headingRowCount)
      {
         return needsRelayout;
      }
      CellState state = (CellState)(row.getStyle());
      // Bit 0x80 invalidates row and column, bit 0x20000 only the column; both clear the row's
      // measured flag.
      if ((dirtyMask & 0x80L) > 0)
      {
         row.invalidate();
         col.invalidate();
         state.measured = false;
         needsRelayout = true;
      }
      if ((dirtyMask & 0x20000L) > 0)
      {
         col.invalidate();
         state.measured = false;
         needsRelayout = true;
      }
      return needsRelayout;
   }

   public synchronized void applyAttributes(PropertyList attrs)
   {
		// super runs first, so attributes it marks handled are skipped in the loop below.
		super.applyAttributes(attrs);
      boolean relayout = false;
      boolean repaint = false;

      int max = attrs.size();
      for (int i = 0; i < max; i++)
      {
			Attribute at = attrs.get(i);
			if (at.handled || !at.set) { continue; }
			int intVal = 0;
			if (at.type == 1)
			{
				intVal = ((Integer)(at.value)).intValue();
			}

         switch (at.key)
         {
            case 0x00A9: // lineColor
               this.lineColor = (Color)(at.value);
               repaint = true;
               at.handled = true;
               break;
            // The indent changes the width of column 0, so it goes through layoutDirty and a
            // relayout instead of a plain repaint.
            case 0x00AA: // indent step
               this.indentStep = intVal;
               layoutDirty = true;
               at.handled = true;
               break;
            case 0x00AB: // iconColor
               this.iconColor = (Color)(at.value);
               repaint = true;
               at.handled = true;
               break;
            default:
               break;
         }
      }
      // layoutDirty may also have been set earlier by applyRowAttrs. It is cleared here after
      // column 0 is invalidated, and then the grid is laid out and refreshed.
      if (layoutDirty)
      {
         Column col = getColumnAt(1, 0);
         if (col != null)
         {
            col.invalidate();
         }
         layoutDirty = false;
         relayout = true;
      }
      if (relayout)
      {
         layoutGrid(0);
      }

      if (relayout || repaint)
      {
         refresh();
      }
   }

   /**
    * Builds three 16x16 icons from character rows; a row that is not exactly 16 characters long is
    * ignored by PixelImage. G and Y are set here, while W and K come from the PixelImage palette.
    */
   public void loadIcons()
   {
      PixelImage work = new PixelImage();
      work.setSize(16,16);
      work.setColor('G', 0xff808080);
      work.setColor('Y', 0xffe0e000);
      work.addRow("   GGGGGGGGG    ");
      work.addRow("  GWWWWWWWWKK   ");
      work.addRow("  GWWWWWWWWKWK  ");
      work.addRow("  GWWWWWWWWKKKK ");
      work.addRow("  GWWWWWWWWWWGK ");
      work.addRow("  GWKKKKKKKKWGK ");
      work.addRow("  GWWWWWWWWWWGK ");
      work.addRow("  GWWWWWWWWWWGK ");
      work.addRow("  GWKKKKKKKKWGK ");
      work.addRow("  GWWWWWWWWWWGK ");
      work.addRow("  GWWWWWWWWWWGK ");
      work.addRow("  GWKKKKKKKKWGK ");
      work.addRow("  GWWWWWWWWWWGK ");
      work.addRow("  GWWWWWWWWWWGK ");
      work.addRow("  GGGGGGGGGGGGK ");
      work.addRow("   KKKKKKKKKKKK ");
      iconClosed = work.toImage(this);

      // reset allocates a new pixel array, so the image made just before keeps its own pixels and
      // is not overwritten by the next icon.
      work.reset();
      work.addRow("                ");
      work.addRow("                ");
      work.addRow("     GGGGGG     ");
      work.addRow("    GYYYYYYG    ");
      work.addRow("  GGYYYYYYYYGG  ");
      work.addRow(" GWWWWWWWWWWWYG ");
      work.addRow(" GWYYYYYYYYYYYGK");
      work.addRow(" GWYYYYYYYYYYYGK");
      work.addRow(" GWYYYYYYYYYYYGK");
      work.addRow(" GWYYYYYYYYYYYGK");
      work.addRow(" GWYYYYYYYYYYYGK");
      work.addRow(" GWYYYYYYYYYYYGK");
      work.addRow(" GWYYYYYYYYYYYGK");
      work.addRow(" GYYYYYYYYYYYYGK");
      work.addRow("  GGGGGGGGGGGGKK");
      work.addRow("   KKKKKKKKKKKK ");
      iconOpen = work.toImage(this);

      work.reset();
      work.addRow("                ");
      work.addRow("                ");
      work.addRow("     GGGGGG     ");
      work.addRow("    GYYYYYYG    ");
      work.addRow("  GGYYYYYYYYGG  ");
      work.addRow(" GYYYYYYYYYYYYG ");
      work.addRow(" GYYYYYYYYYYYYGK");
      work.addRow("GGGGGGGGGGGYYYGK");
      work.addRow("GWWWWWWWWWYKYYGK");
      work.addRow("GWYYYYYYYYYKYYGK");
      work.addRow(" GYYYYYYYYYYKYGK");
      work.addRow(" GYYYYYYYYYYKYGK");
      work.addRow("  GYYYYYYYYYYKGK");
      work.addRow("  GYYYYYYYYYYKGK");
      work.addRow("   GGGGGGGGGGGKK");
      work.addRow("    KKKKKKKKKKK ");
      iconPressed = work.toImage(this);

      imagesLoaded = true;
   }

   /**
    * The constructor calls this. Keys 0x00A9 to 0x00AB in applyAttributes later override these
    * values.
    */
   public void resetColors()
   {
      indentStep = 9;
      lineColor = new Color(70,70,70);
      iconColor = new Color(0,0,0);
   }

	public synchronized void addTableListener(ValueListener lstn)
	{ tableListener = ListUtil.add(tableListener, lstn); }

   public void postGridEvent(int type, int rowType, int row, int colType, int col, AWTEvent trigger, Object data)
   {
      CellEvent msg = new CellEvent(this, type, rowType, row, colType, col, trigger, data);
      dispatchEvent(msg);
   }

   /**
    * CellEvents go to dispatchCellEvent and do not reach Grid's processing; every other event goes
    * to super.
    */
   public void processEvent(AWTEvent e)
   {
      if (e instanceof CellEvent)
      {
         dispatchCellEvent((CellEvent)(e));
         return;
      }
      super.processEvent(e);
   }

   // Cell events are forwarded to the listener
   public void dispatchCellEvent(CellEvent evt)
   {
      if (tableListener != null)
      {
         tableListener.valueChanged(evt);
      }
   }

   synchronized public void addRow(int treeLevel, boolean hasChildren, boolean expanded, int row, Image icon, String label)
   {
      // insertRows stores hasChildren as expands (the row has a box and can expand).
      CellData2 cell = new CellData2();
      cell.depth = treeLevel;
      cell.expands = hasChildren;
      cell.expanded = expanded;
      cell.icon = icon;
      cell.label = label;
      CellData2[] cells = new CellData2[1];
      cells[0] = cell;
      insertRows(cells, row);
   }

   synchronized public void insertRows(CellData2[] cells, int row)
   {
      int count = cells.length;
      // An empty array inserts nothing. A row outside 0..dataRowCount appends at the end, so with
      // 5 rows a row of -1 or 9 becomes 5.
      if (count <= 0) { return; }

      if (row < 0 || row > dataRowCount)
      {
         row = dataRowCount;
      }
      // layoutFrozen is set only if it was not already set, and cleared only in that case, so a
      // caller that froze the layout keeps it frozen.
      boolean paused = layoutFrozen;
      if (!paused)
      {
         setBooleanValue("layoutFrozen", true);
      }
      insertRows(1, row, count);

      PropertyList attrs = new PropertyList();
      for (int i = 0; i < count; i++)
      {
         RowState rowState = getRowAt(1, row + i);
         if (rowState == null) { continue; }
         // The tree fields are written straight into the new row's CellState; a negative depth is
         // stored as 0.
         CellState cellStyle = (CellState)(rowState.getStyle());
         int itemDepth = cells[i].depth;
         if (itemDepth < 0) { itemDepth = 0; }
         cellStyle.depth = itemDepth;
         cellStyle.expands = cells[i].expands;
         cellStyle.expanded = cells[i].expanded;
         cellStyle.userData = cells[i].userObject;

         attrs.clear();
         attrs.addInt("row", row + i);
         attrs.addInt("column", 0);
         // Label and icon go through setValues, so the cell in column 0 is updated like any other
         // cell property.
         attrs.addString("cellString", cells[i].label);
         attrs.addObject("cellImage", cells[i].icon);
         setValues(attrs);
      }
      if (!paused)
      {
         setBooleanValue("layoutFrozen", false);
      }
   }

   // Collapses the row; fNotify posts the collapse event.
   public void collapseRow(int rowNum, boolean fNotify)
   {
      // No source event is passed. Rows without expands, or already collapsed, post nothing.
      changeRowExpansion(rowNum, null, false, false, fNotify);
   }

   // Expands the row; fNotify posts the expand event.
   public void expandRow(int rowNum, boolean fNotify)
   {
      changeRowExpansion(rowNum, null, true, false, fNotify);
   }

}
