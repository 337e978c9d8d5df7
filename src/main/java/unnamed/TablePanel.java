package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * A table panel is a user interface element that displays a
 * two-dimensional table of cells.
 */

public class TablePanel extends Panel implements SelectionListener {

  /**
   * Index of the last row added; starting at -1 makes the first appended row 0.
   */
  public int lastRow = -1;

  public MlGridFixed grid;
  public PropertyList props;

  public Vector listeners;
  public boolean eventsEnabled;
  public int sortColumn;
  public boolean sortAscending;
  public boolean headingEnabled;

  public TablePanel(int columns, int rows) {
    Font f = new Font("SansSerif", Font.PLAIN, 12);
    grid = this.new MlGridFixed();
    grid.setLicenseChecker(new ScaledCalculator());    
    props = new PropertyList();
    // The grid starts with no rows and the given columns and visible rows.
    props.set("horizontalSizePolicy", "SIZE_TO_FIT");
    props.set("verticalSizePolicy", "SIZE_FIXED");
    props.set("autoSelect",false);
    props.set("allowColumnResize",true);
    props.set("shadowThickness",2);
    props.set("rows",0);
    props.set("columns",columns);
    props.set("visibleRows",rows);
    props.set("cellDefaults",true);
    props.set("cellAlignment", "ALIGNMENT_LEFT");
    props.set("cellBackground", Color.white);
    props.set("blankBackground", Color.white);
    props.set("cellTopBorderType", "BORDER_NONE");
    props.set("cellRightBorderType", "BORDER_NONE");
    props.set("cellBottomBorderType", "BORDER_NONE");
    props.set("cellLeftBorderType", "BORDER_NONE");
    props.set("hsbDisplayPolicy","DISPLAY_AS_NEEDED");
    props.set("vsbDisplayPolicy","DISPLAY_ALWAYS");
    props.set("cellFont",f);
    // props is reused; every method clears it before setting what it sends, so values from an
    // earlier call are not sent again.
    grid.setValues(props);
    eventsEnabled = true;
    grid.addEventListener(this);

    // With no layout manager, setBounds below is what places and sizes the grid.
    super.setLayout(null);
    this.add(grid);
    sortColumn = -1;
    headingEnabled = false;
  }

  /**
   * Sets the "simpleWidths" property of the grid.
   */
   public void setSimpleWidths(String x) {
    props.clear();
    props.set("simpleWidths", x);
    grid.setValues(props);
  }

  /**
   * Sets the heading row. If sorting is enabled, activating a heading
   * sorts the table on that column.
   */
  public void setHeadings(String[] headings, boolean sortEnabled) {
    props.clear();
    props.set("headingRows",1);
    props.set("cellBackground", Color.lightGray);
    props.set("cellLeftBorderType", "BORDER_LINE");
    props.set("cellRightBorderType", "BORDER_LINE");
    grid.setValues(props);
    // Heading strings go in row 0 with row type 0, the type that selectionChanged checks before
    // sorting.
    for (int i=0; i<headings.length; i++) {
      props.clear();
      props.set("row",0);
      props.set("column",i);
      props.set("rowType",0);
      props.set("cellString",headings[i]);
      grid.setValues(props);
    }
    // Activating a heading sorts only when sortEnabled was true.
    headingEnabled = sortEnabled;
  }

  public void setMultiSelect(boolean isMulti) {
    props.clear();
    // selection policy 3: multiple rows, 1: single row
    if (isMulti) {
      props.set("selectionPolicy",3);
    }
    else {
      props.set("selectionPolicy",1);
    }
    grid.setValues(props);
  }

  public int addRow(String[] columns) {
    return(insertRow(columns, -1));
  }

  public int insertRow(String[] columns, int row) {
    // lastRow goes up for inserts as well as appends, and an append with row -1 writes its cells
    // at lastRow.
    lastRow++;
    int newRow;
    if (row==-1) {
      grid.addRows(1);
      for (int i=0; i<columns.length; i++) {
        props.clear();
        props.set("row",lastRow);
        props.set("column",i);
        props.set("cellString",columns[i]);
        grid.setValues(props);
      }
      newRow = lastRow;
    }
    else {
      grid.insertRows(1, row, 1);
      for (int i=0; i<columns.length; i++) {
        props.clear();
        props.set("row",row);
        props.set("column",i);
        props.set("cellString",columns[i]);
        grid.setValues(props);
      }
      newRow = row;
    }
    // The added event, id 2, fires only after all cells are filled.
    fireTableEvent(
      new TableEvent(this, 2, newRow));
    return newRow;
  }

  public void setRowUserObject(Object obj, int row) {
    props.clear();
    props.set("row",row);
    props.set("rowUserObject",obj);
    grid.setValues(props);
  }

  public Object getRowUserObject(int row) {
    return grid.getRowValue(1, row, "rowUserObject");
  }

  public void setRowSelected(int row, boolean selected) {
    if (selected)
      grid.selectRow(row, true);
    else
      grid.deselectRow(row, true);
  }

  public int getRowCount() {
    return getRowsProperty();
  }

  public int getSelectedRow() {
    return grid.getFirstSelectedRow();
  }

  public void removeLastRow() {
    removeRow(getRowCount() - 1);
  }

  public void removeRow(int row) {
    if (row>=0) {
      // Deleting a row fires id 3, deleted, then id 1, deselected, for the same index. lastRow
      // follows the row count, so the next append writes its cells into the new last row.
      grid.deleteRows(1, row, 1);
      lastRow--;
      fireTableEvent(new TableEvent(this, 3, row));
      fireTableEvent(new TableEvent(this, 1, row));
    }
  }

  public void clearRows() {
    grid.clearRegion(1);
  }

  public String getCell(int row, int column) {
    return (String)grid.getCellValue(1, row, 1, column, "cellString");
  }

  public int getRowsProperty() {
    return grid.getIntValue("rows");
  }

  public int getColumnsProperty() {
    return grid.getIntValue("columns");
  }

  public String[] getHeadings() {
    int columns = getColumnsProperty();
    String headings[] = new String[columns];
    for (int column=0; column<columns; column++)
      headings[column] = (String)grid.getCellValue(0, 0, 1, column, "cellString");
    return headings;
  }

  public String[] getRowCells(int row) {
    int columns = getColumnsProperty();
    String cells[] = new String[columns];
    for (int column=0; column<columns; column++)
      cells[column] = getCell(row, column);
    return cells;
  }

  /**
   * Adds a listener to be notified of table events.
   *
   * @see TableListener
   */
  public void addTableListener(TableListener tl) {
    if (listeners==null) {
      listeners = new Vector();
    }
    listeners.addElement(tl);
  }

  /**
   * Sorts the rows of this table on a column ascending, or toggles
   * the order if the column was the last one sorted on.
   *
   * @param column the column on which to sort the table
   */
  public void sortByColumn(int column) {
    // Sorting the same column again flips the order; another column starts ascending. For example
    // column 2, then 2, then 5 gives ascending, descending, ascending.
    int rows = getRowsProperty();
    String sortData[] = new String[rows];
    for (int i=0; i<rows; i++)
      sortData[i] = getCell(i, column);
    if (column==sortColumn)
      sortAscending = !sortAscending;
    else
      sortAscending = true;
    SortedIndex index = new SortedIndex(sortData);
    int order[] = index.sortedIndices(!sortAscending);
    grid.reorderRows(0, order);
    sortColumn = column;
  }

  /**
   * Sorts the rows of this table ascending on the <CODE>toString()</CODE>
   * value of the row user objects.
   */
  public void sortByRowObject() {
    int rows = getRowsProperty();
    String sortData[] = new String[rows];
    for (int i=0; i<rows; i++)
      sortData[i] = getRowUserObject(i).toString();
    sortAscending = true;
    SortedIndex index = new SortedIndex(sortData);
    int order[] = index.sortedIndices(!sortAscending);
    grid.reorderRows(0, order);
  }

  public void fireTableEvent(TableEvent te) {
    // Does nothing while events are disabled or no listener was added; listeners are called in the
    // order added.
    if (!eventsEnabled || listeners==null || listeners.isEmpty())
      return;
    for (int i=0; i<listeners.size(); i++)
      ((TableListener)listeners.elementAt(i)).onTableEvent(te);
  }

  // Grid event types: 5016 select, 5005 deselect,
  // 5014 column activated, 5011 column sized.
  public void selectionChanged(GridEvent e) {
    TableEvent te = null;
    if (e.getType() == 5016) {
      MouseEvent me;
      try {
        // A grid event that carries no mouse event gives a TableEvent without mouse data.
        me = (MouseEvent)e.getEvent();
      }
      catch (ClassCastException cce) {
        me = null;
      }
      if (me!=null) {
        te = new TableEvent(this,
                            0,
                            me.getWhen(),
                            me.getModifiers(),
                            me.getX(),
                            me.getY(),
                            me.getClickCount(),
                            me.isPopupTrigger(),
                            e.getRow());
      }    
      else {
        te =  new TableEvent(this, 0, e.getRow());
      }
    }
    else if (e.getType() == 5005) {
      MouseEvent me;
      try {
        me = (MouseEvent)e.getEvent();
      }
      catch (ClassCastException cce) {
        me = null;
      }
      if (me!=null) {
        te = new TableEvent(this,
                            1,
                            me.getWhen(),
                            me.getModifiers(),
                            me.getX(),
                            me.getY(),
                            me.getClickCount(),
                            me.isPopupTrigger(),
                            e.getRow());
      }    
      else {
        te = new TableEvent(this, 1, e.getRow());
      }
    }
    else if (headingEnabled && e.getType() == 5014 && e.getRowType() == 0) {
      sortByColumn(e.getColumn());
    }
    else if (e.getType() == 5011) {
      // After a column is resized, the remaining width is spread over the columns again.
      updateColumnWidths();
    }
    if (te!=null)
      fireTableEvent(te);
  }

  /**
   * The position is the panel's and sizes are the grid's; minimum and maximum equal the preferred
   * size, so layout managers keep the grid at that size.
   */
  public Rectangle getBounds() {
    return new Rectangle(getLocation(), grid.getSize());
  }

  public Dimension getPreferredSize() {
    return grid.getPreferredSize();
  }

  public Dimension getMinimumSize(){
    return grid.getPreferredSize();
  }

  public Dimension getMaximumSize(){
    return grid.getPreferredSize();
  }

  public void setLocation(Point p) {
    setLocation(p.x, p.y);
  }

  /**
   * Moves and resizes go through setBounds, so column widths are recalculated after each one. The
   * grid fills the panel from its own top left corner.
   */
  public void setLocation(int x, int y) {
    setBounds(x, y, getBounds().width, getBounds().height);
  }

  public void setSize(Dimension d) {
    setSize(d.width, d.height);
  }

  public void setSize(int width, int height) {
    setBounds(getBounds().x, getBounds().y, width, height);
  }

  public void setBounds(Rectangle r) {
    setBounds(r.x, r.y, r.width, r.height);
  }

  public void setBounds(int x, int y, int width, int height) {
    super.setBounds(x, y, width, height);
    grid.setBounds(0, 0, width, height);
    updateColumnWidths();
  }

  /**
   * Spreads the difference between the table width and the column widths
   * over the columns, starting with the last one. No column becomes
   * narrower than 50 pixels.
   */
  public void updateColumnWidths() {
    int columns = getColumnsProperty();
    int columnWidths[] = new int[columns];
    int change = 0;
    int totalWidth = 0;
    int tableWidth = grid.getSize().width;
    // Assumes the grid returns Integer values for these properties.
    int scrollbarWidth =
      ((Integer)grid.getValue("scrollbarSize")).intValue() +
      ((Integer)grid.getValue("scrollbarMargin")).intValue();
    int shadow = 
      ((Integer)grid.getValue("shadowThickness")).intValue();
    for (int i=0; i<columns; i++) {
      columnWidths[i] = grid.getColumnWidth(i);
      totalWidth = totalWidth+columnWidths[i];
    }
    // For example, a 500 table, columns 200 + 150, scrollbar 16 + 4 and shadow 2 give 500 - (350 +
    // 20 + 4) = 126, all added to the last column.
    change = tableWidth - (totalWidth + scrollbarWidth + 2 * shadow);
    // Nothing is changed while the grid has no width yet or the columns already fit.
    if (tableWidth <= 0 || change == 0)
      return;
    for (int i=columns-1; i>=0; i--) {
      int incr=change;
      // A negative change takes a column down to 50 at most, and the rest passes to the column
      // before it. For example, -100 on an 80 column takes 30 and passes -70.
      if (columnWidths[i] + incr < 50)
        incr = 50 - columnWidths[i];
      props.clear();
      props.set("column",i);
      props.set("columnSizePolicy","SIZE_FIXED");
      props.set("columnWidth",columnWidths[i]+incr);
      grid.setValues(props);
      change-=incr;
    }
    props.clear();
    // If every column reached 50 and width is still short, the horizontal scrollbar stays shown.
    if (change<0)
      props.set("hsbDisplayPolicy","DISPLAY_ALWAYS");
    else
      props.set("hsbDisplayPolicy","DISPLAY_AS_NEEDED");
    grid.setValues(props);
  }

  /**
   * Grid whose scrollbar range depends on the AWT toolkit and Java version.
   */
  class MlGridFixed extends Grid {

  public String toolkitClass;
  public String javaVersion;

   @Override
   public int getColumnWidth(int i) {
      return super.getColumnWidth(i);
   }

   public MlGridFixed() {
      super();
   }

   @Override
   public void setScrollbarValues(Scrollbar sb, int value, int visible, int min, int max) {
      // The scrollbar is updated only when min is below max; otherwise it keeps its previous
      // values.
      if ( min < max) {
         // toolkit class and Java version are looked up on first use
         if (toolkitClass == null) {
            // The toolkit class and version are read once and reused.
            toolkitClass = Toolkit.getDefaultToolkit().getClass().toString();
            javaVersion = System.getProperty("java.version");
         }
         if (toolkitClass.indexOf("sun.awt") != -1) {
            // An AWT Scrollbar caps its value at maximum minus the visible amount, so adding
            // visible lets value reach max.
            sb.setValues(value, visible, min, max + visible);
            return;
         }
         // With the ms.awt toolkit on Java version "1.1", max is passed as it is.
         if (toolkitClass.indexOf("ms.awt") != -1 && javaVersion.equals("1.1")) {
            sb.setValues(value, visible, min, max);
            return;
         }
         sb.setValues(value, visible, min, max + visible);
      }
   }

}

}
