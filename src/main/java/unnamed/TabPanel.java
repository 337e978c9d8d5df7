/*
 * Wraps a Grid2 tab view in a panel and exposes it through container-style calls. Components added
 * by name become tabs with the 1-based string ids "1", "2" and so on. onSelect receives the view's
 * selection changes, tracks the selected id and sends ChangeListeners a leave event, then an enter
 * event.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Panel;
import java.util.Vector;

/**	<b>Description:</b> Container that shows its components as the tabs
 *	of a tab view.
 */

public class TabPanel
extends Panel
implements ComponentContainer, SelectionListener2
{
	public Grid2	view;
	public Vector	listeners;
	public int		selectedIndex;
	
	public TabPanel()
	{
	    Font defaultFont = new Font("SansSerif", Font.PLAIN, 12);
		PropertyList	defaults = new PropertyList();
		
		setLayout(new BorderLayout());

		listeners = new Vector();
		selectedIndex = -1;
		
		view = new Grid2();
		defaults.clear();
		defaults.put("marginWidth", 4);
		defaults.put("tabsPerRow", 0);
        defaults.put("font", defaultFont);
		view.applyProperties(defaults);

		// super.add is needed because the overridden add(String, Component) would turn the view
		// itself into a tab.
		super.add("Center", view);
		
		view.addSelectionListener(this);
	}

	@Override
	public Component add(String name, Component comp)
	{
		// The new id is one past the current count, so the first component gets id "1" and its
		// name becomes the tab label.
		int	tabCount = (Integer) view.getProperty("tabCount");
		view.addTab(Integer.toString(tabCount + 1), name, null, comp);
		
		return comp;
	}

	@Override
	public int getPanelCount()
	{
		return (Integer) view.getProperty("tabCount");
	}

	@Override
	public String getComponentName(int index)
	{
		return (String) view.getTabProperty(Integer.toString(index), "tabLabel");
	}

	@Override
	public Component getComponentAt(int index)
	{
		// Ids are 1-based while the view's component list is 0-based, so id 1 maps to component 0.
		return view.getComponent(index - 1);
	}

	@Override
	public void showFirst()
	{
		view.setActiveTab("1");
	}

	@Override
	public void showPrevious()
	{
		int i = (Integer) view.getProperty("activeTabNum");
		if (i > 0) i--;
		view.showTab(i, false);
	}

	@Override
	public void showNext()
	{
		int tc = (Integer) view.getProperty("tabCount");
		int at = (Integer) view.getProperty("activeTabNum");
		if (at < tc) at++;
		view.showTab(at, false);
	}
	
	public void selectTab(int tab)
	{
		view.showTab(tab - 1, false);
	}

	@Override
	public Component getSelectedComponent()
	{
		// Null before any selection, or when the stored id is above the tab count.
		if (selectedIndex == -1 || selectedIndex > getPanelCount())
			return null;
		
		return getComponentAt(selectedIndex);
	}

	@Override
	public int indexOfComponent(Component component)
	{
		if (selectedIndex == -1) return 0;
		return selectedIndex;
	}
	
	@Override
	public void onSelect(SelectionEvent event)
	{
		if (event != null)
		{
			// Reselecting the current id fires no events.
			int	index = Integer.parseInt(event.getTabId());
			
			if (index != selectedIndex)
			{
				if (selectedIndex != -1)
				{
					// 1: the current tab is being left; a listener may consume it to stay
					PanelFocusEvent leave = new PanelFocusEvent(this, 1, selectedIndex);
					fireTabEvent(leave);
					if (leave.isConsumed())
					{
						// When a listener consumes the leave event, the old tab is shown again,
						// and the enter event below reports the old index.
						index = selectedIndex;
						selectTab(index);
					}
				}
				
				fireTabEvent(new PanelFocusEvent(this, 0, index));
				selectedIndex = index;
			}
		}
	}
	
	public void addListener (ChangeListener listener)
	{
		// Listeners are called in registration order, and a listener added twice is called twice.
		listeners.addElement(listener);
	}
	
	private void fireTabEvent (PanelFocusEvent event)
	{
		for (int i=0; i<listeners.size(); i++)
			((ChangeListener)listeners.elementAt(i)).handleTaskChange(event);
	}
}
