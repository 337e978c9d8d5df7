// The tree page job: TreePanel builds Root[A,a|B,b[C,c]] on the tree view and reports what the user
// selects and opens in it.
package hp.ov.reporting;

import static org.junit.jupiter.api.Assertions.*;
import static unnamed.GridUser.*;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import unnamed.CellEvent;
import unnamed.TableModelImpl;
import unnamed.TreeNode;

class TreePanelTest {

	TreePanel panel = new TreePanel();
	/**
	 * The tree view the panel builds: its rows are read and pressed below.
	 */
	TableModelImpl tree = panel.control;
	Frame frame = new Frame();
	/**
	 * Every event the panel raises, as its id, a space and its value (the text "null" when there
	 * is none).
	 */
	Vector<String> sent = new Vector<String>();

	@AfterEach
	void close() {
		frame.dispose();
	}

	List<String> lastTwo() {
		// A press on a row sends two events, so the last two are the ones it caused.
		return sent.subList(sent.size() - 2, sent.size());
	}

	@Test
	void leavesSendTheirValueFoldersOpenAndCloseAndADoubleClickGoesOn() {
		panel.addTaskPanelListener(event -> {
			sent.add(event.getID() + " " + event.getValue());
			return null;
		});
		onEventThread(() -> {
			// Siblings are split by '|' and children sit in brackets, each node as name,value:
			// Root holds A (a) and B (b), and B holds C (c). Shown in order, the rows are Root, A,
			// B, C.
			panel.setParameters("Tree=Root[A,a|B,b[C,c]]");
			frame.add(panel);
			frame.pack();
		});
		for (int row = 0; row < 4; row++)
			assertEquals(List.of("Root", "A", "B", "C").get(row), tree.getCellValue(1, row, 1, 0, "cellString"));

		// B is a folder: the press sends 3 and then 0, both without a value.
		press(tree, 1, 2, 0, 1);
		assertEquals(List.of("3 null", "0 null"), sent);
		// While a folder is selected, the panel reports itself as not active.
		assertFalse(panel.panelActive(false));
		key(tree, KeyEvent.VK_ENTER);
		// Enter on the selected folder B closes it, which leaves C's row with no height.
		assertEquals(0, tree.getRowAt(1, 3).getHeight());
		Rectangle b = tree.getCellRectangle(1, 2, 1, 0, false);
		// 27 pixels into B's cell lands on B's +/- box. The press there opens B again.
		pressAt(tree, b.x + 27, b.y + b.height / 2, 1);
		assertTrue(tree.getRowAt(1, 3).getHeight() > 0);

		press(tree, 1, 1, 0, 1);
		// A leaf sends 4 and then 1, both with its value, and the panel becomes active.
		assertEquals(List.of("4 a", "1 a"), lastTwo());
		assertTrue(panel.panelActive(false));
		press(tree, 1, 3, 0, 1);
		// A second press with a click count of 2 makes a double click, which sends 2 with the
		// leaf's value in place of 1.
		press(tree, 1, 3, 0, 2);
		assertEquals(List.of("4 c", "2 c"), lastTwo());
	}

	@Test
	void aSubtreeBuiltFirstJoinsTheTreeAndEventsForRowsTheTreeDoesNotHoldAreIgnored() {
		TableModelImpl view = new TableModelImpl(false, false);
		// The view gets an event before it holds any tree; the test expects it to be ignored.
		onEventThread(() -> view.valueChanged(new CellEvent(view, 5016, 1, 0, 1, 0, null, null)));
		TreeNode root = new TreeNode(view, "Root", null, null, null, null);
		TreeNode b = new TreeNode(view, "B", null, null, null, null);
		// C joins B before B joins Root, yet its level counts the whole chain up to Root: Root 0,
		// B 1, C 2.
		TreeNode c = b.addChild(new TreeNode(view, "C", null, null, null, null));
		root.addChild(b);
		assertEquals(2, c.getLevel());
		onEventThread(() -> {
			// Puts the built nodes into the view as rows 0–2. The next line adds row 3, whose item
			// is not a node.
			root.fireStructureChanged();
			view.addRow(0, false, false, -1, null, "not a node");
			frame.add(view);
			frame.pack();
		});
		press(view, 1, 0, 0, 1);
		// Selection is shared by the whole tree, so C reports the node selected on row 0, Root.
		assertSame(root, c.getSelected());
		press(view, 1, 3, 0, 1);
		assertEquals(3, view.getFirstSelectedRow());
		// Row 3 can be selected in the view, but since it is not a node the tree's selection stays
		// with Root.
		assertSame(root, c.getSelected());
	}
}
