package unnamed;

/**
 * Receives the events a tree of TreeNodes fires (see TreeContainerEvent for the ids).
 */
public interface TableCell
{
	public void onTreeListEvent(TreeContainerEvent e);
}
