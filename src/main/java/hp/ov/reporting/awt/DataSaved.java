package hp.ov.reporting.awt;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;

import unnamed.AwtResources;

/**
 This panel shows a label above a read-only text area.
*/

public class DataSaved extends Panel
{

    public Label label;
    public TextArea text;
    public GridBagLayout layout = new GridBagLayout(); 
    public GridBagConstraints c;

    /** Create the panel.
    */
    public DataSaved() {
        // The layout is created with the field, so it is already set before the constructor runs.
        setLayout(layout);

        label = new Label();
        c = new GridBagConstraints();
        // REMAINDER ends the row, so the text area below starts a new row.
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.WEST;
        layout.setConstraints(label, c);
        add(label);

        text = new TextArea();
        c = new GridBagConstraints();
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = GridBagConstraints.REMAINDER;
        // Weights of 100 against the label's 1 give nearly all extra space to the text area.
        c.weightx = 100.0;
        c.weighty = 100.0;
        c.fill = GridBagConstraints.BOTH;
        c.anchor = GridBagConstraints.NORTH;
        layout.setConstraints(text, c);
        text.setEditable(false);
        add(text);

        label.setText(AwtResources.getString("1", "Specifications:"));
    }

    /** 
        Clears the text area in the panel, usually called by the 
        enclosing component before rebuilding the contents. 
    */  
    public void clear() {
        text.setText("");
    }

    /** 
        Appends text to the text area.

    */
    public void addText(String text) {
        // Nothing is added between calls, so callers supply their own line breaks.
        this.text.append(text); 
    }

    /** Get insets so that we can space the display properly.
    @return the insets preferred */
   public Insets getInsets() {
      // Leaves a 20-pixel margin on every side of the panel.
      return new Insets(20, 20, 20, 20);
   }

}
