/*
 * Creates AWT components from class names. Each class is loaded once into a 16-slot cache of
 * parallel name and class arrays, and every call makes a new instance through the no-argument
 * constructor. Any failure to register or instantiate returns the caller's default component
 * instead.
 */
package unnamed;

import java.awt.Component;

public class ComponentFactory 
{
	public final int capacity = 16;
	public String names[] = new String[capacity];
	public Class    classes[] = new Class[capacity];

	// Constructor

	public ComponentFactory() { }

	// Public methods

	public Component createComponent(String name, Component defaultComponent) 
	{
		int index;

		try { index = registerClass(name); }
		catch (ComponentFactoryException exception) { return defaultComponent; }

		try { return instantiate(index); }
		catch (ComponentFactoryException exception) { return defaultComponent; }
	}

	// Private Methods

	private int registerClass(String name) throws ComponentFactoryException 
	{
		int index;

		for (index=0; ((index < names.length) && (names[index] != null)); index++)
			if (names[index].equals(name)) return index;

		// This is reached only when all 16 slots hold other names, and the caller then gets its
		// default.
		if (index == names.length) throw new ComponentFactoryException();

		try 
		{
			names[index] = name;
			classes[index] = Class.forName(name);
		} 
		catch (ClassNotFoundException exception) 
		{
			// A class that cannot be loaded frees its slot again, so the next new name reuses it.
			names[index] = null;
			classes[index] = null;
			throw new ComponentFactoryException();
		}

		return index;
	}

	private Component instantiate(int index) throws ComponentFactoryException 
	{
		try 
		{
			return (Component)(classes[index].newInstance());
		} 
		catch (IllegalAccessException exception) 
		{
			throw new ComponentFactoryException();
		} 
		catch (InstantiationException exception) 
		{
			throw new ComponentFactoryException();
		}
	}
}
//END - class ComponentFactory


// END - ComponentFactory.java
