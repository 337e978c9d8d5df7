package unnamed;

import java.util.EventListener;

/**
 A listener that responds to requests to resolve concepts to
 values.
 */
public interface ValueResolver extends EventListener
{
    /**
     * Returns the string value of the concept in the event.
     */
    public String resolve(ValueEvent evt);
}
