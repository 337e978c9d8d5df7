package unnamed;

import java.awt.Image;

//********************************************************************************
// Class TreeNode
//********************************************************************************

public class TreeNode implements TreeNodeOwner,TreeDisplay
{
	/**
	 * Nodes linked by addChild share one TableState, which holds the selected node, the root used
	 * for searches and the registered listeners.
	 */
	public TableState tree;
	
	 // OPTION: hide these for encapsulation, add accessors
	public TreeNode     parent = null;
	public TreeNode[]   children = null;
	public int          childCount = 0;
	public int          level = 0;
	public String       name;
	public Image        icon;
	public String       description;
	public String       tooltip;
	public String       tag;
	public boolean      expanded;
		
	public NodeFilter filter;
		
	//--------------------------------------------------------------------------
	// Method - TreeNode()
	//
	public TreeNode(TreeNodeListener model,String name,String desc,String tooltip,Image icon,String tag)
	{
		this.name = name;
		this.icon = icon;
		this.description = desc;
		this.tooltip = tooltip;
		this.tag = tag;
		
		expanded = false;
		
		// tree is still null at this point, so every node starts with its own TableState built
		// around itself; addChild later swaps a child's state for its parent's.
		if(tree == null)
		{
			tree = new TableState(model,this,null);
			tree.model.nodeCreated(this);
		}
	}
	
	//--------------------------------------------------------------------------
	// Method - addChild()
	//
	public TreeNode addChild(TreeNode child)
	{
		// The child takes this node's TableState, so listeners registered anywhere in the tree also
		// receive events fired by this child.
		child.parent = this;
		// Levels count depth from the node that started the tree: a root child is level 1, its
		// child level 2.
		child.level = level+1;
		child.tree = tree;
		// A child that already has children adds them again in place, which passes the new level
		// and TableState on to every descendant.
		int grandChildCount = child.childCount;
		child.childCount = 0;
		for(int i=0; i<grandChildCount; i++)
			child.addChild(child.children[i]);
		
		if(children == null)
		{
			// Fixed capacity: adding a 65th child throws ArrayIndexOutOfBoundsException.
			children = new TreeNode[64]; // ENHANCE: change dynamically
			childCount = 0;
		}
		
		children[childCount] = child;
		childCount++;
		
		return child;
	}
	
	//--------------------------------------------------------------------------
	// Method - getName()
	//
	public String getName()
	{
		return(name);
	}
	
	//--------------------------------------------------------------------------
	// Method - getDescription()
	//
	public String getDescription()
	{
		return(description);
	}
	
	//--------------------------------------------------------------------------
	// Method - getTooltip()
	//
	public String getTooltip()
	{
		return(tooltip);
	}
	
	//--------------------------------------------------------------------------
	// Method - getIcon()
	//
	public Image getIcon()
	{
		return(icon);
	}
	
	//--------------------------------------------------------------------------
	// Method - getLevel()
	//
	public int getLevel()
	{
		return(level);
	}
	
	//--------------------------------------------------------------------------
	// Method - select()
	//
	public void select()
	{
		// This node becomes the one getSelected returns for every node sharing this TableState;
		// then the model and listeners are told (event code 3).
		tree.selected = this;
		
		tree.model.nodeSelected(this);
		
		fireEvent(new TreeContainerEvent(this,3));
	}
	
	//--------------------------------------------------------------------------
	// Method - getSelected()
	//
	public TreeNode getSelected()
	{
		return(tree.selected);
	}
	
	//--------------------------------------------------------------------------
	// Method - activate()
	//
	public void activate()
	{
		fireEvent(new TreeContainerEvent(this,4));
	}
	
	//--------------------------------------------------------------------------
	// Method - hasChildren()
	//
	public boolean hasChildren()
	{
		// expand, collapse and toggleExpanded do nothing on a node without children.
		if(childCount <= 0)
			return(false);
		return(true);
	}
	
	//--------------------------------------------------------------------------
	// Method - isExpanded()
	//
	public boolean isExpanded()
	{
		return(expanded);
	}
	
	//--------------------------------------------------------------------------
	// Method - expand()
	//
	public void expand()
	{
		// The model is notified before the flag changes, and listeners only after it, with event
		// code 0.
		if(hasChildren())
		{
			tree.model.nodeExpanded(this);
			expanded = true;
			fireEvent(new TreeContainerEvent(this,0));
		}
	}
	
	//--------------------------------------------------------------------------
	// Method - collapse()
	//
	public void collapse()
	{
		if(hasChildren())
		{
			// Same order as expand: model first, then the flag, then listeners with event code 1.
			tree.model.nodeCollapsed(this);
			expanded = false;
			fireEvent(new TreeContainerEvent(this,1));
		}
	}
	
	//--------------------------------------------------------------------------
	// Method - toggleExpanded()
	//
	public void toggleExpanded()
	{	
		// Cells get two events per toggle: 0 or 1 from expand or collapse, then 2.
		if(hasChildren())
		{
			if(isExpanded())
				collapse();
			else
				expand();
			
			fireEvent(new TreeContainerEvent(this,2));
		}
	}
	
	//--------------------------------------------------------------------------
	// Method - findNode()
	//
	public TreeNode findNode(NodeFilter filter)
	{
		// The search always starts at tree.root, whichever node it is called on.
		return(tree.root.findNodeIn(filter));
	}
	
	//--------------------------------------------------------------------------
	// Method - findNodeIn()
	//
	public TreeNode findNodeIn(NodeFilter filter)
	{
		// Depth-first pre-order: a node is tested before its children and the first match wins.
		// Every node visited needs a non-null filter, or this throws NullPointerException.
		if(this.filter.accepts(filter))
			return(this);
		
		TreeNode found;
		for(int i=0; i<childCount; i++)
		{
			if((found = children[i].findNodeIn(filter)) != null)
				return(found);
		}
		return(null);
	}
	
	//--------------------------------------------------------------------------
	// Method - fireStructureChanged()
	//
	public void fireStructureChanged()
	{
		tree.model.structureChanged(tree.root);
	}
	
	//--------------------------------------------------------------------------
	// Method - refreshAll()
	//
	public void refreshAll()
	{
		// Pre-order: this node is reported before each of its subtrees.
		tree.model.nodeRefreshed(this);
		for(int i=0; i<childCount; i++)
			children[i].refreshAll();
	}
	
	//--------------------------------------------------------------------------
	// Method - requestFocus()
	//
	public void requestFocus()
	{
		tree.model.focusRequested(tree.root);
	}
	
	//--------------------------------------------------------------------------
	// Method - addListener()
	//
	public void addListener(TableCell listener)
	{
		// The 32 listener slots are shared by the whole tree. lastListener is the slot of the last
		// listener added.
		if(tree.listeners == null)
			tree.listeners = new TableCell[32]; // ENHANCE: change dynamically
		
		tree.lastListener++;
		tree.listeners[tree.lastListener] = listener;
	}
	
	//--------------------------------------------------------------------------
	// Method - fireEvent()
	//
	public void fireEvent(TreeContainerEvent evt)
	{
		// Slots 0 through lastListener inclusive are notified, in the order the listeners were
		// added.
		for(int i=0; i<=tree.lastListener; i++)
		{
			tree.listeners[i].onTreeListEvent(evt);
		}
	}
	
	//--------------------------------------------------------------------------
	// Method - toString()
	//
	public String toString()
	{
		// One line per node, in pre-order, indented three spaces per level. A root "a" with child
		// "b" gives "a\n   b".
		String s="";
		
		for(int i=0; i<level; i++)
			s += "   ";
		s += name;
		
		for(int i=0; i<childCount; i++)
			s += "\n"+children[i].toString();
		
		return(s);
	}
}
//END - class TreeNode


// END - TreeNode.java
