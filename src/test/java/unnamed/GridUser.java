// Drives a grid as its user does: mouse presses and keys dispatched to it on the event thread.
package unnamed;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public class GridUser {

	public static void onEventThread(Runnable work) {
		try {
			EventQueue.invokeAndWait(work);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	public static void pressAt(Component target, int x, int y, int clicks) {
		onEventThread(() -> target.dispatchEvent(new MouseEvent(target, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, clicks, false)));
	}

	// A press in the middle of the cell (rowType 0 heading, 1 content; a content column).
	public static void press(Grid grid, int rowType, int row, int col, int clicks) {
		Rectangle cell = grid.getCellRectangle(rowType, row, 1, col, true);
		pressAt(grid, cell.x + cell.width / 2, cell.y + cell.height / 2, clicks);
	}

	// Straight to the grid's key handling: the focus manager holds back keys for a grid not shown.
	public static void key(Grid grid, int keyCode) {
		onEventThread(() -> grid.processKeyEvent(new KeyEvent(grid, KeyEvent.KEY_PRESSED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED)));
	}

	public static void set(Grid grid, Object... namesAndValues) {
		PropertyList list = new PropertyList();
		for (int i = 0; i < namesAndValues.length; i += 2)
			list.set((String) namesAndValues[i], namesAndValues[i + 1]);
		onEventThread(() -> grid.setValues(list));
	}
}
