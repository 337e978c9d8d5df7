/*
 * Row style that adds tree data to CellData: an expand-box flag, an expanded flag, depth and a
 * text width. The copy constructor carries all of these plus the measured flag into each new row.
 */
package unnamed;

public class CellState extends CellData
{

   public boolean expands;
   public boolean expanded;
   public int depth;
   public int textWidth;

   /**
    * Defaults: no box, expanded, depth 0; new rows copy them through createRow.
    */
   public CellState()
   {
      super();
      expands = false;
      expanded = true;
      depth = 0;
      textWidth = 0;
      measured = false;
   }

   public CellState(CellState cellStyle)
   {
      super(cellStyle);

      expands = cellStyle.expands;
      expanded = cellStyle.expanded;
      depth = cellStyle.depth;
      textWidth = cellStyle.textWidth;
      measured = cellStyle.measured;
   }

}
