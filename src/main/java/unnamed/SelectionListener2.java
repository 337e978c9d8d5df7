/*
 * Listener interface with one callback, onSelect, which receives a SelectionEvent.
 */
package unnamed;

import java.util.EventListener;

public interface SelectionListener2 extends EventListener
{

   public abstract void onSelect(SelectionEvent msg);

}
