// The tab view's rules: its tabs and labels, the active tab and the events that report it, the
// positions it ignores, and the focus mark moved and used by the keys.
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Font;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * JUnit makes a new instance for each test, so every test starts from fresh fields and the three
 * tabs added below.
 */
class Grid2Test {

	Grid2 view = new Grid2();
	Panel[] pages = { new Panel(), new Panel(), new Panel() };
	Vector<String> selected = new Vector<String>();

	@BeforeEach
	void addTabs() {
		PropertyList defaults = new PropertyList();
		defaults.put("marginWidth", 4);
		defaults.put("font", new Font("SansSerif", Font.PLAIN, 12));
		view.applyProperties(defaults);
		for (int i = 0; i < pages.length; i++)
			view.addTab("" + (i + 1), "Tab " + (i + 1), null, pages[i]);
		// Records the id of every activation, including one of the tab already active.
		view.addSelectionListener(event -> selected.add(event.getTabId()));
		view.setSize(300, 200);
		view.doLayout();
	}

	void assertShown(int pos) {
		// activeTabNum is a position counted from 0, while ids count from 1: setActiveTab("3")
		// shows position 2.
		assertEquals(pos, view.getProperty("activeTabNum"));
		for (int i = 0; i < pages.length; i++)
			assertEquals(i == pos, pages[i].isVisible(), "page " + i);
	}

	// Straight to the registered key listener: the focus manager may hold back a dispatched key.
	void press(int keyCode) {
		view.getKeyListeners()[0].keyPressed(new KeyEvent(view, KeyEvent.KEY_PRESSED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
	}

	@Test
	void showsTheFirstTabUntilAnotherIsActivatedAndReportsEachActivation() {
		assertEquals(3, view.getProperty("tabCount"));
		assertEquals("Tab 2", view.getTabProperty("2", "tabLabel"));
		assertSame(pages[1], view.getComponent(1));
		assertShown(0);

		view.setActiveTab("3");
		assertShown(2);
		// Activating the shown tab again still reports "3", and showTab by position reports the id
		// "1".
		view.setActiveTab("3");
		view.showTab(0, false);
		assertShown(0);
		assertEquals(List.of("3", "3", "1"), selected);
	}

	@Test
	void ignoresUnknownIdsPositionsOutOfRangeAndPressesBesideTheTabs() {
		// Id 4 and positions 3 and -1 lie outside the three tabs. The press at x 290, y 5 is in
		// the bar to the right of the last tab, and the second press lies below the bar, in the
		// page.
		view.setActiveTab("4");
		view.showTab(3, false);
		view.showTab(-1, false);
		view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_PRESSED, 0, 0, 290, 5, 1, false));
		view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_PRESSED, 0, 0, 10, view.barHeight + 10, 1, false));
		assertShown(0);
		assertEquals(List.of(), selected);
	}

	@Test
	void arrowKeysMoveTheFocusMarkRoundTheTabsAndEnterActivatesTheMarkedTab() {
		assertSame(view.tabs.elementAt(0), view.focusedTab);
		// Left from the first tab wraps to the last and moves only the mark, not the shown page.
		press(KeyEvent.VK_LEFT);
		assertSame(view.tabs.elementAt(2), view.focusedTab);
		assertShown(0);
		press(KeyEvent.VK_ENTER);
		assertShown(2);
		// From position 2, right wraps to 0 and down moves on to 1, as right does.
		press(KeyEvent.VK_RIGHT);
		press(KeyEvent.VK_DOWN);
		assertSame(view.tabs.elementAt(1), view.focusedTab);
		press(KeyEvent.VK_SPACE);
		assertShown(1);
		assertEquals(List.of("3", "2"), selected);
	}
}
