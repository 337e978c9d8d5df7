/*
 * Listener interface with one callback, onTableEvent, which receives a TableEvent.
 */
package unnamed;

import java.util.EventListener;

public interface TableListener extends EventListener
{

   public abstract void onTableEvent(TableEvent evt);

}
