// The grid's rules the node table rests on: rows inserted, deleted and reordered with their cells,
// user objects and selection; selection and its events from presses and keys; cell defaults
// against cell values; column widths, the preferred size, the scrollbars and scrolling.
package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static unnamed.GridUser.*;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GridTest {

	Grid grid = new Grid();
	Vector<String> events = new Vector<String>();

	@BeforeEach
	void threeRowsUnderAHeading() {
		set(grid, "columns", 2, "headingRows", 1, "rows", 3);
		// Each event is logged as type, region:row,column, followed by the key code or "mouse"
		// when a key or a press caused it.
		grid.addEventListener(e -> events.add(e.getType() + " " + e.getRowType() + ":" + e.getRow() + "," + e.getColumn()
			+ (e.getEvent() instanceof KeyEvent ? " key " + ((KeyEvent) e.getEvent()).getKeyCode() : "")
			+ (e.getEvent() instanceof MouseEvent ? " mouse" : "")));
		onEventThread(() -> grid.setBounds(0, 0, 300, 200));
	}

	List<Object> column(String name) {
		Object[] values = new Object[grid.getIntValue("rows")];
		// One value per content row: the cell text of column 0 for "cellString", otherwise the
		// named value of the row itself.
		for (int i = 0; i < values.length; i++)
			values[i] = name.equals("cellString") ? grid.getCellValue(1, i, 1, 0, name) : grid.getRowValue(1, i, name);
		return Arrays.asList(values);
	}

	static CellStyle style(Grid table, int rowType, int row, int col) {
		return ((CellRenderer) table.getRowAt(rowType, row).getItems().get(col)).getStyle();
	}

	@Test
	void rowsKeepTheirCellsUserObjectsAndSelectionWhenInsertedDeletedAndReordered() {
		for (int i = 0; i < 3; i++)
			set(grid, "row", i, "column", 0, "cellString", "r" + i, "rowUserObject", "u" + i);
		// Row 2 ("r2") is selected without an event.
		grid.selectRow(2, false);
		onEventThread(() -> grid.insertRows(1, 1, 1));
		assertEquals(Arrays.asList("r0", null, "r1", "r2"), column("cellString"));
		assertEquals(Arrays.asList("u0", null, "u1", "u2"), column("rowUserObject"));

		// Trace: inserting at 1 moves "r2" and its selection to index 3. Deleting 2 rows from 0
		// leaves "r1", "r2", and the order {1, 0} swaps them, so the selected row ends at 0.
		onEventThread(() -> grid.deleteRows(1, 0, 2));
		onEventThread(() -> grid.reorderRows(0, new int[] { 1, 0 }));
		assertEquals(List.of("r2", "r1"), column("cellString"));
		assertEquals(List.of("u2", "u1"), column("rowUserObject"));
		assertEquals(0, grid.getFirstSelectedRow());

		onEventThread(() -> grid.addRows(2));
		assertEquals(4, grid.getIntValue("rows"));
		assertNull(grid.getCellValue(1, 3, 1, 0, "cellString"));
		// Clearing the content region drops all its rows and the selection but keeps the heading
		// row.
		onEventThread(() -> grid.clearRegion(1));
		assertEquals(0, grid.getIntValue("rows"));
		assertEquals(-1, grid.getFirstSelectedRow());
		assertNotNull(grid.getRowAt(0, 0));
		// None of these calls made by the program logs an event.
		assertEquals(List.of(), events);
	}

	@Test
	void pressesSelectOneRowActivateItOrAHeadingAndKeysMoveTheSelection() {
		press(grid, 1, 1, 0, 1);
		press(grid, 1, 0, 1, 1);
		press(grid, 1, 0, 1, 2);
		press(grid, 0, 0, 1, 1);
		key(grid, KeyEvent.VK_DOWN);
		key(grid, KeyEvent.VK_ENTER);
		// Entries follow the actions in order. The key down from row 0 gives one entry for row 0
		// and then one for row 1.
		assertEquals(List.of("5016 1:1,0 mouse", "5005 1:1,0 mouse", "5016 1:0,0 mouse", "5017 1:0,1 mouse",
			"5014 0:0,1 mouse", "5005 1:0,0 key 40", "5016 1:1,0 key 40", "5017 1:1,0 key 10"), events);

		// A hidden row is skipped, and the last shown row is the end.
		events.clear();
		set(grid, "row", 2, "rowHeight", 0);
		// Row 1 is selected here: down finds only the hidden row 2 and logs nothing, while up logs
		// row 1 and then row 0.
		key(grid, KeyEvent.VK_DOWN);
		key(grid, KeyEvent.VK_UP);
		assertEquals(List.of("5005 1:1,0 key 38", "5016 1:0,0 key 38"), events);

		// selectRow notifies only when asked; the multiple row policy flips one row at a time.
		events.clear();
		grid.selectRow(1, false);
		set(grid, "selectionPolicy", "SELECT_MULTIPLE_ROW");
		// Under this policy, the press adds row 0 and keeps row 1, and the second press removes
		// row 0 again. The deselection of row 1 is logged with no cause appended.
		press(grid, 1, 0, 0, 1);
		assertTrue(grid.isRowSelected(grid.getRowAt(1, 0)) && grid.isRowSelected(grid.getRowAt(1, 1)));
		press(grid, 1, 0, 0, 1);
		grid.deselectRow(1, true);
		assertEquals(-1, grid.getFirstSelectedRow());
		assertEquals(List.of("5016 1:0,0 mouse", "5005 1:0,0 mouse", "5005 1:1,0"), events);
	}

	@Test
	void cellDefaultsStyleNewCellsWhileCellAttributesStyleTheCellsTheyName() {
		Grid table = new Grid();
		set(table, "cellDefaults", true, "cellBackground", Color.white, "cellFont", new java.awt.Font("Serif", 0, 20));
		set(table, "columns", 2, "headingRows", 1);
		// No row, no column: every existing cell, here the heading row, as TablePanel.setHeadings does.
		set(table, "cellBackground", Color.lightGray, "cellLeftBorderType", "BORDER_LINE");
		set(table, "cellDefaults", true, "column", 1, "cellAlignment", "ALIGNMENT_RIGHT");
		onEventThread(() -> table.addRows(2));
		set(table, "row", 1, "column", 0, "cellBackground", Color.yellow);

		// Trace: the heading row already exists when the set naming no row or column runs, so only
		// it gets lightGray and a border width of 1, and it keeps alignment 0. Rows added later
		// take the defaults: white, no border, and alignment 2 in column 1.
		assertEquals(Color.lightGray, style(table, 0, 0, 1).background);
		assertEquals(1, style(table, 0, 0, 0).leftBorderWidth);
		assertEquals(0, style(table, 0, 0, 1).alignment);
		assertEquals(Color.white, style(table, 1, 0, 0).background);
		assertEquals(0, style(table, 1, 0, 0).leftBorderWidth);
		assertEquals(2, style(table, 1, 0, 1).alignment);
		assertEquals(0, style(table, 1, 0, 0).alignment);
		// Only the named cell turns yellow, and the default style stays white.
		assertEquals(Color.yellow, style(table, 1, 1, 0).background);
		assertEquals(Color.white, style(table, 1, 1, 1).background);
		assertEquals(Color.white, table.defaultCellStyle.background);
		assertEquals(20, style(table, 1, 1, 1).font.getSize());
		// Cells without their own style follow later defaults.
		set(table, "cellDefaults", true, "cellFont", new java.awt.Font("Serif", 0, 10));
		// Row 1 column 0 has its own style from the yellow background, so the check uses row 0
		// column 0, which follows the new 10 point default.
		assertEquals(10, style(table, 1, 0, 0).font.getSize());
	}

	@Test
	void columnWidthsComeFromSimpleWidthsAndTheScrollbarsShowWhatDoesNotFit() {
		set(grid, "simpleWidths", "20c 100p", "visibleRows", 2, "verticalSizePolicy", "SIZE_FIXED",
			"vsbDisplayPolicy", "DISPLAY_ALWAYS", "hsbDisplayPolicy", "DISPLAY_AS_NEEDED");
		CellStyle style = grid.defaultCellStyle;
		// "20c" gives 20 character widths plus 4 plus both margins, while "100p" gives 100 pixels.
		int first = 20 * style.charWidth + 4 + style.leftMargin + style.rightMargin;
		int rowHeight = style.lineHeight + 4;
		assertEquals(first, grid.getColumnWidth(0));
		assertEquals(100, grid.getColumnWidth(1));
		// The width adds the 16 pixel scrollbar, shown always, and the fixed 2 * 2 and 2 to both
		// columns. The height holds the heading row and the 2 visible rows.
		assertEquals(new Dimension(2 * 2 + first + 100 + 16 + 2, 2 * 2 + 3 * rowHeight), grid.getPreferredSize());
		assertEquals(Integer.valueOf(16), grid.getValue("scrollbarSize"));

		// first + 122 fits within first + 200, so no horizontal bar is needed.
		onEventThread(() -> grid.setBounds(0, 0, first + 200, 2 * 2 + 3 * rowHeight));
		assertTrue(grid.vsb.isVisible());
		assertFalse(grid.hsb.isVisible());
		set(grid, "column", 1, "columnSizePolicy", "SIZE_FIXED", "columnWidth", 300);
		assertEquals(300, grid.getColumnWidth(1));
		assertTrue(grid.hsb.isVisible());

		// Moving the scrollbar moves the content rows under the heading row.
		Rectangle row1 = grid.getCellRectangle(1, 1, 1, 0, false);
		onEventThread(() -> grid.vsb.dispatchEvent(new AdjustmentEvent(grid.vsb, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
			AdjustmentEvent.TRACK, rowHeight)));
		// Scrolling by one row height moves content row 1 up by that much. Row 0, now under the
		// heading row, gets no rectangle when the last argument is true, and a point 5 pixels into
		// row 1's new place finds that cell.
		assertEquals(row1.y - rowHeight, grid.getCellRectangle(1, 1, 1, 0, false).y);
		assertNull(grid.getCellRectangle(1, 0, 1, 0, true));
		assertEquals(new CellPosition(1, 1, 1, 0).toString(), grid.getCellAtPoint(row1.x + 5, row1.y - rowHeight + 5).toString());
	}
}
