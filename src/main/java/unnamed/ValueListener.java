package unnamed;

import java.util.EventListener;

/**
 * Callback for value changes, delivered as a CellEvent.
 */
public interface ValueListener extends EventListener
{
// Public methods

	public void valueChanged(CellEvent event);

}
//END - interface ValueListener


// END - ValueListener.java
