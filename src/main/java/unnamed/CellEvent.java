package unnamed;

import java.awt.AWTEvent;

/**
 * A GridEvent under the names the tree view and its ValueListeners read.
 */
public class CellEvent extends GridEvent
{
	public CellEvent(Object source, int type, int rowType, int row, int columnType, int column, AWTEvent trigger, Object data)
	{
		super(source, type, rowType, row, columnType, column, trigger, data);
	}

	public int getRowIndex() { return getRow(); }

	public int getEventType() { return getType(); }

	public AWTEvent getTriggerEvent() { return getEvent(); }
}
