package unnamed;

import java.util.EventListener;

/**
 * Told when a page or tab of a ComponentContainer is entered (id 0) or left (id 1); consuming a
 * leave event keeps the panel shown.
 */
public interface ChangeListener extends EventListener
{
	public void handleTaskChange(PanelFocusEvent event);
}
