package unnamed;

//********************************************************************************
// Interface TreeNodeListener
//********************************************************************************

public interface TreeNodeListener
{
	/**
	 * Each callback receives the node the change concerns.
	 */
	public void nodeExpanded(TreeNode parent);
	
	public void nodeCollapsed(TreeNode parent);
	
	public void nodeSelected(TreeNode parent);
	
	public void nodeAttached(TreeNode parent);
	
	public void nodeRefreshed(TreeNode parent);
	
	public void nodeChanged(TreeNode parent);
	
	public void nodeMoved(TreeNode parent);
}
//END - interface TreeNodeListener


// END - TreeNodeListener.java
