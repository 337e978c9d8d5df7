package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.ItemSelectable;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.EventListener;
import java.util.Vector;

/**
 * Combines a chooser and a text field. Events from both are passed on to this panel's own
 * listeners with the panel as source.
 */
public class ComboTextPanel extends Panel implements 
ItemListener, 
ItemSelectable, 
ActionListener,
FocusListener, 
KeyListener {

    /**  Create the panel.
    */
    public ComboTextPanel() {

        setLayout(layout);

        choice = new ItemChooser();
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.EAST;
        layout.setConstraints(choice, constraints);
        add(choice); 
        // Changing the choice clears the text field and notifies item listeners.
        choice.addItemListener(this);

        textField = new TextField(10);
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        layout.setConstraints(textField, constraints);
        add(textField);
        textField.addActionListener(this);
        textField.addFocusListener(this);
        textField.addKeyListener(this);

        itemListeners = new Vector();
        keyListeners = new Vector();
        focusListeners = new Vector();

    }

    /** Add another item to the list.
    @param item a string to be added to the list of items.
    */
    public void addItem(String item) {
        choice.addItem(item);
    }

    public void addItemPair(String item, String value) {
        choice.addItem(item, value);
    }

    /** Select the item with the given value in the list.
    @param value the value of the item to be selected.
    */
    public void selectValue(String value) {
        choice.selectValue(value);
    }

    /** Select an item from the list.
    @param index the item to be selected.
    */
    public void selectItem(int index) {
        choice.selectIndex(index);
    }

    /** Get the index of the current item.
    @return int the index of the current item.
    */
    public int getSelectedIndex() {
        return choice.choice.getSelectedIndex();
    }

    /** Get label of the current item.
    @return String the label of the current item.
    */
    public String getSelectedItem() {
        return choice.getSelectedItem();
    }

    /** Get value of the current item.
    @return String the value of the current item.
    */
    public String getCurrentText() {
        return choice.getSelectedValue();
    }

    /**  Get list of currently selected objects.
    */
    public Object[] getSelectedObjects() {
        return choice.getSelectedObjects();
    }

    /** 
        Commit an item entry: adds the text to the list, selects it
        and clears the text field.
        @param text a string to be added to the list of items.
        @param notify notfity listeners that something (new) has happened.
    */
    private final void commitEntry(String text, boolean notify) {
        if ((text != null) &&
        (text.length() > 0)) {
            // Empty or null text is ignored, so nothing is added or fired.
            choice.addItem(text);
            choice.selectValue(text);
            textField.setText("");
            if (notify) {
                fireItemEvent(new ItemEvent(this, 
                ItemEvent.ITEM_STATE_CHANGED,
                text,
                ItemEvent.SELECTED));
            }
        }
    }

    /** Remove the current item.
    */
    public void deleteCurrent() {
        // deleteCurrent also clears the text field.
        String item = getSelectedItem();
        choice.removeItem(item);
        textField.setText("");
    }

    /** 
    Sets the current text that is available to edit, typically
    from the either the passed value or from the selected 
    menu item.
    @param text the text to edit.
    */   
    public void editText(String text) {
        if (text != null) {
            textField.setText(text);
            textField.setSelectionStart(0);
            textField.setSelectionEnd(text.length());
            textField.requestFocus();
        }
    }

    /** Start reediting the current selected item.
        This operation removes the selected item from
        the list and places it in the text field
        for editing.
    */
    public void reeditSelected() {
        // The item is read before deleteCurrent, which removes it and clears the text field.
        // editText must run afterwards or its text would be wiped.
        String item = getSelectedItem();
        deleteCurrent();
        editText(item);
    }

    /** Commit a text entry to the list and make it current. */
    public void commitText() {
        String textEntry = textField.getText();
        String item = choice.getSelectedValue();
        // With a current item and non-empty text, the entry is added only if its trimmed form
        // differs from the trimmed current item. Whitespace-only text trims to "" and commitEntry
        // then ignores it.
        if (textEntry != null) {
            String trimmed = textEntry.trim();
            if (item != null && textEntry.length() > 0) {
                item = item.trim();
                if (textEntry.length() > 0 && 
                !trimmed.equals(item)) {
                    commitEntry(trimmed, true);
                }
            }
            else {
                commitEntry(trimmed, true);
            }
        }
    }

    /**
        @param e the ItemEvent that happened.
    */
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource() == choice) {
            textField.setText("");
            fireItemEvent(e);
        }
    }

    /**
        @param evt - the ActionEvent
    */
    public void actionPerformed(ActionEvent evt) {
        if (evt.getSource() == textField) {
            commitText();
        }
    }

    /** Pass the lost focus on to the focus listeners. */
    public  void focusLost(FocusEvent e) {
        fireFocusEvent(e, 1);
    }

    /** Pass the gained focus on to the focus listeners. */
    public  void focusGained(FocusEvent e) {
        fireFocusEvent(e, 2);
    }

    /** Tell the choice to request focus. */
    public  void requestFocus() {
        // Focus goes to the chooser. editText is what moves focus to the text field.
        choice.requestFocus();
    }

    public void keyPressed(KeyEvent e) {
        fireKeyEvent(e, 1);
    }

    public void keyReleased(KeyEvent e) {
        fireKeyEvent(e, 2);
    }

    public void keyTyped(KeyEvent e) {
        fireKeyEvent(e, 3);
    }

    /** Add an item listener. 
    @param e an ItemListener.
    */
    public void addItemListener(ItemListener e) {
        addListener(e, itemListeners);
    }

    /** Remove an item listener.
    @param e an ItemListener.
    */
    public void removeItemListener(ItemListener e) {
        removeListener(e, itemListeners);
    }

    /** Add a key listener. 
    @param e the listener to add.
    */
    public void addKeyListener(KeyListener e) {
        addListener(e, keyListeners);
    }

    /** Remove a key listener.
    @param e the listener to remove.
    */
    public void removeKeyListener(KeyListener e) {
        removeListener(e, keyListeners);
    }

    /** Add a focus listener. 
    @param e the listener to add.
    */
    public void addFocusListener(FocusListener e) {
        addListener(e, focusListeners);
    }

    /** Remove a focus listener.
    @param e the listener to remove.
    */
    public void removeFocusListener(FocusListener e) {
        removeListener(e, focusListeners);
    }

    private void addListener(EventListener e, Vector v) {
        if (e!= null) {
            // Duplicates are allowed, and a listener added twice is called twice.
            v.addElement(e);
        }
    }

    private void removeListener(EventListener e, Vector v) {
        if (e != null) {
            // Removes only the last registration of the listener.
            int index = v.lastIndexOf(e);
            if (index != -1) {
                v.removeElementAt(index);
            }
        }
    }

    /* id: 1 pressed, 2 released, 3 typed */
    private final void fireKeyEvent(KeyEvent e, int id) {
        if (!keyListeners.isEmpty()) {
            for (int i = 0; i < keyListeners.size(); i++) {
                KeyListener l = (KeyListener)keyListeners.elementAt(i);
                // Each listener gets its own copy sourced from this panel. If any listener
                // consumes its copy, the original event is consumed as well.
                KeyEvent s = new KeyEvent(this, e.getID(), e.getWhen(), 
                e.getModifiers(),
                e.getKeyCode(),
                e.getKeyChar());
                if (id == 1) {
                    l.keyPressed(s);
                }
                else if (id == 2) {
                    l.keyReleased(s);
                }
                else if (id == 3) {
                    l.keyTyped(s);
                }
                if (s.isConsumed()) {
                    e.consume();
                }
            }
        }
    }

    private final void fireItemEvent(ItemEvent e) {
        if (!itemListeners.isEmpty()) {
            for (int i = 0; i < itemListeners.size(); i++) {
                ItemListener l = (ItemListener)itemListeners.elementAt(i);
                // The event is copied with this panel as source, so listeners see the panel, not
                // the chooser.
                ItemEvent s = new ItemEvent(this, e.getID(), 
                e.getItem(),
                e.getStateChange());
                l.itemStateChanged(s);
            }
        }
    }

    /* id: 1 lost, 2 gained */
    private final void fireFocusEvent(FocusEvent e, int id) {
        if (!focusListeners.isEmpty()) {
            for (int i = 0; i < focusListeners.size(); i++) {
                FocusListener l = (FocusListener)focusListeners.elementAt(i);
                // Each listener gets a separate copy that keeps the original's temporary flag.
                FocusEvent s = new FocusEvent(this, e.getID(),
                e.isTemporary());
                if (id == 1) {
                    l.focusLost(s);
                }
                else if (id == 2) {
                    l.focusGained(s);
                }
            }
        }
    }

    /**
        Hold onto list of item listeners. 
     */
    public Vector itemListeners;

    /**
        List of key listeners. 
     */
    public Vector keyListeners;

    /**  List of focus listeners. */
    public Vector focusListeners;

    /**  The layout manager. */
    public GridBagLayout layout = new GridBagLayout();

    /** GridBagConstraints used while laying out the children. */ 
    public GridBagConstraints constraints;

    /**  The choice when the selections are presented. */
    public ItemChooser choice;

    /**  The text field where the value is presented for entry. */
    public TextField textField;
}
