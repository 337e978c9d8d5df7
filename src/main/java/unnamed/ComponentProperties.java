/*
 * Maps property names to definitions that hold a numeric key and a type code, and coerces
 * attribute values to the type their definition names. convertAll walks a PropertyList and copies
 * key and type from the matching definition onto each item. It then calls coerceValue, which sets
 * the item's set flag only when the value already has that type or can be turned into it. Unknown
 * names and failed conversions are printed.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.util.Hashtable;

public class ComponentProperties
{
	public Hashtable entries;

	// Constructor

	public ComponentProperties()
	{
		entries = new Hashtable();

		// Type codes used by coerceValue: 1 integer, 2 string, 3 boolean, 4 font, 5 color, 6
		// image, 7 any object.
		defineProperty("background",	1,	5);
		defineProperty("foreground",	2,	5);
		defineProperty("font",			3,	4);
	}

	// Public methods

	public void defineProperty(String name, int key, int type)
	{
		Attribute entry = new Attribute();

		entry.name = name;
		entry.key = key;
		entry.type = type;

		// Defining the same name again replaces the earlier entry.
		entries.put(name, entry);
	}

	public Attribute getProperty(String name) { return (Attribute)entries.get(name); }

	public void coerceValue(Attribute entry)
	{
		switch (entry.type)
		{
			case 3:	// boolean
				if (entry.value instanceof Boolean)
				{
					entry.set = true;
					break;
				}

				if (entry.value instanceof String)
				{
					// new Boolean(String) is true only for "true" in any letter case; any other
					// text becomes false but still counts as set.
					entry.value = new Boolean((String)entry.value);
					entry.set = true;
					break;
				}

				break;

			case 6:	// image
				if ((entry.value == null) || (entry.value instanceof Image))
					entry.set = true;

				break;

			case 1:	// integer
				if (entry.value instanceof Integer)
				{
					entry.set = true;
					break;
				}

				if (entry.value instanceof String)
				{
					entry.value = new Integer((String)entry.value);
					entry.set = true;
					break;
				}

				break;

			case 2:	// string
				if ((entry.value == null) || (entry.value instanceof String))
				{
					entry.set = true;
					break;
				}

				entry.value = entry.value.toString();
				entry.set = true;
				break;
				
			case 4:	// font
				if (entry.value instanceof Font)
				{
					entry.set = true;
					break;
				}
				break;

			case 5:	// color
				if (entry.value instanceof Color)
				{
					entry.set = true;
					break;
				}

				if (entry.value instanceof String)
				{
					String colorString = (String)entry.value;

					// A color written as "#rrggbb" is parsed as hex, so "#ff0000" becomes
					// 0xff0000, which is red.
					if (colorString.startsWith("#"))
					{
						Integer intval;

						intval = Integer.valueOf(colorString.substring(1), 16);

						if (intval != null)
						{
							entry.value = new Color(intval.intValue());
							entry.set = true;
							break;
						}
					}
				}

				break;

			case 7:	// any object
				entry.set = true;
				break;

		}
	}

	public void convertAll(PropertyList aList)
	{
		int count = aList.size();
		int i;

		for (i=0; i<count; i++)
		{
			Attribute item = aList.get(i);
			item.set = false;

			Attribute def = getProperty(item.name);
			
			if(def == null)
			{
				System.out.println("convert(): Unknown resource "+item.name);
			}
			else
			{
				item.key = def.key;
				item.type = def.type;

				coerceValue(item);

				if (item.set == false)
					System.out.println("convert(): conversion of "+item.name+" failed");
			}
		}
	}

}
//END - class ComponentProperties


// END - ComponentProperties.java
