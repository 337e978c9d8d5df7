// The tree view's rules: the connector characters needsLayoutPass builds, the rows hidden under a
// collapsed folder, the +/- box's hit area and what a press there does, and the size of the rows
// and of the tree column.
package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static unnamed.GridUser.*;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class IconTableTest {

	IconTable tree = new IconTable();
	Vector<String> events = new Vector<String>();

	// Root[A | B[C[E] | D]]: B open, C closed. Depths start at 1, as under TableModelImpl(.., true).
	@BeforeEach
	void buildTree() {
		onEventThread(() -> {
			tree.setBounds(0, 0, 300, 200);
			tree.setBooleanValue("layoutFrozen", true);
			tree.addRow(1, true, true, -1, null, "Root");
			tree.addRow(2, false, false, -1, null, "A");
			tree.addRow(2, true, true, -1, null, "B");
			tree.addRow(3, true, false, -1, null, "C");
			tree.addRow(4, false, false, -1, null, "E, a longer label");
			tree.addRow(2, false, false, -1, null, "D");
			tree.setBooleanValue("layoutFrozen", false);
		});
		tree.addTableListener(e -> events.add(e.getEventType() + " " + e.getRowIndex()));
	}

	String connectors(int row) {
		return new String(tree.boxChars, row * (tree.maxDepth + 1), tree.maxDepth + 1);
	}

	List<Integer> heights() {
		Vector<Integer> heights = new Vector<Integer>();
		for (int row = 0; row < 6; row++)
			heights.add(tree.getRowAt(1, row).getHeight());
		return heights;
	}

	@Test
	void connectorsJoinEachShownRowToItsParentAndSiblingsBelow() {
		assertEquals(4, tree.maxDepth);
		assertEquals("-O   ", connectors(0));
		assertEquals(" EO  ", connectors(1));
		assertEquals(" EO  ", connectors(2));
		assertEquals(" ILO ", connectors(3));
		assertEquals(" LO  ", connectors(5));

		onEventThread(() -> tree.expandRow(3, false));
		assertEquals(" ILO ", connectors(3));
		assertEquals(" I LO", connectors(4));
		// Collapsed B: the tee at B stays for D, the rows under B are skipped.
		onEventThread(() -> tree.collapseRow(2, false));
		assertEquals(" EO  ", connectors(2));
		assertEquals(" LO  ", connectors(5));
	}

	@Test
	void rowsUnderACollapsedFolderAreHiddenUntilEveryFolderAboveIsOpen() {
		int h = tree.getRowAt(1, 0).getHeight();
		assertEquals(List.of(h, h, h, h, 0, h), heights());

		onEventThread(() -> tree.collapseRow(2, true));
		assertEquals(List.of(h, h, h, 0, 0, h), heights());
		assertEquals(tree.getCellRectangle(1, 2, 1, 0, false).y + h, tree.getCellRectangle(1, 5, 1, 0, false).y);
		onEventThread(() -> tree.expandRow(3, false));
		assertEquals(List.of(h, h, h, 0, 0, h), heights());
		onEventThread(() -> tree.expandRow(2, true));
		assertEquals(List.of(h, h, h, h, h, h), heights());
		assertEquals(List.of("5019 2", "5020 2"), events);

		// One text line, at least the 16 pixel icon, high; the column as wide as the widest label.
		FontMetrics metrics = Toolkit.getDefaultToolkit().getFontMetrics(tree.getColumnAt(1, 0).getCellStyle().font);
		assertEquals(Math.max(metrics.getHeight() + 4, 20), h);
		int labelEnd = 4 * 2 * tree.indentStep + 16 + 4 + metrics.stringWidth("E, a longer label");
		int width = tree.getColumnWidth(0);
		assertTrue(width >= labelEnd && width < labelEnd + 16, width + " for " + labelEnd);
	}

	@Test
	void aTreeCellThatDoesNotStartAtTheLeftEdgeStillShowsItsIcon() {
		CellRenderer cell = (CellRenderer) tree.getRowAt(1, 0).getItems().get(tree.getColumnAt(1, 0).getIndex());
		PaintContext context = new PaintContext();
		context.table = tree;
		context.cellBounds = context.clipBounds = new Rectangle(200, 0, 150, tree.getRowAt(1, 0).getHeight());
		BufferedImage image = new BufferedImage(350, context.cellBounds.height, BufferedImage.TYPE_INT_RGB);
		context.graphics = image.getGraphics();
		onEventThread(() -> cell.paint(context));
		// Root's icon starts one level, 2 * indentStep, into the cell.
		int left = 200 + 2 * tree.indentStep, drawn = 0;
		for (int x = left; x < left + 16; x++)
			for (int y = 0; y < image.getHeight(); y++)
				if (image.getRGB(x, y) != Color.white.getRGB()) drawn++;
		assertTrue(drawn > 16, drawn + " icon pixels");
	}

	@Test
	void aPressOnTheBoxFlipsTheFolderOnlyAndAPressBesideItSelectsTheRow() {
		Rectangle root = tree.getCellRectangle(1, 0, 1, 0, false);
		Rectangle b = tree.getCellRectangle(1, 2, 1, 0, false);
		int middle = b.y + b.height / 2;
		// Depth d: from (d - 1) * 2 * indentStep + indentStep - 6 to 13 pixels further, inclusive.
		assertFalse(tree.hitTestToggle(b.x + 20, middle));
		assertTrue(tree.hitTestToggle(b.x + 21, middle));
		assertTrue(tree.hitTestToggle(b.x + 34, middle - 6));
		assertFalse(tree.hitTestToggle(b.x + 35, middle));
		assertFalse(tree.hitTestToggle(b.x + 25, middle + 8));
		assertTrue(tree.hitTestToggle(root.x + 3, root.y + root.height / 2));

		pressAt(tree, b.x + 25, middle, 1);
		assertEquals(List.of("5019 2"), events);
		assertEquals(-1, tree.getFirstSelectedRow());
		assertEquals(0, tree.getRowAt(1, 3).getHeight());
		pressAt(tree, b.x + 25, middle, 2);
		assertEquals(tree.getRowAt(1, 2).getHeight(), tree.getRowAt(1, 3).getHeight());

		// A's box area holds no box: the press selects A. A second press of a double click opens it.
		Rectangle a = tree.getCellRectangle(1, 1, 1, 0, false);
		pressAt(tree, a.x + 25, a.y + a.height / 2, 1);
		pressAt(tree, a.x + 60, a.y + a.height / 2, 2);
		assertEquals(List.of("5019 2", "5020 2", "5016 1", "5017 1"), events);
		assertEquals(1, tree.getFirstSelectedRow());
	}
}
