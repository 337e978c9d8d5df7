package unnamed;

import java.util.EventListener;

/**
 * Callback for state changes, delivered as a PayloadEvent.
 */
public interface ChangeListener2 extends EventListener
{
// Public methods

	public void stateChanged(PayloadEvent event);

}
//END - interface ChangeListener2


// END - ChangeListener2.java
