package unnamed;

import java.awt.AWTEvent;

/**
 * What happened in a grid (its type, e.g. 5016 row selected), where (row and column, each with its
 * region type: 0 heading, 1 content) and the mouse or key event that caused it.
 */
public class GridEvent extends AWTEvent
{
	public int			rowType;
	public int			row;
	public int			columnType;
	public int			column;
	public AWTEvent		trigger;
	public Object		data;

	public GridEvent(Object source, int type, int rowType, int row, int columnType, int column, AWTEvent trigger, Object data)
	{
		super(source, type);
		this.rowType = rowType;
		this.row = row;
		this.columnType = columnType;
		this.column = column;
		this.trigger = trigger;
		this.data = data;
	}

	public int getType() { return getID(); }

	public AWTEvent getEvent() { return trigger; }

	public int getRowType() { return rowType; }

	public int getRow() { return row; }

	public int getColumn() { return column; }
}
