package unnamed;

import java.util.Vector;

/**
 * A list of named attribute values, converted and applied by a component's property store.
 */
public class PropertyList
{
	public Vector items = new Vector();

	public int size() { return items.size(); }

	public Attribute get(int index) { return (Attribute)items.elementAt(index); }

	public void clear() { items.removeAllElements(); }

	public void add(String name, Object value)
	{
		Attribute entry = new Attribute();
		entry.name = name;
		entry.value = value;
		items.addElement(entry);
	}

	// The same append under the names the callers use.
	public void put(String name, Object value) { add(name, value); }
	public void set(String name, Object value) { add(name, value); }
	public void addObject(String name, Object value) { add(name, value); }
	public void addString(String name, String value) { add(name, value); }
	public void addInt(String name, int value) { add(name, new Integer(value)); }
	public void addBoolean(String name, boolean value) { add(name, new Boolean(value)); }
}
