// Tests of the wizard run: TaskWizard in wizard mode in the browser stand-in, its pages
// (Instantiate, EditableChoiceChoice, ListChoice, SingleList), the summary, the links and the
// message dialog.
package hp.ov.reporting.applet;

import static org.junit.jupiter.api.Assertions.*;

import hp.ov.reporting.EditableChoiceChoice;
import hp.ov.reporting.Instantiate;
import hp.ov.reporting.ListChoice;
import hp.ov.reporting.awt.DataSaved;

import java.awt.Button;
import java.awt.Component;
import java.awt.Label;
import java.awt.EventQueue;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.Browser;
import host.WebServer;
import unnamed.ConfirmDialog;
import unnamed.ListBox;
import unnamed.PagePanel;
import unnamed.UrlEncoder;

class TaskWizardTest {

	// Four pages without the grid's panels: Instantiate, EditableChoiceChoice, ListChoice,
	// SingleList, each "key", "label", "tablet", "params"; the first and third with a help URL.
	static final String[][] pages = {
		{ "inst", "Report", "Instantiate", "label1=Report name&label2=Node group&label3=Node name" },
		{ "group", "Collection", "EditableChoiceChoice",
			"data_label1=Collection group&data_choice1=routers|switches,sw&data_label2=Interval&data_choice2=5 minutes,300|1 hour,3600" },
		{ "data", "Data", "ListChoice",
			"data_label1=Values&data_allLabel1=All values&data_choice1=In,ifIn|Out,ifOut|Errors,ifErr&data_select1=ifOut&data_label2=Format&data_choice2=HTML,html" },
		{ "sched", "Schedule", "SingleList", "schd_label1=Days&schd_choice1=Monday,mon|Tuesday,tue" },
	};

	WebServer server;
	Browser browser;
	TaskWizard wizard;

	@BeforeEach
	void open(@TempDir Path examples) throws Exception {
		StringBuilder page = new StringBuilder("<applet code=\"hp.ov.reporting.applet.TaskWizard\" width=\"560\" height=\"420\">\n");
		// Pairs of name and value. cancelURL gives its target after the comma, and order lists the
		// page keys in the order they are shown.
		String[] links = { "bgColor", "lightGray", "helpURL", "/help/all.html,OvHelp", "finishHelp", "/help/finish.html",
			"cancelURL", "taskmgr.html,_self", "applyURL", "/OvCgi/nnmRptConfig.exe?Action=Save&Fields=,Content",
			"prevURL", "prev.html", "order", "inst group data sched" };
		for (int i = 0; i < links.length; i += 2)
			param(page, links[i], links[i + 1]);
		for (String[] p : pages) {
			param(page, p[0] + "Label", p[1]);
			param(page, p[0] + "Tablet", "hp.ov.reporting." + p[2]);
			// Each page adds three parameters: its key plus Label, Tablet (the panel class) and
			// Params.
			param(page, p[0] + "Params", p[3]);
		}
		param(page, "instHelpURL", "/help/inst.html");
		// Only Report and Data have a help address of their own.
		param(page, "dataHelpURL", "/help/data.html");
		Files.writeString(examples.resolve("wizard.html"), page.append("</applet>\n"));
		server = WebServer.start(0);
		server.examples = examples.toFile();
		browser = Browser.open(server.base + "/examples/wizard.html");
		wizard = (TaskWizard) browser.applet;
	}

	static void param(StringBuilder page, String name, String value) {
		// '&' is written as "&amp;" because the value sits inside an HTML attribute.
		page.append("<param name=\"").append(name).append("\" value=\"").append(value.replace("&", "&amp;")).append("\">\n");
	}

	@AfterEach
	void close() {
		browser.close();
		server.stop();
	}

	/** Runs the job on the event thread and returns once the events it posted are handled too. */
	static void onEdt(Runnable job) throws Exception {
		// invokeLater, not invokeAndWait: a modal dialog opened by the job keeps the job from
		// returning, and this way the test thread does not wait on it. The dialog handles events
		// while it is open, so the empty jobs still run.
		EventQueue.invokeLater(job);
		EventQueue.invokeAndWait(() -> {});
		// A second empty job covers events posted while the first round of events was being
		// handled.
		EventQueue.invokeAndWait(() -> {});
	}

	/** A click on the button (a modal dialog it opens stays open). */
	static void click(Button button) throws Exception {
		// A click on a disabled button fails here, rather than reaching its listeners.
		assertTrue(button.isEnabled(), button.getLabel() + " disabled");
		onEdt(() -> button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel())));
	}

	/** The message dialog now shown: checks its title and message and closes it by its button. */
	static void closeDialog(String title, String message) throws Exception {
		// Checks for the dialog up to 100 times, 50 ms apart, so it waits about five seconds in
		// all.
		for (int wait = 0; wait < 100; wait++) {
			for (Window window : Window.getWindows())
				if (window instanceof ConfirmDialog && window.isShowing()) {
					ConfirmDialog dialog = (ConfirmDialog) window;
					assertTrue(dialog.isModal());
					assertEquals(title, dialog.getTitle());
					assertEquals(message, dialog.message.getText());
					// The dialog's button closes it; click returns only after the events that
					// follow have been handled.
					click(dialog.button);
					assertFalse(dialog.isShowing());
					return;
				}
			Thread.sleep(50);
		}
		fail("no dialog shown");
	}

	/** The text typed into the field and Enter pressed (a modal dialog it opens stays open). */
	static void enter(TextField field, String text) throws Exception {
		onEdt(() -> {
			field.setText(text);
			// ACTION_PERFORMED is the event a TextField sends when Enter is pressed.
			field.dispatchEvent(new ActionEvent(field, ActionEvent.ACTION_PERFORMED, text));
		});
	}

	String pageLabel() {
		return wizard.taskDeck.getComponentName(wizard.taskDeck.indexOfComponent(null));
	}

	Component page() {
		return wizard.taskDeck.getSelectedComponent();
	}

	void nameTheReport(String name) throws Exception {
		// text1 holds the report name; Next stays disabled while it is empty.
		onEdt(() -> ((Instantiate) page()).text1.setText(name));
	}

	@Test
	void runsThePagesInOrderAndSubmitsEveryPagesParameters() throws Exception {
		assertEquals("Report", pageLabel());
		assertFalse(wizard.nextButton.isEnabled());
		nameTheReport("Weekly (1)");
		click(wizard.nextButton);
		assertEquals("Collection", pageLabel());
		click(wizard.nextButton);
		assertEquals("Data", pageLabel());
		click(wizard.nextButton);
		assertEquals("Schedule", pageLabel());
		// The last task page still reads "Next >"; Finish appears only on the summary.
		assertEquals("Next >", wizard.nextButton.getLabel());
		click(wizard.nextButton);

		assertEquals("Data Saved", pageLabel());
		assertTrue(page().isShowing());
		assertEquals("Finish", wizard.nextButton.getLabel());
		// The summary lists each page's label and then, per field, an indented label, a tab and
		// the chosen name, with a blank line after each page. Collection shows its second entries,
		// selected when the page opens.
		assertEquals("Report\n   Report name\tWeekly (1)\n   Node group\t\n   Node name\t\n\n"
			+ "Collection\n   Collection group\tswitches\n   Interval\t1 hour\n\n"
			+ "Data\n   Values\tOut\n   Format\tHTML\n\n"
			+ "Schedule\n   Days\tMonday Tuesday\n\n", ((DataSaved) page()).text.getText());

		click(wizard.nextButton);
		// "Weekly (1)" is encoded with '+' for the space and %28/%29 for the brackets. Like the
		// rest of the parameters, it is then encoded again as part of its page's value.
		assertEquals(server.base + "/OvCgi/nnmRptConfig.exe?Action=Save&Fields=instParams+groupParams+dataParams+schedParams"
			+ "&instParams=text1%3DWeekly+%281%29%26text2%3D%26text3%3D"
			+ "&groupParams=data_select1%3Dsw%26data_select2%3D3600"
			+ "&dataParams=data_select1%3DifOut%26data_select2%3Dhtml"
			+ "&schedParams=schd_select1%3Dmon%7Ctue Content", browser.shown.get(browser.shown.size() - 1));
		// Once submitted, Next stays disabled.
		assertFalse(wizard.nextButton.isEnabled());
	}

	@Test
	void linksGoToPrevCancelAndEachPagesHelp() throws Exception {
		String[] status = new String[1];
		EventQueue.invokeAndWait(() -> {
			// Entering the Cancel button with the mouse puts its link in the status line. The line
			// is read on the event thread, right after the event.
			wizard.cancelButton.dispatchEvent(new MouseEvent(wizard.cancelButton, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false));
			status[0] = browser.status;
		});
		// The cancel link is resolved against the folder the page came from.
		assertEquals(server.base + "/examples/taskmgr.html", status[0]);
		click(wizard.helpButton);
		// Back on the first page opens prevURL.
		click(wizard.backButton);
		nameTheReport("r");
		click(wizard.nextButton);
		// Collection has no help address, so this opens the general helpURL.
		click(wizard.helpButton);
		click(wizard.backButton);
		assertEquals("Report", pageLabel());
		click(wizard.cancelButton);
		// Order of the links opened: Report's help, prev, the general help, then cancel in _self.
		assertEquals(java.util.List.of(server.base + "/help/inst.html OvHelp", server.base + "/examples/prev.html",
			server.base + "/help/all.html OvHelp", server.base + "/examples/taskmgr.html _self"), browser.shown);
	}

	@Test
	void instantiateRefusesABadReportNameInADialogAndResolvesTheNodeName() throws Exception {
		Instantiate instantiate = (Instantiate) page();
		nameTheReport("a/b");
		// Next needs only a non-empty name; the characters are checked when it is pressed.
		assertTrue(wizard.nextButton.isEnabled());
		click(wizard.nextButton);
		closeDialog("Report", "Report name contains invalid characters.  Alphanumeric, space, percent, "
			+ "period, underscore, parenthesis and minus are valid.");
		assertEquals("Report", pageLabel());
		// After the refusal, the page stays and Next is disabled.
		assertFalse(wizard.nextButton.isEnabled());

		// The node name field is open only once a node group is given.
		assertFalse(instantiate.text3.isEnabled());
		onEdt(() -> instantiate.text2.setText("routers"));
		assertTrue(instantiate.text3.isEnabled());
		onEdt(() -> {
			instantiate.text3.setText(" 127.0.0.1 ");
			// what the field's focus listeners get when focus leaves it
			for (FocusListener listener : instantiate.text3.getFocusListeners())
				listener.focusLost(new FocusEvent(instantiate.text3, FocusEvent.FOCUS_LOST));
		});
		assertEquals("localhost", instantiate.text3.getText());

		// A lookup address given to the page, here a file beside the page that names the node; an
		// empty pair is passed over.
		new File(server.examples, "hosts").mkdir();
		Files.writeString(new File(server.examples, "hosts/127.0.0.1").toPath(), "node1\n");
		onEdt(() -> {
			// dnsURL names a folder; the node name comes from the file named after the address,
			// its first line node1.
			instantiate.setParameters("text1=r&=&text2=routers&text3=127.0.0.1&dnsURL=hosts/");
			for (FocusListener listener : instantiate.text3.getFocusListeners())
				listener.focusLost(new FocusEvent(instantiate.text3, FocusEvent.FOCUS_LOST));
		});
		assertEquals("node1", instantiate.text3.getText());
	}

	@Test
	void editableChoiceAddsATypedEntryOnEnterAndReopensABadOne() throws Exception {
		nameTheReport("r");
		click(wizard.nextButton);
		EditableChoiceChoice group = (EditableChoiceChoice) page();
		// The second entry, switches, is selected when the page opens.
		assertEquals(1, group.choice1.getSelectedIndex());
		enter(group.choice1.textField, "core-1");
		// A valid typed entry becomes a third item and is selected, and the text field is cleared.
		assertEquals("core-1", group.choice1.getSelectedItem());
		assertEquals(3, group.choice1.choice.getItemCount());
		assertEquals("", group.choice1.textField.getText());

		enter(group.choice1.textField, "bad/one");
		closeDialog("Collection", "The collection group string contains invalid characters.  Alphanumeric, "
			+ "period, underscore and minus are valid.");
		assertEquals("Collection", pageLabel());
		// A refused entry stays in the field for editing, and no item is added.
		assertEquals("bad/one", group.choice1.textField.getText());
		assertEquals(3, group.choice1.choice.getItemCount());
		assertFalse(wizard.nextButton.isEnabled());

		// The first entry is a choice like any other.
		java.awt.Choice groups = group.choice1.choice.choice;
		onEdt(() -> {
			groups.select(0);
			groups.dispatchEvent(new ItemEvent(groups, ItemEvent.ITEM_STATE_CHANGED, "routers", ItemEvent.SELECTED));
		});
		assertEquals(0, group.choice1.getSelectedIndex());
		click(wizard.nextButton);
		assertEquals("Data", pageLabel());
	}

	@Test
	void aPageDeckStepsOnFromThePageItShowsBeforeAnyIsSelected() {
		PagePanel deck = new PagePanel();
		Label[] pages = { new Label("1"), new Label("2"), new Label("3") };
		for (Label page : pages)
			deck.add(page.getText(), page);
		// With no page selected, stepping back does nothing.
		deck.showPrevious();
		assertNull(deck.getSelectedComponent());
		deck.showNext();
		// Stepping on starts from the first page, which is shown before any is selected, so the
		// next page is the second.
		assertSame(pages[1], deck.getSelectedComponent());
		// Each page sits in a holder inside the deck; the holder of the page shown is visible.
		assertTrue(pages[1].getParent().getParent().isVisible());
		deck.showPrevious();
		assertSame(pages[0], deck.getSelectedComponent());
	}

	@Test
	void theSubmissionEncodesACharacterBeyondTheBasicPlaneWhole() {
		// A surrogate pair is encoded as one character: the four bytes of its UTF-8 form, not its
		// two halves.
		assertEquals("r%f0%9f%93%8a", UrlEncoder.encode("r\uD83D\uDCCA"));
	}

	@Test
	void listChoiceNeedsASelectionAndItsAllEntrySelectsEveryItem() throws Exception {
		nameTheReport("r");
		click(wizard.nextButton);
		click(wizard.nextButton);
		ListBox values = ((ListChoice) page()).list1;
		// Three value items. data_allLabel1 adds an "All values" entry at list position 0, so In,
		// Out and Errors are at positions 1 to 3.
		assertEquals(3, values.getItemCount());
		assertArrayEquals(new String[] { "ifOut" }, values.getItemValues());

		// Position 2 is Out, the only selected item, so removing it leaves none and Next is
		// disabled.
		chooseInList(values, 2, false);
		assertEquals(0, values.getItemNames().length);
		assertFalse(wizard.nextButton.isEnabled());

		// Choosing the All entry selects every item and leaves the All entry itself unselected.
		chooseInList(values, 0, true);
		assertArrayEquals(new String[] { "In", "Out", "Errors" }, values.getItemNames());
		assertArrayEquals(new String[] { "ifIn", "ifOut", "ifErr" }, values.getItemValues());
		assertFalse(values.list.isIndexSelected(0));
		assertTrue(wizard.nextButton.isEnabled());
	}

	/** A click on list position index that selects or deselects it, as the list reports it. */
	static void chooseInList(ListBox box, int index, boolean select) throws Exception {
		onEdt(() -> {
			if (select)
				box.list.select(index);
			else
				box.list.deselect(index);
			// AWT's List reports the position of the item as an ItemEvent's item.
			box.list.dispatchEvent(new ItemEvent(box.list, ItemEvent.ITEM_STATE_CHANGED, index,
				select ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
		});
	}
}
