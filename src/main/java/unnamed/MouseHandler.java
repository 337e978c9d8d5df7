package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener of the tree view: a press on a row's +/- box expands or collapses that row. The
 * press is consumed, so the grid does not also select the row.
 */
public class MouseHandler extends MouseAdapter
{
	public IconTable	table;

	public MouseHandler(IconTable table)
	{
		this.table = table;
	}

	public void mousePressed(MouseEvent event)
	{
		if (!table.hitTestToggle(event.getX(), event.getY())) return;
		int row = table.getCellAtPoint(event.getX(), event.getY()).row;
		// Only rows with children (expands set) have a box.
		if (!((CellState)table.getRowAt(1, row).getStyle()).expands) return;
		table.changeRowExpansion(row, event, false, true, true);
		event.consume();
	}
}
