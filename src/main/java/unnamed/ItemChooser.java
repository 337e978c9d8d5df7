/*
 * Wraps an AWT Choice in a one-cell panel and keeps a Vector of values parallel to the Choice's
 * labels, so each label can carry its own value. Items and values are added and removed together
 * by position. Item events from the Choice are re-sent to listeners registered here, with the
 * chooser as their source.
 */
package unnamed;

import java.awt.Choice;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.ItemSelectable;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

public class ItemChooser extends Panel implements ItemListener, ItemSelectable 
{
	public Choice  choice;
	public Vector  values;
	public Vector  itemListeners;

	// Constructor

	public ItemChooser()
	{
		choice  = new Choice();
		values  = new Vector();

		itemListeners = null;

		setLayout(new GridLayout());

		add(choice);

	}

	// Public methods

	public void addItem(String item) { addEntry(item, item); }
	public void addItem(String item, String value) { addEntry(item, value); }

	public void addEntry(String item, String value)
	{
		choice.add(item);
		// A null value falls back to the label, which keeps both lists the same length.
		values.addElement((value == null) ? item : value);
	}

	public void removeItem(String item)
	{
		// Only the first item whose label equals item is removed.
		for(int i=0; i<getItemCount(); i++)
		{
			if(item.equals(choice.getItem(i)))
			{
				remove(i);
				return;
			}
		}
	}

	public void remove(int position)
	{
		choice.remove(position);
		values.removeElementAt(position);
	}

	public void selectIndex(int index) { choice.select(index); }

	public void selectValue(String value)
	{
		// indexOf compares with equals and finds the first match; an unknown value leaves the
		// selection unchanged.
		int index = values.indexOf(value);

		if(index != -1)
			selectIndex(index);
	}

	public String getSelectedItem() { return choice.getSelectedItem(); }

	public int getItemCount() { return choice.getItemCount(); }

	public String getValueAt(int position) { return (String)values.elementAt(position); }

	public String getSelectedValue()
	{
		String value = null;
		int index = choice.getSelectedIndex();

		// The result stays null when nothing is selected and the index is -1.
		if(index >= 0)
			value = getValueAt(index);

		return(value);
	}

	public Object[] getSelectedObjects() { return choice.getSelectedObjects(); }

	public void itemStateChanged(ItemEvent event)
	{
		ItemEvent ne = new ItemEvent(this, event.getID(), event.getItem(), event.getStateChange());
		int i;

		for (i=0; i<itemListeners.size(); i++)
			((ItemListener)itemListeners.elementAt(i)).itemStateChanged(ne);
	}

	public void addItemListener(ItemListener listener) 
	{
		// The chooser listens to the Choice only while it has listeners. It subscribes when the
		// first is added and unsubscribes once the last is removed, setting the list back to null.
		if (itemListeners == null) 
		{
			itemListeners = new Vector();
			choice.addItemListener(this);
		}
	
		itemListeners.addElement(listener);
	}

	public void removeItemListener(ItemListener listener) 
	{
		if (itemListeners != null)
		{
			itemListeners.removeElement(listener);
			if (itemListeners.isEmpty())
			{
				choice.removeItemListener(this);
				itemListeners = null;
			}
		}
	}

	/**
	 * Focus and background go only to the inner Choice; the panel itself is left unchanged.
	 */
	public void requestFocus() { choice.requestFocus(); }
	public void setBackground(Color color) { choice.setBackground(color); }

}
//END - class ItemChooser


// END - ItemChooser.java
