package unnamed;

import java.util.EventListener;

/**
 * Callback for selection changes, delivered as a GridEvent.
 */
public interface SelectionListener extends EventListener
{
// Public methods

	public void selectionChanged(GridEvent event);

}
//END - interface SelectionListener


// END - SelectionListener.java
