package unnamed;

/**
 * Tag that TreeNode.findNode compares against each node's own tag.
 */
public interface NodeFilter
{
	public boolean accepts(NodeFilter filter);
}
