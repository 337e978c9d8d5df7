package unnamed;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Label;
import java.awt.Panel;
import java.util.Vector;

/**
 * Each page is wrapped as LabeledPanel(name, BorderedPanel(component)) in a CardLayout. Page
 * indexes are 1-based, and current is -1 until a page has been shown.
 */
public class PagePanel extends Panel implements ComponentContainer
{
	public CardLayout layout = new CardLayout();
	public Vector     listeners;

	public int        current;

	// Constructor

	public PagePanel()
	{
		setLayout(layout);

		listeners = new Vector();
		current = -1;
	}

	// Public methods

	public Component add(String name, Component component)
	{
		BorderedPanel border = new BorderedPanel();

		border.add(component);

		return super.add(name, new LabeledPanel(name, border));
	}

	public int getPanelCount() { return super.getComponentCount(); }

	public String getComponentName(int index)
	{
		// The casts assume a LabeledPanel holds its Label at child 0 and its BorderedPanel at
		// child 1.
		LabeledPanel panel = (LabeledPanel)super.getComponent(index-1);
		Label label = (Label)panel.getComponent(0);

		return label.getText();
	}

	public Component getComponentAt(int index)
	{
		LabeledPanel	panel = (LabeledPanel)super.getComponent(index-1);
		BorderedPanel	border = (BorderedPanel)panel.getComponent(1);

		// The page component follows BorderedPanel's four border cells.
		return border.getComponent(4);
	}

	public void showFirst()
	{
		// Only acts if no page is shown yet or the current page is past page 1. Listeners get code
		// 1 for the page left, then code 0 for the page entered.
		if ((current > 1) || (current == -1))
		{
			if (current != -1) fireEvent(new PanelFocusEvent(this, 1, current));

			layout.first(this);

			current = 1;

			fireEvent(new PanelFocusEvent(this, 0, current));
		}
	}

	public void showPrevious()
	{
		// Steps back one page; does nothing while on page 1, which the layout also shows before any
		// page has been selected.
		if (current > 1)
		{
			if (current != -1) fireEvent(new PanelFocusEvent(this, 1, current));

			layout.previous(this);

			current--;

			fireEvent(new PanelFocusEvent(this, 0, current));
		}
	}

	public void showNext()
	{
		// Steps forward one page unless current already equals the page count. Before any page has
		// been selected the layout shows page 1, so the step leads to page 2.
		if (((current == -1) ? 1 : current) < getComponentCount())
		{
			if (current != -1) fireEvent(new PanelFocusEvent(this, 1, current));

			layout.next(this);

			current = (current == -1) ? 2 : current + 1;

			fireEvent(new PanelFocusEvent(this, 0, current));
		}
	}

	public Component getSelectedComponent()
	{
		if ((current != -1) && (current <= getComponentCount())) return getComponentAt(current);

		return null;
	}

	public int indexOfComponent(Component component) 
	{
		// The argument is not consulted: the result is the current index, or 0 before any page is
		// shown.
		if (current == -1) return 0;

		return current;
	}

	public void addListener(ChangeListener listener) { listeners.addElement(listener); }

	// Private methods

	private void fireEvent(PanelFocusEvent event) 
	{
		// Listeners are called in the order they were added.
		for (int i=0; i<listeners.size(); i++)
			((ChangeListener)listeners.elementAt(i)).handleTaskChange(event);
	}
}
//END - class PagePanel


// END - PagePanel.java
