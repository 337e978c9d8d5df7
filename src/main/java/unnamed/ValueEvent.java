package unnamed;

import java.awt.AWTEvent;

/**
 An event representing requests to resolve the value of
 some concept to some string value.
 */

public class ValueEvent extends AWTEvent
{
    /**
     * The value stays null until a resolver supplies one.
     */
    public ValueEvent(Object target, int id)
    {
        super(target, id);
        value = null;
    }

    public ValueEvent(Object target, int id, String value)
    {
        super(target, id);
        this.value = value;
    }

    public String getValue()
    {
        return value;
    }

    public String value;

    public String toString()
    {
            return "event=" + super.toString();
    }
}
