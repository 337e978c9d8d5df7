package unnamed;

/**
 This class manages the state of the table component as it is
 being created.
 */

public class TableState
{
    public TableState(TreeNodeListener model, TreeNode rowAxis,
               TreeNode columnAxis)
    {
        this.model = model;
        this.rowAxis = rowAxis;
        this.columnAxis = columnAxis;
        // -1 means no row is selected.
        selectedIndex = -1;
        // Starts with room for 32 cells.
        cells = new TableCell[32];
        // rowAxis must not be null. The row axis starts expanded.
        rowAxis.expanded = true;
    }

    public TreeNodeListener model;    /* Node tree listener (root)    */
    public TreeNode rowAxis;          /* Active row axis                 */
    public TreeNode columnAxis;       /* Active column axis              */
    public int selectedIndex;         /* Index of selected row           */
    public TableCell cells[];         /* Cells allocated                 */
}
