package unnamed;

import java.awt.GridLayout;
import java.awt.ItemSelectable;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

/**
 * A multiple-selection PaddedList with a value beside each label. values runs parallel to the
 * items; with an all label set, an entry with that label heads the list, is no item of its own, and
 * choosing it selects every item.
 */
public class ListBox extends Panel implements ItemListener, ItemSelectable
{
	public PaddedList list;
	public Vector     values;
	public Vector     itemListeners;
	public String     allLabel;

	// Constructor

	public ListBox(int rows)
	{
		list   = new PaddedList(rows);
		values = new Vector();

		itemListeners = new Vector();
		allLabel = null;

		list.setMultipleMode(true);
		list.addItemListener(this);

		setLayout(new GridLayout());

		add(list);
	}

	// Public methods

	public void addItem(String item) { addItem(item, item); }

	public void addItem(String item, String value)
	{
		list.add(item);
		values.addElement(value);
	}

	public void setAllLabel(String label)
	{
		list.add(label, 0);
		allLabel = label;
	}

	public int getItemCount() { return values.size(); }

	public void selectIndex(int index) { list.select(index + firstItem()); }

	public void selectValue(String value)
	{
		// Uses the first equal value. An unknown value leaves the selection as it is.
		int index = values.indexOf(value);

		if (index != -1)
			selectIndex(index);
	}

	public String[] getItemNames() { return getSelected(true); }

	public String[] getItemValues() { return getSelected(false); }

	public Object[] getSelectedObjects() { return getItemNames(); }

	public void itemStateChanged(ItemEvent event)
	{
		// Choosing the all entry selects every item and leaves the entry itself unselected.
		if ((allLabel != null) && (((Integer)event.getItem()).intValue() == 0))
		{
			list.deselect(0);
			for (int i=0; i<getItemCount(); i++)
				selectIndex(i);
		}

		// Re-sent with this list box as the source, so listeners never see the inner list.
		ItemEvent ne = new ItemEvent(this, event.getID(), event.getItem(), event.getStateChange());

		for (int i=0; i<itemListeners.size(); i++)
			((ItemListener)itemListeners.elementAt(i)).itemStateChanged(ne);
	}

	public void addItemListener(ItemListener listener) { itemListeners.addElement(listener); }

	public void removeItemListener(ItemListener listener) { itemListeners.removeElement(listener); }

	public void requestFocus() { list.requestFocus(); }

	// Private methods

	// The list position of item 0: 1 behind the all entry, else 0.
	private int firstItem() { return (allLabel != null) ? 1 : 0; }

	// Labels (names true) or values of the selected items, in list order.
	private String[] getSelected(boolean names)
	{
		Vector selected = new Vector();
		String result[];

		for (int i=0; i<getItemCount(); i++)
			if (list.isIndexSelected(i + firstItem()))
				selected.addElement(names ? list.getItem(i + firstItem()) : values.elementAt(i));

		result = new String[selected.size()];
		selected.copyInto(result);

		return result;
	}
}
//END - class ListBox
