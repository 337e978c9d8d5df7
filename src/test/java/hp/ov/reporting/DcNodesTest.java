// The node table job: DcNodes on TablePanel and the grid, in a window, used as a new user would:
// its headings and rows, Add, a press on a row, Delete, sorting on a heading, and the tabData it
// hands back.
package hp.ov.reporting;

import static org.junit.jupiter.api.Assertions.*;
import static unnamed.GridUser.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import unnamed.CellRenderer;
import unnamed.Grid;
import unnamed.SortedIndex;
import unnamed.TablePanel;

/**
 * JUnit makes a new instance for each test, so each test starts with its own DcNodes, frame and
 * asked list.
 */
class DcNodesTest {

	DcNodes nodes = new DcNodes();
	/**
	 * The grid inside the node table's TablePanel; the tests read its cells and press on it.
	 */
	Grid grid = nodes.table.grid;
	Frame frame = new Frame();
	/**
	 * One entry per event the DcNodes raises: its id, then a space and its value when it has one.
	 */
	Vector<String> asked = new Vector<String>();

	@AfterEach
	void close() {
		// Frees the frame's native resources so windows do not pile up from one test to the next.
		frame.dispose();
	}

	void click(java.awt.Button button) {
		// The ActionEvent goes straight to the button's listeners, with no mouse, as a press of
		// the button would send it.
		onEventThread(() -> button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, "")));
	}

	String tabData() {
		// The first parameter holds the table as text: rows in order, each row's fields joined by
		// ';' and followed by one space, so a non-empty table's text ends in a space.
		return nodes.getParameters()[0].value;
	}

	@Test
	void addSelectDeleteAndSortRowsThatKeepTheirType() {
		// Records every event, and answers the lookup event, id 6, whose value is a GetHostByName
		// query: the name after "Host=" plus ".net", so "…&Host=h3" gives "h3.net". Other ids get
		// null.
		nodes.addTaskPanelListener(event -> {
			asked.add(event.getID() + (event.getValue() == null ? "" : " " + event.getValue()));
			return event.getID() == 6 ? event.getValue().substring(event.getValue().indexOf("Host=") + 5) + ".net" : null;
		});
		onEventThread(() -> {
			// Each tabData row is source;OID;instance type;instance value, with '-' for no value;
			// rows are split by spaces. So h2's row is source h2, OID 1.3, type if and value 4, as
			// the fields show once it is pressed.
			nodes.setParameters("tabSize=20c 8c 16c&tabLabel=Source|Instance|OID&tabData=h1;1.2;ALL;- h2;1.3;if;4"
				+ "&srcLabel=Source&insLabel=Instance&insData=ALL|Interface,if&oidLabel=OID&oidData=1.3.6");
			frame.add(nodes);
			// Packing gives the grid a size, which the scrollbar checks below depend on.
			frame.pack();
		});
		// The first argument picks the heading part (0) or the body (1), as the colours asserted
		// next show.
		CellRenderer heading = (CellRenderer) grid.getRowAt(0, 0).getItems().get(1);
		CellRenderer cell = (CellRenderer) grid.getRowAt(1, 0).getItems().get(1);
		assertEquals(Color.lightGray, heading.getStyle().background);
		assertEquals(1, heading.getStyle().leftBorderWidth);
		assertEquals(Color.white, cell.getStyle().background);
		assertEquals(0, cell.getStyle().leftBorderWidth);
		assertTrue(grid.vsb.isVisible());
		assertFalse(grid.hsb.isVisible());
		// Two rows, each followed by a space.
		assertEquals("h1;1.2;ALL;- h2;1.3;if;4 ", tabData());

		nodes.srcField.setText("h3");
		// Add first asks for the typed source to be looked up; the answer, h3.net, is what lands
		// in the new row.
		click(nodes.add);
		assertTrue(asked.contains("6 /OvCgi/nnmRptConfig.exe?Action=GetHostByName&Content&Host=h3"), asked.toString());
		assertEquals(3, nodes.table.getRowCount());
		assertEquals(2, nodes.table.getSelectedRow());
		// A new row is appended last and selected. Its cells are source, instance and OID, the
		// last two from the defaults: ALL and the oidData value.
		assertEquals(List.of("h3.net", "ALL", "1.3.6"), List.of(nodes.table.getRowCells(2)));
		assertTrue(nodes.del.isEnabled());

		// A press on body row 1, h2, loads that row back into the fields.
		press(grid, 1, 1, 0, 1);
		assertEquals("h2", nodes.srcField.getText());
		assertEquals("if", nodes.insChoice.getSelectedValue());
		assertEquals("4", nodes.insField.getText());
		// Delete removes the selected row, which leaves no row selected, so Delete turns off.
		click(nodes.del);
		assertFalse(nodes.del.isEnabled());
		assertEquals("h1;1.2;ALL;- h3.net;1.3.6;ALL;- ", tabData());

		// The fields still hold h2's OID and type.
		nodes.srcField.setText("h0");
		// h0 is added with OID 1.3 and instance if;4, taken from those fields, as the next tabData
		// shows.
		click(nodes.add);
		// A press on the Source heading sorts ascending by source. A second press reverses the
		// order.
		press(grid, 0, 0, 0, 1);
		assertEquals("h0.net;1.3;if;4 h1;1.2;ALL;- h3.net;1.3.6;ALL;- ", tabData());
		press(grid, 0, 0, 0, 1);
		assertEquals("h3.net;1.3.6;ALL;- h1;1.2;ALL;- h0.net;1.3;if;4 ", tabData());
		// The selection stays with its row: h0, now last.
		assertEquals(2, nodes.table.getSelectedRow());
	}

	@Test
	void sortedIndicesAscendUnlessDescendingIsAsked() {
		String[] names = { "b", "c", "a" };
		// Indices come back in sorted order of their names: b,c,a ascending is a(2), b(0), c(1).
		// Descending is c(1), b(0), a(2).
		assertArrayEquals(new int[] { 2, 0, 1 }, new SortedIndex(names).sortedIndices(false));
		assertArrayEquals(new int[] { 1, 0, 2 }, new SortedIndex(names).sortedIndices(true));
	}

	@Test
	void theGridFillsATablePanelPlacedAwayFromItsContainersCorner() {
		TablePanel table = new TablePanel(2, 3);
		Grid tableGrid = table.grid;
		onEventThread(() -> {
			// With no layout manager, the bounds set here are kept as given.
			frame.setLayout(null);
			frame.add(table);
			table.setBounds(30, 20, 200, 100);
			// setSize keeps the location from setBounds and changes only the size.
			table.setSize(150, 80);
		});
		// The grid's bounds are in the panel's coordinates, so it sits at 0,0 and takes the
		// panel's whole size, wherever the panel is placed.
		assertEquals(new Rectangle(0, 0, 150, 80), tableGrid.getBounds());
		assertEquals(new Rectangle(30, 20, 150, 80), table.getBounds());
	}
}
