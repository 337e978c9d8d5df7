/*
 * Fills an IconTable with one row per tree node and turns table events back into node actions.
 * structureChanged resets the row counter and calls refreshAll. Each nodeRefreshed call then
 * appends a row and tags its node with that row's id. valueChanged finds the tagged node under the
 * last node given to nodeCreated, then selects, toggles or activates it. rowIndex is shared by
 * refreshing and event handling.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Scrollbar;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

/**	<b>Description:</b> Tree view that shows a hierarchy of tree nodes and
 *	forwards selection and expand events to them.
 */

public class TableModelImpl
extends IconTable
implements TreeNodeListener, ValueListener
{
	public TreeNode		lastNode = null;
	public int			rowIndex = -1;
	public String			toolkitClass;
	public String			javaVersion;
	public boolean			initialized = false;
	public boolean		hasHeader;
	public boolean		confirmOnEnter;
	
	public TableModelImpl(boolean confirmOnEnter, boolean hasHeader)
	{
	    Font defaultFont = new Font("SansSerif", Font.PLAIN, 12);
		this.confirmOnEnter = confirmOnEnter;
		this.hasHeader = hasHeader;
		PropertyList	defaults = new PropertyList();
        
        this.setIndexProvider(new ScaledCalculator());
		defaults.clear();
        defaults.put("blankBackground", Color.white);
		defaults.put("cellDefaults", true);
		defaults.put("cellFont", defaultFont);
		defaults.put("horizontalSizePolicy", 0);
		defaults.put("verticalSizePolicy", 0);
		defaults.put("hsbDisplayPolicy", "DISPLAY_AS_NEEDED");
		defaults.put("vsbDisplayPolicy", "DISPLAY_AS_NEEDED");
		super.applyProperties(defaults);
	}
	
	public void nodeCreated(TreeNode node)
	{
		// Until a node is created, valueChanged ignores every table event.
		lastNode = node;
	}
	
	/**
	 * rowIndex restarts at 0 so rows added through nodeRefreshed are numbered from 0. Layout stays
	 * frozen during the rebuild, and the table listener is registered only once.
	 */
	public void structureChanged(TreeNode node)
	{
		rowIndex = 0;
        this.setProperty("layoutFrozen", true);
            node.refreshAll();
        this.setProperty("layoutFrozen", false);
		if (initialized == false)
		{
			super.addTableListener(this);
			initialized = true;
		}
	}
	
	public void nodeRefreshed(TreeNode node)
	{
		// The first row (index 0) is forced to have children and be expanded. With hasHeader every
		// row is indented one extra level.
		int		depth = node.getLevel();
		boolean	hasChildren = node.hasChildren();
		boolean	expanded = node.isExpanded();
		boolean	selected = (node == node.getSelected());
		Image	icon = node.getIcon();
		String		text = node.getName();
		
		if (rowIndex == 0)
		{
			hasChildren = expanded = true;
		}

		if (hasHeader) depth++;

		// The RowId tag lets valueChanged map a row back to this node; with hasHeader set, a level
		// 2 node added fourth gets depth 3 and row id 3.
		node.filter = new RowId(rowIndex);
		super.addRow(depth, hasChildren, expanded, -1, icon, text);
		
		if (selected)
			super.selectRow(rowIndex, false);
		
		rowIndex++;
	}

	public void nodeExpanded(TreeNode node)
	{
	    // Acts on the row last stored in rowIndex, not on a row looked up from the node.
	    super.expandRow(rowIndex, false);
	}
	
	public void nodeCollapsed(TreeNode node)
	{
	    super.collapseRow(rowIndex, false);
	}
	
	public void focusRequested(TreeNode node)
	{
		super.requestFocus();
	}
	
	public void nodeSelected(TreeNode node) { }
	
	@Override
	public void valueChanged(CellEvent evt)
	{
		rowIndex = evt.getRowIndex();
		if (this.lastNode == null) { return; }
		TreeNode node = this.lastNode.findNode(new RowId(rowIndex));
		
		if (node == null) { return; }
		
		// Type 5016 selects the node and toggles it only when confirmOnEnter is set.
		if (evt.getEventType() == 5016)
		{
			node.select();
			if (confirmOnEnter)
			{
				node.toggleExpanded();
				return;
			}
		}

		else if (evt.getEventType() == 5017)
		{
			node.select();
			if (node.hasChildren())
			{
				if (confirmOnEnter)
				{
					node.toggleExpanded();
					return;
				}

				try
				{
					// Without confirmOnEnter, a parent toggles only on Enter. A trigger that is
					// not a KeyEvent fails the cast, and a null one fails the call; both end in
					// the catch.
					KeyEvent	ke = (KeyEvent)evt.getTriggerEvent();
					if (ke.getKeyCode() != KeyEvent.VK_ENTER) return;
					node.toggleExpanded();
				}
				catch (Exception e) { return; }
			}
			else
			{
				// Leaf nodes are activated rather than toggled.
				node.activate();
			}
		}
	}
	
	public void setScrollbarValues(Scrollbar sb, int value, int portion, int min, int max)
	{
		// An empty or inverted range sets nothing, and the toolkit name and Java version are read
		// once and cached.
		if (min < max)
		{
			if (toolkitClass == null)
			{
				toolkitClass = Toolkit.getDefaultToolkit().getClass().toString();
				javaVersion = System.getProperty("java.version");
			}
			if (toolkitClass.indexOf("sun.awt") != -1)
			{
				// the visible amount is added to the maximum
				sb.setValues(value, portion, min, max + portion);
			}
			else if (toolkitClass.indexOf("ms.awt") != -1 && javaVersion.equals("1.1"))		// Microsoft JDK 1.1
			{
				sb.setValues(value, portion, min, max);
			}
			else
			{
				// AWT limits value to maximum minus visible amount, so adding portion makes max
				// reachable: value 10, portion 20 and range 0..100 give setValues(10, 20, 0, 120).
				sb.setValues(value, portion, min, max + portion);
			}
		}
	}
}
