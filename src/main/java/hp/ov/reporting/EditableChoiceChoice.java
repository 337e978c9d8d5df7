package hp.ov.reporting;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.StringTokenizer;

import unnamed.CaptionPanel;
import unnamed.ComboTextPanel;
import unnamed.ItemChooser;
import unnamed.NnmResources;
import unnamed.QueryString;
import unnamed.TaskParameter;
import unnamed.ValueEvent;
import unnamed.ValueResolver;

/**
 * Provides a Panel with two captioned choices, the first of which
 * is editable.
 */


public class EditableChoiceChoice extends Panel implements TaskPanel, 
							ItemListener,
							KeyListener,
							FocusListener {
  /**
   * Query-string parameter names. The SELECT names are also the keys returned by getParameters.
   */
  public static final String LABEL_1 = "data_label1";
  public static final String LABEL_2 = "data_label2";
  public static final String CHOICE_1 = "data_choice1";
  public static final String CHOICE_2 = "data_choice2";
  public static final String SELECT_1 = "data_select1";
  public static final String SELECT_2 = "data_select2";

  public static final String SUB_SEP = "|"; // Use '|' as a name, value separator.
						     // in parameter data.

  public QueryString entries;		     // Query String - Passed in through
					     // setParameters()

  public ComboTextPanel choice1;             // Editable dropdown list, choice 1.
  public ItemChooser choice2;		     // Dropdown list, choice 2.

  public CaptionPanel panel1, panel2;        // Captioned containers for the choices.

  public GridBagLayout layout;
  public GridBagConstraints c;
  public ValueResolver taskEar;
  public String helpURL;
  /**
   * Set after choice1 text fails validation. It prevents the error message from repeating and
   * blocks commits and panel completion until a key is typed.
   */
  public boolean choice1Invalid = false;

  /* Constructor -- Build the visual container. */

  public EditableChoiceChoice() {
    layout = new GridBagLayout();
    setLayout(layout);

    choice1 = new ComboTextPanel();
    panel1 = new CaptionPanel(choice1, 1);
    c = new GridBagConstraints();
    c.gridwidth = GridBagConstraints.REMAINDER; // End Row
    c.anchor = GridBagConstraints.SOUTHWEST;
    c.weighty = 0.30;
    layout.setConstraints(panel1, c);
    add(panel1);
    
    Panel filler = new Panel();
    filler.setBackground(getBackground());
    filler.setSize(1,1);
    c = new GridBagConstraints();
    c.gridwidth = GridBagConstraints.REMAINDER; // End Row
    c.anchor = GridBagConstraints.WEST;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.weighty = 0.15;
    layout.setConstraints(filler, c);
    add(filler);
    
    choice2 = new ItemChooser();
    panel2 = new CaptionPanel(choice2, 1);
    c = new GridBagConstraints();
    c.gridwidth = GridBagConstraints.REMAINDER; // End Row
    c.anchor = GridBagConstraints.NORTHWEST;
    c.weighty = 0.30;
    layout.setConstraints(panel2, c);
    add(panel2);
    
    choice1.addKeyListener(this);
    choice1.addItemListener(this);
    choice1.addFocusListener(this);
    choice2.addItemListener(this);
    
  } // !EditableChoiceChoice

  /* getInsets -- Return the spacing of the child components from the edges of the container. */

  public Insets getInsets() {
    return new Insets(10,1,10,10);
  } // !getInsets
  
  /* setParameters -- Parse the query string and set the specified
     values in the controls. */

  public void setParameters(final String search) {

    entries = new QueryString(search);
    String label;
    if ((label = entries.getParameter(LABEL_1)) != null)
      panel1.setText(label);
    if ((label = entries.getParameter(LABEL_2)) != null) 
      panel2.setText(label);
    
    // Get and parse the list choices.
    
    String list;
    // Items are "text" or "text,value", split on the first comma.
    if ((list = entries.getParameter(CHOICE_1)) != null) {
      StringTokenizer st = new StringTokenizer(list, SUB_SEP, false);
      while (st.hasMoreTokens()) {
	String token = st.nextToken();
	StringTokenizer pt = new StringTokenizer(token, ",", false);
	String first = pt.nextToken();
	if(pt.hasMoreTokens())
	  choice1.addItemPair(first, pt.nextToken());
	else
	  choice1.addItem(first);
      } // !while
    } // !if choice 1
    
    if ((list = entries.getParameter(CHOICE_2)) != null) {
      StringTokenizer st = new StringTokenizer(list, SUB_SEP, false);
      while (st.hasMoreTokens()) {
	String token = st.nextToken();
	StringTokenizer pt = new StringTokenizer(token, ",", false);
	String first = pt.nextToken();
	if(pt.hasMoreTokens())
	  choice2.addItem(first, pt.nextToken());
	else
	  choice2.addItem(first);
      } // !while
    } // !if choice 2
    
    String select;
    // Each '|'-separated value in data_select1 is selected in choice1, so the last one found stays
    // selected.
    if ((select = entries.getParameter(SELECT_1)) != null) {
      StringTokenizer st = new StringTokenizer(select, SUB_SEP, false);
      while (st.hasMoreTokens()) {
	String token = st.nextToken();
	choice1.selectValue(token);
      } // !while
    } else {
      for(int ii = 0; ii < choice1.choice.getItemCount(); ii++)
	choice1.selectItem(ii);
    } // !if default
    
    if ((select = entries.getParameter(SELECT_2)) != null) {
      // Matches on the value, not the displayed text. If several values match, the last one stays
      // selected.
      for(int ii = 0; ii < choice2.getItemCount(); ii++)
	if (choice2.getValueAt(ii).equals(select))
	  choice2.selectIndex(ii);
    } else {
      // Selecting each index in turn leaves the last item selected.
      for(int ii = 0; ii < choice2.getItemCount(); ii++)
	choice2.selectIndex(ii);
    }
      
  } // !setParameters

  // --- ItemListener interface ---

  public void itemStateChanged(ItemEvent itemEvent) {

    // Validation runs only when a listener is registered. The listener is told 1 for a valid
    // choice1 and 0 otherwise.
    if (itemEvent.getSource() == choice1) {
      if (taskEar != null) {
	if (validateEditableChoice()) {
	  ValueEvent valEvt = new ValueEvent(this, 1);
	  taskEar.resolve(valEvt);
	} else {
	  ValueEvent valEvt = new ValueEvent(this, 0);
	  taskEar.resolve(valEvt);
	} // !if valid
      } // !if taskEar
    } else if (itemEvent.getSource() == choice2) {			 
      // Picking in choice2 commits the edited choice1 text, but only if that text passed
      // validation.
      if (!choice1Invalid)
	choice1.commitText();
    } // !if choice 1
  } // !itemEvent
  
  public void keyPressed(KeyEvent event) {}
  public void keyReleased(KeyEvent event) {}
  /**
   * Typed characters are not rejected here. The whole string is checked in validateEditableChoice
   * when choice1 fires an item event.
   */
  public void keyTyped(KeyEvent event){
    if (event.getSource() == choice1) {
      Character keyChar = new Character(event.getKeyChar());
      boolean validChar = validChar(keyChar);
      if (!validChar)
	System.out.println("Unallowed character: \'" + keyChar + "\'");
      choice1Invalid = false;
      if (taskEar != null) {
	ValueEvent valEvt = new ValueEvent(this, 1);
	taskEar.resolve(valEvt);
      } // !ear
    } // !if choice1
  } // !keyTyped

  public void focusGained(FocusEvent event) {}

  public void focusLost(FocusEvent event) {
    if (event.getSource() == choice1) {
    } // !if source
  } // !focusLost

  /**
   * The message event (id 5) is sent only on the first failure in a row. Later failures just
   * reopen editing. The caller guarantees taskEar is non-null.
   */
  private boolean validateEditableChoice() {
    if (validString(choice1.getCurrentText())) {
      choice1Invalid = false;
    } else {
      String valStr = NnmResources.getString
	("5", "The collection group string contains invalid characters.  Alphanumeric, period, underscore and minus are valid.");
      ValueEvent valEvt = new ValueEvent(this, 5, valStr);
      if (!choice1Invalid)
	taskEar.resolve(valEvt);
      choice1.reeditSelected();
      choice1Invalid = true;
    } // !if valid
    if (choice1Invalid)
      return false;
    return true;
  } //!validateEditableChoice
  
  /**
   * Each character is checked through its default-charset encoding.
   */
  private boolean validString(String current) {
    for (int ii = 0; ii < current.length(); ii++) {
      byte[] bytes = current.substring(ii, ii+1).getBytes();
      if (!validBytes(bytes))
	return false;
    } // !for
    return true;
  } // !validString
  
  private boolean validChar(Character keyChar) {
    byte[] bytes = keyChar.toString().getBytes();
    return validBytes(bytes);
  } // !validChar

  /**
   * A single-byte character passes if it is a control code, digit, letter, '.', '-' or '_'. Bytes
   * above 127 are negative, so they pass as "< 32". A character that encodes to several bytes is
   * always accepted.
   */
  private boolean validBytes(byte[] bytes) {
    byte val;
    val = bytes[0];
    if (bytes.length == 1)
      if (val < 32 || 
	  val >= 48 && val <= 57 || 
	  val >= 65 && val <= 90 ||
	  val >= 97 && val <= 122 ||
	  val == 46 ||
	  val == 45 ||
	  val == 95 )
	return true;
      else
	return false;
    else
      return true;
  } // !validBytes

  /* getParameters -- Called to return the task parameters. */

  public TaskParameter[] getParameters() {
    TaskParameter rc[];

    // Returns two parameters. The first holds choice1's caption, selected item and current text.
    // The second holds choice2's caption, selected item and selected value.
    rc = new TaskParameter[2];
    rc[0] = new TaskParameter(SELECT_1,
			      panel1.getText(),
			      choice1.getSelectedItem(),
			      choice1.getCurrentText());
    rc[1] = new TaskParameter(SELECT_2,
			      panel2.getText(),
			      choice2.getSelectedItem(),
			      choice2.getSelectedValue());
    return rc;    
  } // !getParameters

  /*  addTaskPanelListener */

  public void addTaskPanelListener(ValueResolver taskEar) {
    // Null is ignored, so the current listener is kept. Removal only clears the listener if it is
    // the same instance.
    if (taskEar != null)
      this.taskEar = taskEar;
  } // !addTaskPanelListener

  /*  removeTaskPanelListener */

  public void removeTaskPanelListener(ValueResolver taskEar) {
    if (taskEar == this.taskEar)
      this.taskEar = null;
  } // !removeTaskPanelListener

  /*  panelActive */
  
  public boolean panelActive(boolean state) {
    // Activating focuses choice1; deactivating commits its text. The panel counts as complete only
    // when choice1 is valid with an item selected and choice2 has items.
    if (state) 
      choice1.requestFocus();
    else
      choice1.commitText();
    if (choice1Invalid || 
	choice1.getSelectedIndex() < 0 ||
	choice2.getItemCount() < 1)
      return false;
    return true;
  }
  
  public void setHelpURL(String helpURL) {
    this.helpURL = helpURL;
  }

  public String getHelpURL() {
    return helpURL;
  }

} // !class
