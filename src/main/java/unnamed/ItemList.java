package unnamed;

import java.util.Vector;

/**
 * An ordered list of grid items (rows, columns, the cells of a row). Room for new items is made
 * with insertItems and filled with setItem; addItem appends, or with sorted set inserts in the
 * order of compareNodes.
 */
public class ItemList
{
	public Vector	items = new Vector();
	public boolean	sorted;

	public ItemList()
	{
		this(false);
	}

	public ItemList(boolean sorted)
	{
		this.sorted = sorted;
	}

	public int size() { return items.size(); }

	public Object get(int index) { return items.elementAt(index); }

	public Object getItem(int index) { return get(index); }

	public void setItem(int index, Object item) { items.setElementAt(item, index); }

	/**
	 * Makes count empty (null) slots at index.
	 */
	public void insertItems(int index, int count)
	{
		for (int i = 0; i < count; i++)
			items.insertElementAt(null, index);
	}

	public void removeItems(int index, int count)
	{
		for (int i = 0; i < count; i++)
			items.removeElementAt(index);
	}

	/**
	 * A sorted list puts the item before the first item that compares greater, so equal items keep
	 * the order they came in.
	 */
	public void addItem(Object item)
	{
		int index = items.size();
		if (sorted)
		{
			for (index = 0; index < items.size(); index++)
				if (compareNodes(item, items.elementAt(index)) < 0) break;
		}
		items.insertElementAt(item, index);
	}

	// Subclasses order their items; by default all items are equal.
	public int compareNodes(Object obj1, Object obj2)
	{
		return 0;
	}
}
