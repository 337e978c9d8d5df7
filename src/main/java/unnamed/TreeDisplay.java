package unnamed;

/**
 * Marks a node that a tree view displays.
 */
public interface TreeDisplay
{
}
