// The task tree job: TaskMgr in the browser stand-in on the web server stand-in's example page
// (Action=Create): the entries, their links in the status line, opening them, and the root folding.
package hp.ov.reporting.applet;

import static org.junit.jupiter.api.Assertions.*;
import static unnamed.GridUser.*;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import host.Browser;
import host.WebServer;
import unnamed.TableModelImpl;

class TaskMgrTest {

	WebServer server;
	Browser browser;
	TableModelImpl tree;

	@BeforeEach
	void open() throws Exception {
		server = WebServer.start(0);
		browser = Browser.open(server.base + "/examples/taskmgr.html");
		// The task tree the applet builds from the server's example page.
		tree = ((TaskMgr) browser.applet).treeContainer;
	}

	@AfterEach
	void close() {
		browser.close();
		server.stop();
	}

	boolean entriesShown() {
		// Entries count as shown when rows 1 and 3 have a height; folding the root leaves its
		// children's rows at height 0.
		return tree.getRowAt(1, 1).getHeight() > 0 && tree.getRowAt(1, 3).getHeight() > 0;
	}

	@Test
	void anEntryShowsItsLinkOpensAndThePreselectedOneOpensInTheContentFrame() {
		String cgi = server.base + "/OvCgi/nnmRptConfig.exe?Action=";
		assertEquals(((TaskMgr) browser.applet).rootItem.getName(), tree.getCellValue(1, 0, 1, 0, "cellString"));
		assertEquals("View Scheduled Reports", tree.getCellValue(1, 3, 1, 0, "cellString"));
		// Row 1 is selected when the page opens.
		assertEquals(1, tree.getFirstSelectedRow());

		press(tree, 1, 2, 0, 1);
		// A single press on an entry only puts its link in the status line.
		assertEquals(cgi + "Modify", browser.status);
		// A double press opens row 2's link without a target. Enter on row 1 then opens its link
		// in the content frame, so two links are shown in that order.
		press(tree, 1, 2, 0, 2);
		press(tree, 1, 1, 0, 1);
		key(tree, KeyEvent.VK_ENTER);
		assertEquals(List.of(cgi + "Modify", cgi + "New&Content " + ((TaskMgr) browser.applet).contentTarget), browser.shown);
	}

	@Test
	void theRootFoldsByItsBoxAndByEnter() {
		Rectangle root = tree.getCellRectangle(1, 0, 1, 0, false);
		// 9 pixels into the root's cell lands on its +/- box.
		pressAt(tree, root.x + 9, root.y + root.height / 2, 1);
		assertFalse(entriesShown());
		// Folding the root leaves the selection on row 1, though row 1 is now hidden.
		assertEquals(1, tree.getFirstSelectedRow());
		pressAt(tree, root.x + 9, root.y + root.height / 2, 1);
		assertTrue(entriesShown());

		press(tree, 1, 0, 0, 1);
		key(tree, KeyEvent.VK_ENTER);
		assertFalse(entriesShown());
		key(tree, KeyEvent.VK_ENTER);
		assertTrue(entriesShown());
		// Folding and unfolding the root opens no link.
		assertEquals(List.of(), browser.shown);
	}
}
