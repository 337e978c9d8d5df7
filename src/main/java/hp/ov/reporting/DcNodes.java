/*
 * A form panel that builds a table of nodes, one row each with source host, instance and OID, and
 * hands it back as one task parameter. setParameters reads a query string to fill labels, the
 * instance-type chooser and the OID field, and to preload rows through addNodeToTable. The Add
 * button reads the lower fields, resolves the host through taskEar using dnsURL, and adds a row;
 * selecting a row copies its cells back into the fields. checkAddEnabled runs after every edit,
 * gating Add and telling taskEar whether the table has rows. getParameters writes the rows in the
 * same tabData format that setParameters reads.
 */
package hp.ov.reporting;

import java.awt.Button;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.StringTokenizer;

import unnamed.ItemChooser;
import unnamed.NnmResources;
import unnamed.QueryString;
import unnamed.TableEvent;
import unnamed.TableListener;
import unnamed.TablePanel;
import unnamed.TaskParameter;
import unnamed.ValueEvent;
import unnamed.ValueResolver;

public class DcNodes extends Panel implements TaskPanel, 
					      ActionListener,
					      TextListener,
					      ItemListener,
					      TableListener,
					      KeyListener,
					      FocusListener {

  public static final int WIDTH	= 3;
  public static final int HEIGHT = 5;

  public static final String tabSizeParm = "tabSize";
  public static final String tabLabelParm = "tabLabel";
  public static final String tabDataParm = "tabData";

  public static final String srcLabelParm = "srcLabel";
  public static final String srcDataParm = "srcData";

  public static final String insLabelParm = "insLabel";
  public static final String insDataParm = "insData";

  public static final String oidLabelParm = "oidLabel";
  public static final String oidDataParm = "oidData";

  public static final String dnsUrlParm = "dnsURL";

  /**
   * Separates instance entries within insData and headings within tabLabel.
   */
  public static final String fieldSep = "|";
  /**
   * Ends each row in tabData, so a source, OID or instance containing a space would split a row.
   */
  public static final String rowDataSep = " ";
  /**
   * Separates the four fields of a tabData row, always in the order source;OID;type;instance.
   */
  public static final String rowFldSep = ";";

  public static final Color inactiveColor = SystemColor.textInactiveText;
  public static final Color activeColor = SystemColor.text;

  public static int last = 0;

  public QueryString cgi;
  public GridBagLayout layout;
  public GridBagConstraints c;

  public TopHalf topHalf;
  public BottomHalf botHalf;

  // --- Top Half -------
  public TablePanel table;
  public Button del;

  // --- Bottom Half ---
  public Label srcLabel;
  public TextField srcField;

  public Label insLabel;
  public ItemChooser insChoice;
  /**
   * Type value meaning every instance; it is kept as the row's user object, and the row's instance
   * cell then shows insAllDispValue.
   */
  public String insAllType = "ALL";
  public String insAllDispValue = 
    NnmResources.getString("1", "ALL");
  /**
   * Written as the instance field in getParameters for ALL rows; setParameters discards it again
   * because addNodeToTable replaces it for that type.
   */
  public String insAllDataValue = "-";
  public TextField insField;

  public Label oidLabel;
  public TextField oidField;

  public Button add;
  
  public ValueResolver taskEar;
  public String helpURL;

  /**
   * The source text is appended to this prefix on Add, and the result goes to taskEar.resolve; the
   * dnsURL parameter replaces it.
   */
  public String dnsURL = "/OvCgi/nnmRptConfig.exe?Action=GetHostByName&Content&Host=";

  /**
   * The table fills all spare space in both directions, and the Delete button sits at the top
   * right, ending the row.
   */
  class TopHalf extends Panel {
    public GridBagLayout layout; 
    public GridBagConstraints constraints;
    public TablePanel table;

    public TopHalf(Button del, TablePanel table) {
      this.table = table;
      layout = new GridBagLayout();
      setLayout(layout);

      constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.fill = GridBagConstraints.BOTH;
      constraints.weightx = 1.0;
      constraints.weighty = 1.0;		     
      layout.setConstraints(this.table, constraints);
      add(this.table);

      constraints = new GridBagConstraints();
      constraints.gridwidth = GridBagConstraints.REMAINDER; // End Row
      constraints.anchor = GridBagConstraints.NORTHEAST;
      layout.setConstraints(del, constraints);
      add(del);
    }
  } // --- Component Top Half ---
  
  /**
   * A three-row grid: source label and field, then instance label, chooser and field, then OID
   * label and field, with Add below in column 1.
   */
  class BottomHalf extends Panel {
    public GridBagLayout layout; 
    public GridBagConstraints constraints;

    public BottomHalf(Label srcLabel, TextField srcField,
		      Label insLabel, ItemChooser insChoice, TextField insField,
		      Label oidLabel, TextField oidField, 
		      Button add) {

      layout = new GridBagLayout();		    
      setLayout(layout);

      constraints = new GridBagConstraints();
      constraints.gridx = 0;
      constraints.gridy = 0;
      constraints.anchor = GridBagConstraints.WEST;
      constraints.insets = new Insets(1, 1, 1, 1);
      layout.setConstraints(srcLabel, constraints);
      add(srcLabel);

      constraints = new GridBagConstraints();
      constraints.gridwidth = GridBagConstraints.REMAINDER; // End Row
      constraints.anchor = GridBagConstraints.WEST;
      constraints.insets = new Insets(1, 1, 1, 1);
      layout.setConstraints(srcField, constraints);
      add(srcField);

      constraints = new GridBagConstraints();
      constraints.gridx = 0;
      constraints.gridy = 1;
      constraints.anchor = GridBagConstraints.WEST;
      constraints.insets = new Insets(1, 1, 1, 1);
      layout.setConstraints(insLabel, constraints);
      add(insLabel);

      constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.WEST;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.insets = new Insets(1, 1, 1, 1);
      layout.setConstraints(insChoice, constraints);
      add(insChoice);

      constraints = new GridBagConstraints();
      constraints.gridwidth = GridBagConstraints.REMAINDER; // End Row
      constraints.anchor = GridBagConstraints.WEST;
      constraints.insets = new Insets(1, 1, 1, 1);
      layout.setConstraints(insField, constraints);
      add(insField);

      constraints = new GridBagConstraints();
      constraints.gridx = 0;
      constraints.gridy = 2;
      constraints.anchor = GridBagConstraints.WEST;
      constraints.insets = new Insets(1, 1, 1, 1);
      layout.setConstraints(oidLabel, constraints);
      add(oidLabel);

      constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.WEST;
      constraints.insets = new Insets(1, 1, 1, 1);
      layout.setConstraints(oidField, constraints);
      add(oidField);

      constraints = new GridBagConstraints();
      constraints.gridx = 1;
      constraints.gridy = 3;
      constraints.gridwidth = GridBagConstraints.REMAINDER; // End Row
      constraints.anchor = GridBagConstraints.WEST;
      constraints.insets = new Insets(2, 2, 2, 2);
      layout.setConstraints(add, constraints);
      add(add);
    }
  } // --- Component Bottom Half ---

  /**
   * The Delete button starts disabled until a table row is selected.
   */
  public DcNodes() {
    layout = new GridBagLayout();
    setLayout(layout);

    del = new Button(NnmResources.getString("2", "Delete"));
    table = new TablePanel(WIDTH, HEIGHT);
    topHalf = new TopHalf(del, table);
    del.setEnabled(false);

    srcLabel = new Label();
    srcField = new TextField(20);

    insLabel = new Label();
    insChoice = new ItemChooser();

    insField = new TextField("", 12);
    oidLabel = new Label();

    oidField = new TextField("", 20);
    add = new Button(NnmResources.getString("3", "Add"));

    botHalf = new BottomHalf(srcLabel, srcField,
			     insLabel, insChoice, insField,
			     oidLabel, oidField,
			     add);

    // The instance controls stay disabled unless setParameters supplies more than one instance
    // type; the OID field stays editable unless oidData ends in [ro].
    insChoice.setEnabled(false);
    insChoice.setBackground(inactiveColor);
    insField.setEnabled(false);
    insField.setBackground(inactiveColor);
    oidField.setEnabled(true);
    oidField.setBackground(activeColor);

    // add Top Half
    c = new GridBagConstraints();
    c.gridwidth = GridBagConstraints.REMAINDER; // End Row
    c.anchor = GridBagConstraints.NORTH;
    c.fill = GridBagConstraints.BOTH;
    c.weighty = 1.0;
    c.weightx = 1.0;
    layout.setConstraints(topHalf, c);
    add(topHalf);

    // add Bottom Half
    c = new GridBagConstraints();
    c.gridwidth = GridBagConstraints.REMAINDER; // End Row
    c.anchor = GridBagConstraints.NORTH;
    layout.setConstraints(botHalf, c);
    add(botHalf);

    taskEar = null;

    // taskEar is still null here, so this call only sets the Add button's state and notifies no
    // one.
    checkAddEnabled();

    del.addActionListener(this);
    del.addKeyListener(this);
    table.addTableListener(this);
    srcField.addTextListener(this);
    srcField.addFocusListener(this);
    insChoice.addItemListener(this);
    insField.addTextListener(this);
    oidField.addTextListener(this);
    add.addActionListener(this);
    add.addKeyListener(this);
  } // !DcNodes

  public Insets getInsets() {
    return new Insets(10,10,10,10);
  } // !getInsets

  // --- Set Parameters ---

  public void setParameters(final String search) {

    cgi = new QueryString(search);
    String tabSize;
    if ((tabSize = cgi.getParameter(tabSizeParm)) != null)
      table.setSimpleWidths(tabSize);
    String tabLabel;
    if ((tabLabel = cgi.getParameter(tabLabelParm)) != null) {
      // Tokens are non-empty heading names; empty segments between two '|' are skipped by
      // StringTokenizer.
      StringTokenizer st = new StringTokenizer(tabLabel, fieldSep, false);
      String[] values = new String[st.countTokens()];
      int ii = 0;
      while (st.hasMoreTokens()) {
         values[ii] = st.nextToken();
	 ii++;
      } // !while
      table.setHeadings(values, true);
    } // !if
    String tabData;
    if ((tabData = cgi.getParameter(tabDataParm)) != null) {
      // Returning delimiters lets an empty field be detected: for "h;;ALL;-" the token after "h"
      // and its ';' is a second ';', so oid becomes null.
      StringTokenizer rt = new StringTokenizer(tabData, rowDataSep, false);
      while (rt.hasMoreTokens()) {
	String row = rt.nextToken();
	// For each field, a token equal to ';' marks an empty field; otherwise the following separator
	// is consumed so the next token is the next field.
	StringTokenizer ft = new StringTokenizer(row, rowFldSep, true);
	String src = null, oid = null;
	String typ = null, ins = null;
	if(ft.hasMoreTokens()) {
	  src = ft.nextToken();
	  if (src.equals(rowFldSep))
	    src = null;
	  else
	    if (ft.hasMoreTokens()) ft.nextToken();
	}
	if(ft.hasMoreTokens()) {
	  oid = ft.nextToken();
	  if (oid.equals(rowFldSep))
	    oid = null;
	  else
	    if (ft.hasMoreTokens()) ft.nextToken();
	}
	if(ft.hasMoreTokens()) {
	  typ = ft.nextToken();
	  if (typ.equals(rowFldSep))
	    typ = null;
	  else
	    if (ft.hasMoreTokens()) ft.nextToken();
	}
	if(ft.hasMoreTokens()) {
	  ins = ft.nextToken();
	  if (ins.equals(rowFldSep)) ins = null;
	}
	// Rows missing any of the four fields are dropped, e.g. "h;;ALL;-" above; "h;1.3;ALL;-" is
	// added with the instance shown as insAllDispValue.
	if (src != null && oid != null && typ != null && ins != null)
	  addNodeToTable(src, typ, ins, oid);
      } // !while
    } // !if
    String srcLabelStr;
    if ((srcLabelStr = cgi.getParameter(srcLabelParm)) != null)
      srcLabel.setText(srcLabelStr);
    String srcStr;
    if ((srcStr = cgi.getParameter(srcDataParm)) != null)
      srcField.setText(srcStr);

    String insLabelStr;
    if ((insLabelStr = cgi.getParameter(insLabelParm)) != null)
      insLabel.setText(insLabelStr);

    // Must be read before any Add press, since actionPerformed uses dnsURL to build the lookup.
    if (cgi.getParameter(dnsUrlParm) != null)
      dnsURL = cgi.getParameter(dnsUrlParm);
    String insStr;
    if ((insStr = cgi.getParameter(insDataParm)) != null) {
      StringTokenizer ft = new StringTokenizer(insStr, fieldSep, false);
      while (ft.hasMoreTokens()) {
	String token = ft.nextToken();
	// An entry "a,b" uses the two-argument addItem; an entry without a comma uses the one-argument
	// form.
	StringTokenizer pt = new StringTokenizer(token, ",", false);
	String first = pt.nextToken();
	if(pt.hasMoreTokens())
	  insChoice.addItem(first, pt.nextToken());
	else
	  insChoice.addItem(first);
      } // !while
      // With one type or none there is nothing to choose, so the chooser stays disabled.
      if (insChoice.getItemCount() > 1) {
	insChoice.setEnabled(true);
	insChoice.setBackground(activeColor);
      } // !if
    } // !if row

    String oidLabelStr;
    if ((oidLabelStr = cgi.getParameter(oidLabelParm)) != null)
      oidLabel.setText(oidLabelStr);
    String oidStr;
    if ((oidStr = cgi.getParameter(oidDataParm)) != null) {
      // "[ro]" after the OID marks it read-only: for "1.3.6[ro]" the tokens are "1.3.6" and "ro",
      // so the field shows 1.3.6 and is disabled; text without brackets is shown as is.
      StringTokenizer st = new StringTokenizer(oidStr, "[]", false);
      String textStr = oidStr;
      if (st != null && st.hasMoreTokens()) {
	textStr = st.nextToken();
	String modifier = null;
	if(st.hasMoreTokens())
	  modifier = st.nextToken();
	if (modifier != null && modifier.equals("ro")) {
	  oidField.setEnabled(false);
	  oidField.setBackground(inactiveColor);
	} // !if rw
      } // !if token
      oidField.setText(textStr);
    } // !if oidStr
  } // !setParameters

  public void textValueChanged(TextEvent textEvent) {
    if (textEvent.getSource() == srcField ||
	textEvent.getSource() == insField ||
	textEvent.getSource() == oidField)
      checkAddEnabled();
  } // !textEvent

  public void keyPressed(KeyEvent event) {}
  public void keyTyped(KeyEvent event) {}
  /**
   * Enter released on Add or Delete runs the same path as a click, so keyboard users can press the
   * focused button.
   */
  public void keyReleased(KeyEvent event) {
    if (event.getKeyCode() == KeyEvent.VK_ENTER) {
      if (event.getSource() == add)
	actionPerformed(new ActionEvent(add, 0, "Enter Pressed"));
      else if (event.getSource() == del)
	actionPerformed(new ActionEvent(del, 0, "Enter Pressed"));
    } // !key
  }

  public void actionPerformed(ActionEvent actionEvent) {

    if (actionEvent.getSource() == del) {
      // Delete is only enabled while a row is selected (see onTableEvent), so getSelectedRow
      // refers to the row shown.
      table.removeRow(table.getSelectedRow());
    } else if (actionEvent.getSource() == add) {
      String src = srcField.getText();
      String typ = insChoice.getSelectedValue();
      String ins = insField.getText();
      String oid = oidField.getText();
      // taskEar is called here without a null check, so a listener must be registered through
      // addTaskPanelListener before Add fires while dnsURL is set.
      if (dnsURL != null) {
	String url = dnsURL + src;
	ValueEvent valEvt = new ValueEvent(this, 6, url);
	// The resolved text replaces the typed source both in the new row and in srcField.
	src = taskEar.resolve(valEvt);
      } //!dnsURL
      srcField.setText(src);
      addNodeToTable(src, typ, ins, oid);
      // Selects the last row, which is the one just added unless addNodeToTable found the same
      // source already present.
      table.setRowSelected(table.getRowsProperty()-1, true);
    } // !if add
    checkAddEnabled();
  } // !actionEvent

  public void itemStateChanged(ItemEvent itemEvent) {
    if (itemEvent.getSource() == insChoice) {
      // Choosing ALL clears and locks the instance field; any other type unlocks it and moves
      // focus there for typing.
      if (insChoice.getSelectedValue().equals("ALL")) {
	insField.setText("");
	insField.setEnabled(false);
	insField.setBackground(inactiveColor);
      } else {
	insField.setEnabled(true);
	insField.setBackground(activeColor);
	insField.requestFocus();
      } // !if ALL
    } // !if source
    checkAddEnabled();
  } // !itemEvent

  public void onTableEvent(TableEvent tableEvent) {
    // 0: row selected, 1: row deselected
    if (tableEvent.getID() == 0) {
      del.setEnabled(true);
      int row = tableEvent.getRow();
      String[] rowStr = table.getRowCells(row);
      Object rowObj = table.getRowUserObject(row);
      if (rowObj != null) {
	String src = rowStr[0];
	String ins = rowStr[1];
	String oid = rowStr[2];
	String typ = (String)rowObj;
	srcField.setText(src);
	// For ALL, the first chooser item is selected; that item has to be ALL for the fields to match
	// the row.
	if (typ.equals("ALL")) {
	  insChoice.selectIndex(0);
	  insField.setText("");
	  insField.setEnabled(false);
	  insField.setBackground(inactiveColor);
	} else {
	  insChoice.selectValue(typ);
	  insField.setText(ins);
	  insField.setEnabled(true);
	  insField.setBackground(activeColor);
	} // !if ALL
	oidField.setText(oid);
      } // !if valid row
    } else if (tableEvent.getID() == 1)
      del.setEnabled(false);
  } // !tableEvent

  private final void checkAddEnabled() {
    boolean enabled = false;
    // Add needs a source, an OID and either the ALL type or a non-empty instance: "h", ALL, "",
    // "1.3" enables it; "h", another type, "", "1.3" does not.
    if (srcField.getText().length() != 0 &&
	(insChoice.getSelectedValue().equals("ALL") ||
	 insField.getText().length() != 0) &&
	oidField.getText().length() > 0)
      enabled = true;
    add.setEnabled(enabled);
    if (taskEar != null) {
      ValueEvent valEvt;
      // Event id 1 tells the listener the table has at least one row, id 0 that it is empty; this
      // is sent on every keystroke in the three fields.
      if (table.getRowsProperty() > 0)
	valEvt = new ValueEvent(this, 1);
      else
	valEvt = new ValueEvent(this, 0);
      taskEar.resolve(valEvt);
    } // !ear
  } // !checkAddEnabled

  /**
   * Source is the key: if any row already has this source, the call returns without adding, even
   * when type or OID differ.
   */
  private final void addNodeToTable(String src, String typ, String ins, String oid) {
    if (typ.equals(insAllType)) ins = insAllDispValue;
    // Linear scan of all rows on every add.
    for (int ii = 0; ii < table.getRowsProperty(); ii++)
      if (table.getRowCells(ii)[0].equals(src)) return;
    String[] row = new String[3];
    row[0] = src;
    row[1] = ins;
    row[2] = oid;
    int ii = table.addRow(row);
    table.setRowUserObject(typ, ii);
  } // !addNodeToTable

  /* getParameters -- Called to return the task parameters. */

  public TaskParameter[] getParameters() {

    TaskParameter rc[];
    String ds, dl;

    int rows = table.getRowsProperty();
    rc = new TaskParameter[1];

    String[] title = table.getHeadings();

    // With no rows, ds stays null and dl is the empty string.
    ds = null; dl = new String();
    for (int ii = 0; ii < rows; ii++) {
      String[] row = table.getRowCells(ii);
      String src = row[0];
      String oid = row[2];
      String typ = (String)table.getRowUserObject(ii);
      String ins = row[1];
      if (typ.equals(insAllType)) ins = insAllDispValue;
      // Display lines are joined with a newline and tab, so two rows give "h1   i1   o1\n\th2   i2
      // o2".
      if (ds != null) ds += "\n\t";
      else ds = new String();
      ds += src + "   " + ins + "   " + oid;
      // Each row ends with a space, e.g. "h1;o1;ALL;- h2;o2;T;3 ", which setParameters splits back
      // into rows.
      if (typ.equals(insAllType)) ins = insAllDataValue;
      dl = dl + src + rowFldSep + oid + rowFldSep + 
	typ + rowFldSep + ins + rowDataSep;
    }

    // The parameter takes the first table heading as its title, ds as the text shown, and dl as
    // the value.
    rc[0] = new TaskParameter(tabDataParm, 
			      title[0],
			      ds,
			      dl );
    return rc;
  } // !getParameters

  /* addTaskPanelListener -- Called to register a Task Panel Listener (Ear) 
     with this TaskPanel. The ear is notified with ValueEvents from the
     TaskPanel. */

  public void addTaskPanelListener(ValueResolver ear) {
    taskEar = ear;
  } // !addTaskPanelListener

  /**
   * Selects the whole source text on focus so typing replaces it.
   */
  public void focusGained(FocusEvent event) {
    if (event.getSource() == srcField) {
      srcField.setSelectionStart(0);
      srcField.setSelectionEnd(srcField.getText().length());
    }
  } // !focusGained

  /**
   * Collapses the selection to the caret when focus leaves the source field.
   */
  public void focusLost(FocusEvent event) {
    if (event.getSource() == srcField) {
      int caret = srcField.getCaretPosition();
      srcField.setSelectionStart(caret);
      srcField.setSelectionEnd(caret);
    } // !if event 
  } // !focusLost

  /**
   * On activation, focus goes to the table if it has rows, else to the source field. Returns true
   * only when the table has at least one row.
   */
  public boolean panelActive(boolean state) {
    int length = table.getRowsProperty();
    if (state) {
      if (length > 0)
	table.requestFocus();
      else
	srcField.requestFocus();
      if (insChoice.getSelectedValue().equals("ALL")) {
	insField.setText("");
	insField.setEnabled(false);
	insField.setBackground(inactiveColor);
      } //!if
    } //!if
    return length>0?true:false;
  } //!panelActive

  public void setHelpURL(String helpURL) {
    this.helpURL = helpURL;
  }

  public String getHelpURL() {
    return helpURL;
  }

}
