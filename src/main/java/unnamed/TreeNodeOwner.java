package unnamed;

/**
 * Marks a node that owns child nodes.
 */
public interface TreeNodeOwner
{
}
