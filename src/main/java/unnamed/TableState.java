package unnamed;

/**
 This class manages the state of the table component as it is
 being created.
 */

public class TableState
{
    public TableState(TreeNodeListener model, TreeNode root,
               TreeNode selected)
    {
        this.model = model;
        this.root = root;
        this.selected = selected;
        // -1 means no listener is registered.
        lastListener = -1;
        // Starts with room for 32 listeners.
        listeners = new TableCell[32];
        // root must not be null. The root starts expanded.
        root.expanded = true;
    }

    public TreeNodeListener model;    /* Node tree listener (root)    */
    public TreeNode root;             /* Root of the tree                */
    public TreeNode selected;         /* Selected node                   */
    public int lastListener;          /* Index of the last listener      */
    public TableCell listeners[];     /* Listeners registered            */
}
