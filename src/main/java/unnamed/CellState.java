package unnamed;

public class CellState extends CellData
{

   public boolean expands;
   public boolean expanded;
   public int depth;
   public int rowHeight;

   /**
    * Defaults: no box, expanded, depth 0; new rows copy them through ensureBuffer.
    */
   public CellState()
   {
      super();
      expands = false;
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

      expands = cellStyle.expands;
      expanded = cellStyle.expanded;
      depth = cellStyle.depth;
      rowHeight = cellStyle.rowHeight;
      dirty = cellStyle.dirty;
   }

}
