package unnamed;

public class CellState extends CellData
{

   public boolean visible;
   public boolean expanded;
   public int depth;
   public int rowHeight;

   /**
    * Defaults: not visible, expanded, depth 0; new rows copy them through ensureBuffer.
    */
   public CellState()
   {
      super();
      visible = false;
      expanded = true;
      depth = 0;
      rowHeight = 0;
      dirty = false;
   }

   /**
    * Copies every tree field so a row starts equal to its template.
    */
   public CellState(CellState cellStyle)
   {
      super(cellStyle);

      visible = cellStyle.visible;
      expanded = cellStyle.expanded;
      depth = cellStyle.depth;
      rowHeight = cellStyle.rowHeight;
      dirty = cellStyle.dirty;
   }

}
