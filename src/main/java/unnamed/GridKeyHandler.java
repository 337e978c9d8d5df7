/*
 * Turns key presses on the owning Grid2 into focus moves or tab activation. It also keeps the
 * owner's focused flag in step with mouse presses and focus changes. On a focus change it repaints
 * just the focused tab, so the tab is redrawn in its new focus state.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**	<b>Description:</b> Keyboard, mouse and focus handler that forwards
 *	the events to its tab view.
 */

public class GridKeyHandler
implements KeyListener, MouseListener, FocusListener
{
	public Grid2		owner;
	
	public GridKeyHandler(Grid2 view)
	{
		owner = view;
	}
	
	@Override
	public void keyPressed (KeyEvent event)
	{
		// Right, Down and Tab move forward, Left and Up move back, and other keys are ignored.
		switch (event.getKeyCode())
		{
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_DOWN:
		case KeyEvent.VK_TAB:
			owner.moveFocus(true, event);
			break;
		
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_UP:
			owner.moveFocus(false, event);
			break;
		
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_SPACE:
			// Enter and Space do nothing while no tab holds focus.
			if (owner.focusedTab != null)
				owner.activateTab(owner.focusedTab, true);
			break;
		}
	}
	
	@Override
	public void keyReleased (KeyEvent event) {}

	@Override
	public void keyTyped (KeyEvent event) {}

	@Override
	public void mouseClicked (MouseEvent event) {}

	@Override
	public void mouseEntered (MouseEvent event) {}

	@Override
	public void mouseExited (MouseEvent event) {}

	@Override
	public void mousePressed (MouseEvent event)
	{
		// The flag is set before the owner handles the press.
		owner.focused = true;
		owner.handleMousePressed(event);
	}

	@Override
	public void mouseReleased (MouseEvent event) {}

	@Override
	public void focusGained (FocusEvent event)
	{
		owner.focused = true;
		// The repaint is skipped when no tab has focus or the view is not showing; otherwise only
		// that tab is redrawn, and the Graphics obtained here is disposed here.
		if (owner.focusedTab != null && owner.isShowing())
		{
			Graphics g = owner.getGraphics();
			owner.paintTab(g, owner.focusedTab);
			g.dispose();
		}
	}

	@Override
	public void focusLost (FocusEvent event)
	{
		owner.focused = false;
		if (owner.focusedTab != null && owner.isShowing())
		{
			Graphics g = owner.getGraphics();
			owner.paintTab(g, owner.focusedTab);
			g.dispose();
		}		
	}
}
