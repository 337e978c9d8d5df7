package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**	<b>Description:</b> Tab view: a row of tab labels above a page that
 *	shows the active tab's component. Each tab is a CellContent (caption its
 *	id, text its label, inner its component); the components are the view's
 *	own children in tab order. Properties are those of TabStyle.
 */
public class Grid2
extends BufferedPanel
{
	// Space above and below a label, how much higher the active tab stands, and the gap between
	// the page's frame and the tab's component, in pixels.
	public static final int	TAB_PADDING = 3;
	public static final int	RAISE = 2;
	public static final int	PAGE_INSET = 2;

	public Vector		tabs;
	public Vector		listeners;
	public int			activeTab;
	public CellContent	focusedTab;
	public boolean		focused;
	public int			marginWidth;
	public int			tabsPerRow;
	public int			tabHeight;
	public int			barHeight;

	public Grid2()
	{
		store = new TabStyle();
		tabs = new Vector();
		listeners = new Vector();
		activeTab = 0;
		focusedTab = null;
		focused = false;

		setLayout(null);
		setBuffered(true);
		setFocusable(true);

		GridKeyHandler handler = new GridKeyHandler(this);
		addKeyListener(handler);
		addMouseListener(handler);
		addFocusListener(handler);
	}

	public void applyProperties(PropertyList list) { setValues(list); }

	public Object getProperty(String name) { return getValue(name); }

	public void applyAttributes(PropertyList src)
	{
		super.applyAttributes(src);

		for (int i = 0; i < src.size(); i++)
		{
			Attribute at = src.get(i);

			// key 0x11: marginWidth, the space left and right of each label
			if (at.key == 0x11)
			{
				marginWidth = (Integer) at.value;
				at.handled = true;
			}

			// key 0x18: tabsPerRow, 0 for all tabs in one row
			if (at.key == 0x18)
			{
				tabsPerRow = (Integer) at.value;
				at.handled = true;
			}
		}
		invalidate();
	}

	public Object getAttributeValue(int key)
	{
		// key 0x04: activeTabNum, 0-based; key 0x16: tabCount
		if (key == 0x04) return new Integer(activeTab);
		if (key == 0x16) return new Integer(tabs.size());
		return super.getAttributeValue(key);
	}

	public void addSelectionListener(SelectionListener2 listener)
	{
		listeners.addElement(listener);
	}

	/**
	 * The first tab added is the active one; the others' components start hidden.
	 */
	public void addTab(String id, String label, Image image, Component component)
	{
		CellContent tab = new CellContent(this);

		tab.caption = id;
		tab.inner = component;
		tab.setFont(getFont());
		tab.setText(label);
		tab.setIcon(image);

		component.setVisible(tabs.size() == activeTab);
		tabs.addElement(tab);
		add(component);

		if (focusedTab == null) focusedTab = tab;
	}

	public CellContent findTab(String id)
	{
		for (int i = 0; i < tabs.size(); i++)
		{
			CellContent tab = (CellContent) tabs.elementAt(i);
			if (tab.caption.equals(id)) return tab;
		}
		return null;
	}

	// Only the label is read back; null for an unknown id or any other name.
	public Object getTabProperty(String id, String name)
	{
		CellContent tab = findTab(id);

		if (tab == null || !name.equals("tabLabel")) return null;
		return tab.text;
	}

	public void setActiveTab(String id)
	{
		CellContent tab = findTab(id);

		if (tab != null) activateTab(tab, false);
	}

	// pos is 0-based; a position out of range is ignored.
	public void showTab(int pos, boolean takeFocus)
	{
		if (pos < 0 || pos >= tabs.size()) return;
		activateTab((CellContent) tabs.elementAt(pos), takeFocus);
	}

	/**
	 * Shows the tab's component, hides the one shown before and tells the listeners, also when
	 * the tab was already active. With takeFocus the focus mark moves to the tab as well.
	 */
	public void activateTab(CellContent tab, boolean takeFocus)
	{
		getComponent(activeTab).setVisible(false);
		activeTab = tabs.indexOf(tab);
		tab.inner.setVisible(true);

		if (takeFocus) focusedTab = tab;
		validate();
		repaintAll();

		SelectionEvent event = new SelectionEvent(this, tab.caption);
		for (int i = 0; i < listeners.size(); i++)
			((SelectionListener2) listeners.elementAt(i)).onSelect(event);
	}

	/**
	 * Moves the focus mark to the next or previous tab, going round at either end.
	 */
	public void moveFocus(boolean forward, KeyEvent event)
	{
		int count = tabs.size();

		if (count == 0) return;

		int pos = (focusedTab == null) ? activeTab : tabs.indexOf(focusedTab);
		pos = (pos + (forward ? 1 : count - 1)) % count;
		focusedTab = (CellContent) tabs.elementAt(pos);

		event.consume();
		repaintAll();
	}

	public void handleMousePressed(MouseEvent event)
	{
		for (int i = 0; i < tabs.size(); i++)
		{
			CellContent tab = (CellContent) tabs.elementAt(i);

			if (getTabBounds(tab).contains(event.getX(), event.getY()))
			{
				requestFocus();
				activateTab(tab, true);
				return;
			}
		}
	}

	public int getTabWidth(CellContent tab)
	{
		return tab.iconWidth + tab.textWidth + 2 * marginWidth;
	}

	// The tab's place in the bar, as an inactive tab; the active one is drawn RAISE higher.
	public Rectangle getTabBounds(CellContent tab)
	{
		return new Rectangle(tab.offsetX, tab.offsetY, getTabWidth(tab), tabHeight);
	}

	/**
	 * Places the tabs from the top left, tabsPerRow to a row (0: all in one row), below the space
	 * the active tab rises into; barHeight is where the page begins.
	 */
	public void layoutTabs()
	{
		int perRow = (tabsPerRow > 0) ? tabsPerRow : tabs.size();
		int x = 0, y = RAISE;

		tabHeight = 0;
		for (int i = 0; i < tabs.size(); i++)
		{
			CellContent tab = (CellContent) tabs.elementAt(i);
			tabHeight = Math.max(tabHeight, Math.max(tab.textHeight, tab.iconHeight) + 2 * TAB_PADDING);
		}

		for (int i = 0; i < tabs.size(); i++)
		{
			CellContent tab = (CellContent) tabs.elementAt(i);

			if (i > 0 && i % perRow == 0)
			{
				x = 0;
				y += tabHeight;
			}
			tab.offsetX = x;
			tab.offsetY = y;
			x += getTabWidth(tab);
		}
		barHeight = y + tabHeight;
	}

	// Every component gets the page, inside its frame.
	public void doLayout()
	{
		Dimension size = getSize();

		layoutTabs();
		for (int i = 0; i < getComponentCount(); i++)
			getComponent(i).setBounds(PAGE_INSET, barHeight + PAGE_INSET,
				size.width - 2 * PAGE_INSET, size.height - barHeight - 2 * PAGE_INSET);
	}

	// Wide enough for the tab rows and the widest component, high enough for the tallest.
	public Dimension getPreferredSize()
	{
		Dimension size = new Dimension(0, 0);

		layoutTabs();
		for (int i = 0; i < tabs.size(); i++)
		{
			CellContent tab = (CellContent) tabs.elementAt(i);
			Dimension d = tab.inner.getPreferredSize();

			size.width = Math.max(size.width, Math.max(d.width + 2 * PAGE_INSET, tab.offsetX + getTabWidth(tab)));
			size.height = Math.max(size.height, d.height + 2 * PAGE_INSET);
		}
		size.height += barHeight;
		return size;
	}

	public void paintContent(Graphics g, Rectangle clip)
	{
		Dimension size = getSize();

		g.setColor(getBackground());
		g.fillRect(0, 0, size.width, size.height);

		// The page's frame: light on the top and left, dark on the right and bottom.
		g.setColor(Color.white);
		g.drawLine(0, barHeight, size.width - 1, barHeight);
		g.drawLine(0, barHeight, 0, size.height - 1);
		g.setColor(Color.gray);
		g.drawLine(size.width - 1, barHeight + 1, size.width - 1, size.height - 1);
		g.drawLine(1, size.height - 1, size.width - 1, size.height - 1);

		for (int i = 0; i < tabs.size(); i++)
			paintTab(g, (CellContent) tabs.elementAt(i));
	}

	/**
	 * The active tab is raised and in the page's colour, reaching over the page's top line; the
	 * others are darker. The focused tab's label is framed while the view has the focus.
	 */
	public void paintTab(Graphics g, CellContent tab)
	{
		boolean active = (tabs.indexOf(tab) == activeTab);
		Rectangle r = getTabBounds(tab);

		if (active)
		{
			r.y -= RAISE;
			r.height += RAISE + 1;
		}

		g.setColor(active ? getBackground() : getBackground().darker());
		g.fillRect(r.x, r.y, r.width, r.height);
		g.setColor(Color.white);
		g.drawLine(r.x, r.y, r.x + r.width - 2, r.y);
		g.drawLine(r.x, r.y, r.x, r.y + r.height - 1);
		g.setColor(Color.gray);
		g.drawLine(r.x + r.width - 1, r.y + 1, r.x + r.width - 1, r.y + r.height - 1);

		Rectangle label = new Rectangle(r.x + marginWidth, r.y, tab.iconWidth + tab.textWidth, tabHeight);
		DrawUtil.drawImage(g, tab.icon, this, tab.iconWidth, tab.iconHeight, 0, label, label);
		label.x += tab.iconWidth;
		label.width -= tab.iconWidth;
		g.setColor(getForeground());
		DrawUtil.drawText(g, tab.text, tab.font, 0, label, label);

		if (focused && tab == focusedTab)
			g.drawRect(label.x - 2, label.y + (tabHeight - tab.textHeight) / 2 - 1,
				label.width + 3, tab.textHeight + 1);
	}
}
