/*
 * Lays out three captioned text fields in one column and turns them into task parameters.
 * setParameters fills the captions and texts from a query string and enables the fields. From then
 * on, the third field is enabled only while the second holds text. When the third field loses
 * focus, its text is sent to the resolver as a lookup URL. Edits to the first field report empty
 * or non-empty to the resolver, and panelActive checks its characters when the panel is left,
 * showing a message once and refusing the step until the text is valid and non-empty.
 */
package hp.ov.reporting;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import unnamed.CaptionPanel;
import unnamed.NnmResources;
import unnamed.Parameter;
import unnamed.QueryString;
import unnamed.ValueEvent;
import unnamed.ValueResolver;

public class Instantiate
  extends Panel
         implements TaskPanel, TextListener, FocusListener, KeyListener
{
  public static final int FIELD_SZ = 30;
  public static final String LABEL_1 = "label1";
  public static final String LABEL_2 = "label2";
  public static final String LABEL_3 = "label3";
  public static final String TEXT_1 = "text1";
  public static final String TEXT_2 = "text2";
  public static final String TEXT_3 = "text3";
  public static final String SUB_SEP = "|";

  public static final Color inactiveColor = SystemColor.textInactiveText;
  public static final Color activeColor = SystemColor.text;
  public static final String dnsUrlParm = "dnsURL";
  /**
   * Request prefix for host lookups; focusLost appends the trimmed third-field text, and
   * setParameters replaces it when the dnsURL entry is present.
   */
  public String dnsURL =
    "/OvCgi/nnmRptConfig.exe?Action=GetHostByName&Content&Host=";

  public ValueResolver taskEar;
  public TextField text1;
  public TextField text2;
  public TextField text3;
  public CaptionPanel panel1;
  public CaptionPanel panel2;
  public CaptionPanel panel3;
  public GridBagLayout layout;
  public GridBagConstraints c;
  public QueryString entries;
  public String helpURL;
  /**
   * Set by panelActive after a failed character check so the message is shown only once; any key
   * typed into the first field clears it again.
   */
  public boolean text1Invalid = false;

  public Instantiate()
  {
    layout = new GridBagLayout();
    setLayout(layout);

    text1 = new TextField(null, FIELD_SZ);
    // Fields stay disabled until setParameters has filled them.
    text1.setEnabled(false);
    // Only the first field gets a key listener, because only its characters are checked.
    text1.addKeyListener(this);
    text1.addTextListener(this);
    text1.addFocusListener(this);
    panel1 = new CaptionPanel(text1, 1);

    text2 = new TextField(null, FIELD_SZ);
    text2.setEnabled(false);
    text2.addTextListener(this);
    text2.addFocusListener(this);
    panel2 = new CaptionPanel(text2, 1);

    text3 = new TextField(null, FIELD_SZ);
    text3.setEnabled(false);
    text3.addTextListener(this);
    text3.addFocusListener(this);
    panel3 = new CaptionPanel(text3, 1);

    c = new GridBagConstraints();
    c.anchor = GridBagConstraints.SOUTHWEST;
    c.gridwidth = GridBagConstraints.REMAINDER;
    // The three rows get equal weights so they share spare height evenly; with anchors south-west,
    // west and north-west the fields cluster around the middle.
    c.weighty = 0.15;
    layout.setConstraints(panel1, c);
    add(panel1);
    
    c = new GridBagConstraints();
    c.anchor = GridBagConstraints.WEST;
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.weighty = 0.15;
    layout.setConstraints(panel2, c);
    add(panel2);
    
    c = new GridBagConstraints();
    c.anchor = GridBagConstraints.NORTHWEST;
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.weighty = 0.15;
    layout.setConstraints(panel3, c);
    add(panel3);
  }
  
  public Insets getInsets()
  {
    return new Insets(10, 10, 10, 10);
  }
  
  public void setParameters(String parms)
  {
    entries = new QueryString(parms);
    panel1.setText(entries.getParameter(LABEL_1));
    panel2.setText(entries.getParameter(LABEL_2));
    panel3.setText(entries.getParameter(LABEL_3));
    text1.setText(entries.getParameter(TEXT_1));
    text2.setText(entries.getParameter(TEXT_2));
    text3.setText(entries.getParameter(TEXT_3));
    if (entries.getParameter(dnsUrlParm) != null)
      dnsURL = entries.getParameter(dnsUrlParm);
    // The third field is not simply enabled here; its state follows whether the second field has
    // text, the same rule textValueChanged applies.
    text1.setEnabled(true);
    text2.setEnabled(true);
    String name = text2.getText();
    if (name == null || name.length() == 0)
    {
      text3.setEnabled(false);
      text3.setBackground(inactiveColor);
    }
    else
    {
      text3.setEnabled(true);
      text3.setBackground(activeColor);
    }
  }

  // KeyListener methods
  public void keyPressed(KeyEvent evt) {}
  public void keyReleased(KeyEvent evt) {}
  public void keyTyped(KeyEvent evt)
  {
    if (evt.getSource() == text1)
    {
      Character c = new Character(evt.getKeyChar());
      // A disallowed key is only logged, not consumed, so the character still reaches the field;
      // the check that counts is validString in panelActive.
      if (!validChar(c))
      {
        System.out.println("Unallowed character: '" + c + "'");
      }
      // Any typed key clears the flag, so leaving the panel again repeats the check and may show
      // the message again.
      text1Invalid = false;
    }
  }

  /**
   * Checks one character at a time by encoding each one-character substring with the platform
   * default charset; an empty string passes.
   */
  private boolean validString(String s)
  {
    for (int ii = 0; ii < s.length(); ii++)
    { 
      byte[] bytes = s.substring(ii, ii+1).getBytes(); 
      if (!validBytes(bytes)) {
	return false;
      }
    }
    return true;
  }

  private boolean validChar(Character c)
  {
    byte[] bytes = c.toString().getBytes();
    return validBytes(bytes);
  }

  // Multi-byte characters are always accepted
  private boolean validBytes(byte[] bytes)
  {
    // Rejects only single-byte encodings outside the allowed set. Control bytes below space pass,
    // and because Java bytes are signed, a single byte above 127 is negative and also passes the
    // ch < ' ' test. For example, 'A' (65) passes as a letter while '#' (35) is rejected. bytes
    // must be non-empty, since bytes[0] is read first.
    byte ch = bytes[0];
    if ((bytes.length == 1) && !(
     (ch < ' ')
     || (ch >= '0' && ch <= '9') ||
     (ch >= 'A' && ch <= 'Z') ||
     (ch >= 'a' && ch <= 'z') ||
     (ch == ' ' || ch == '.' || ch == '(' || ch == ')' || ch == '%'  || ch == '-'
  || ch == '_'))) 
    { 
      return false;
    }
    return true;
  }

  // TextListener methods
  public void textValueChanged(TextEvent evt)
  {
    if (evt.getSource() == text1)
    {
      if (taskEar != null)
      {
        String text = text1.getText();
        ValueEvent vEvt;
        // Id 0 when the first field is empty and 1 otherwise, so the resolver hears every change
        // between empty and non-empty.
        if (text == null || text.length() == 0)
          vEvt = new ValueEvent(this, 0);
        else
          vEvt = new ValueEvent(this, 1);
        taskEar.resolve(vEvt);
      }
    }
    else
    if (evt.getSource() == text2)
    {
      // Keeps the third field usable only while the second has text, matching setParameters.
      String text = text2.getText();
      if (text == null || text.length() == 0)
      {
        text3.setEnabled(false);
        text3.setBackground(inactiveColor);
      }
      else
      {
        text3.setEnabled(true);
        text3.setBackground(activeColor);
      }
    }
  }
  
  // TaskPanel methods
  public Parameter[] getParameters()
  {
    Parameter[] parms = new Parameter[3];
    String text1Str = text1.getText();
    String text2Str = text2.getText();
    String text3Str = "";
    // A disabled third field contributes an empty string, so text left in it is not returned.
    if (text3.isEnabled()) text3Str = text3.getText();

    // Display text and value are both the raw field text.
    parms[0] = new Parameter(TEXT_1, panel1.getText(), text1Str, text1Str);    
    parms[1] = new Parameter(TEXT_2, panel2.getText(), text2Str, text2Str);    
    parms[2] = new Parameter(TEXT_3, panel3.getText(), text3Str, text3Str);    
    return parms;
  }
  
  public void addTaskPanelListener(ValueResolver listener)
  {
    // Holds a single resolver; a later call replaces the earlier one.
    taskEar = listener;
  }

  // FocusListener methods
  public void focusGained(FocusEvent evt)
  {
    TextField text = (TextField) evt.getSource();
    // Selecting all text on focus lets typing replace the whole entry.
    text.setSelectionStart(0);
    text.setSelectionEnd(text.getText().length());
  }

  public void focusLost(FocusEvent evt)
  {
    TextField text = (TextField) evt.getSource();
    // Collapsing the selection to the caret clears the highlight left by focusGained.
    int pos = text.getCaretPosition();
    text.setSelectionStart(pos);
    text.setSelectionEnd(pos);
    if (text == text3 && text3.isEnabled())
    {
      String hostNm = text3.getText().trim();
      if (hostNm != null && hostNm.length() > 0
          && dnsURL != null && taskEar != null)
      { // resolve host name
        // Whatever the resolver returns replaces the field text. For example, a dnsURL ending in
        // "Host=" and field text " web01 " give a request ending "Host=web01".
        String getUrl = dnsURL + hostNm;
        ValueEvent vEvt = new ValueEvent(this, 6, getUrl);
        String host = taskEar.resolve(vEvt);
        text3.setText(host);
      }
    }
  }
  
  public boolean panelActive(boolean goingUp)
  {
    String text = text1.getText();
    // On activation, focus goes to the first field and each caret moves to the end of its text; no
    // validation runs in this branch.
    if (goingUp)
    {
      text1.requestFocus();
      text1.setCaretPosition(text1.getText().length()); // cursor at end
      text2.setCaretPosition(text2.getText().length());
      text3.setCaretPosition(text3.getText().length());
    }
    else
    if (!validString(text1.getText()))
    {
      // An id 0 event goes out on every failed check, even when the message event below is
      // suppressed.
      ValueEvent vEvt = new ValueEvent(this, 0);
      taskEar.resolve(vEvt);
      String message = NnmResources.getString("4", 
        "Report name contains invalid characters.  " +
        "Alphanumeric, space, percent, period, " +
        "underscore, parenthesis and minus are valid.");
      vEvt = new ValueEvent(this, 5, message);
      // The message is sent and focus moved only on the first failure; text1Invalid stays set
      // until a key is typed in the first field.
      if (!text1Invalid)
      {
        text1.requestFocus();
        taskEar.resolve(vEvt);
      }
      text1Invalid = true;
    }
    // True only when no failed check is pending and the first field was non-empty when the method
    // started.
    return ((!text1Invalid && (text != null) && (text.length() > 0)));
  }

  public void setHelpURL(String helpURL) {this.helpURL = helpURL;}
  public String getHelpURL() {return helpURL;}
}
