// The expert page: TaskWizard with expertMode=true in the browser stand-in, its task panels as the
// tabs of a TabPanel, switched by a click on a tab, kept by a refused leave, submitted by Apply.
package hp.ov.reporting.applet;

import static org.junit.jupiter.api.Assertions.*;

import hp.ov.reporting.Instantiate;

import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.Browser;
import host.WebServer;
import unnamed.CellContent;
import unnamed.Grid2;
import unnamed.TabPanel;

class TaskWizardExpertTest {

	/**
	 * Applet parameters as name/value pairs. order lists the task keys, and each key has its own
	 * Label, Tablet (panel class), Params and, for inst only, a HelpURL. In applyURL, the text
	 * after "Fields=" is filled with the submitted names, and the part after the comma is the
	 * target.
	 */
	static final String[] params = { "bgColor", "lightGray", "expertMode", "true", "helpURL", "/help/all.html,OvHelp",
		"applyURL", "/OvCgi/nnmRptConfig.exe?Action=Save&Fields=,Content", "order", "inst data sched",
		"instLabel", "Report", "instTablet", "hp.ov.reporting.Instantiate", "instHelpURL", "/help/inst.html",
		"instParams", "label1=Report name&text1=Daily&label2=Node group&label3=Node name",
		"dataLabel", "Data", "dataTablet", "hp.ov.reporting.ListChoice",
		"dataParams", "data_label1=Values&data_choice1=In,ifIn|Out,ifOut&data_select1=ifOut&data_label2=Format&data_choice2=HTML,html",
		"schedLabel", "Schedule", "schedTablet", "hp.ov.reporting.SingleList",
		"schedParams", "schd_label1=Days&schd_choice1=Monday,mon|Tuesday,tue" };

	static void onEdt(Runnable job) throws Exception {
		// invokeAndWait returns once the job has run on the event thread.
		EventQueue.invokeAndWait(job);
		// An empty job queued after it: when it has run, the events the job posted have been
		// handled too.
		EventQueue.invokeAndWait(() -> {});
	}

	// A press on the middle of the tab's label, as the mouse gives it.
	static void clickTab(Grid2 view, int pos) throws Exception {
		// The view's tabs are numbered from 0, while the deck numbers its panels from 1.
		Rectangle r = view.getTabBounds((CellContent) view.tabs.elementAt(pos));
		// Only a press is sent, with no release; the tab changes on the press.
		onEdt(() -> view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_PRESSED, 0, 0,
			r.x + r.width / 2, r.y + r.height / 2, 1, false)));
	}

	@Test
	void showsEachTabKeepsAnIncompleteOneAndAppliesEveryTab(@TempDir Path examples) throws Exception {
		StringBuilder page = new StringBuilder("<applet code=\"hp.ov.reporting.applet.TaskWizard\" width=\"520\" height=\"360\">\n");
		for (int i = 0; i < params.length; i += 2)
			page.append("<param name=\"" + params[i] + "\" value=\"" + params[i + 1].replace("&", "&amp;") + "\">\n");
		Files.writeString(examples.resolve("expert.html"), page.append("</applet>\n"));
		WebServer server = WebServer.start(0);
		// The server serves the test's temporary folder as its examples, so the page written above
		// can be opened.
		server.examples = examples.toFile();
		Browser browser = Browser.open(server.base + "/examples/expert.html");
		try {
			TaskWizard wizard = (TaskWizard) browser.applet;
			TabPanel deck = (TabPanel) wizard.taskDeck;
			// Lets the events posted while the applet started be handled before the first checks.
			onEdt(() -> {});

			// In expert mode there is no Back button, and Next reads Apply.
			assertNull(wizard.backButton);
			assertEquals("Apply", wizard.nextButton.getLabel());
			assertEquals(3, deck.getPanelCount());
			assertEquals("Report Data Schedule",
				deck.getComponentName(1) + " " + deck.getComponentName(2) + " " + deck.getComponentName(3));
			// Only the selected panel is showing; the first panel is selected when the page opens.
			assertTrue(deck.getComponentAt(1).isShowing());
			assertFalse(deck.getComponentAt(2).isShowing());

			// Tab 2 is the deck's panel 3, Schedule.
			clickTab(deck.view, 2);
			assertSame(deck.getComponentAt(3), deck.getSelectedComponent());
			assertTrue(deck.getComponentAt(3).isShowing());
			assertFalse(deck.getComponentAt(1).isShowing());
			onEdt(() -> wizard.helpButton.dispatchEvent(new ActionEvent(wizard.helpButton, ActionEvent.ACTION_PERFORMED, "")));
			clickTab(deck.view, 0);
			// Schedule has no help address of its own, so the first Help press opens the general
			// helpURL. Report's opens instHelpURL. Both open in the window named after the comma
			// in helpURL.
			onEdt(() -> wizard.helpButton.dispatchEvent(new ActionEvent(wizard.helpButton, ActionEvent.ACTION_PERFORMED, "")));
			assertEquals(java.util.List.of(server.base + "/help/all.html OvHelp", server.base + "/help/inst.html OvHelp"),
				browser.shown);

			// Without a report name the Report tab may not be left.
			Instantiate report = (Instantiate) deck.getComponentAt(1);
			onEdt(() -> report.text1.setText(""));
			// With the report name empty, leaving the Report tab is refused, and the view's active
			// tab stays 0.
			clickTab(deck.view, 1);
			assertTrue(report.isShowing());
			assertFalse(deck.getComponentAt(2).isShowing());
			assertEquals(0, deck.view.getProperty("activeTabNum"));

			onEdt(() -> report.text1.setText("Weekly"));
			assertTrue(wizard.nextButton.isEnabled());
			onEdt(() -> wizard.nextButton.dispatchEvent(new ActionEvent(wizard.nextButton, ActionEvent.ACTION_PERFORMED, "")));
			// The third link shown, after the two help pages. Each panel's parameters are
			// URL-encoded into one value ('=' as %3D, '&' as %26, '|' as %7C), their names are
			// joined by '+' in Fields, and Content is the target.
			assertEquals(server.base + "/OvCgi/nnmRptConfig.exe?Action=Save&Fields=instParams+dataParams+schedParams"
				+ "&instParams=text1%3DWeekly%26text2%3D%26text3%3D"
				+ "&dataParams=data_select1%3DifOut%26data_select2%3Dhtml"
				+ "&schedParams=schd_select1%3Dmon%7Ctue Content", browser.shown.get(2));
		} finally {
			// Runs even when an assert fails, so the browser and server are always shut down.
			browser.close();
			server.stop();
		}
	}
}
