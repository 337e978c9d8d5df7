/*
 * Callbacks a TreeNode makes on its model: on construction, on selection, on refresh of each node
 * in a subtree and just before the expanded flag changes. Structure changes and focus requests are
 * passed the root.
 */
package unnamed;

//********************************************************************************
// Interface TreeNodeListener
//********************************************************************************

public interface TreeNodeListener
{
	public void nodeCreated(TreeNode node);
	
	public void structureChanged(TreeNode node);
	
	public void nodeRefreshed(TreeNode node);
	
	public void nodeExpanded(TreeNode node);
	
	public void nodeCollapsed(TreeNode node);
	
	public void nodeSelected(TreeNode node);
	
	public void focusRequested(TreeNode node);
}
//END - interface TreeNodeListener


// END - TreeNodeListener.java
