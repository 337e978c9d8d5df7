package unnamed;

import java.awt.AWTEvent;

/**
 The user has interacted with one of the panels, gaining or losing focus.
 Event ids: 0 when the panel receives focus, 1 when it loses focus.

 @see java.awt.AWTEvent
 */

public class PanelFocusEvent extends AWTEvent
{

    /**
     Constructor used by clients creating new AWT components.
     @param target The target of the event.
     @param id The event id.
     @param pid The panel identifier.
     */
    public PanelFocusEvent(Object target, int id, int pid)
    {
        super(target, id);
        panelId = pid;
        // A new event always starts unconsumed. consume and isConsumed use this class's own field.
        consumed = false;
    }

    /**
     Get panel identifier for the panel receiving/losing focus.  This is
     the current container or panel of the field being edited.
     @return int - the panel identifier
     */
    public int getPanelId()
    {
        return panelId;
    }

    /**
     Convert the event to a string class identifier, string.
     @return string - name of class with field data
     */
    public String toString()
    {
        String s = "event=" + super.toString() + " id=" + getID() + " pid=" + panelId + " ";
        
        // Only ids 0 and 1 are named. Any other id leaves the name empty.
        switch(getID())
        {
        case 0:
            s += "PANEL_RECV_FOCUS";
            break;
        case 1:
            s += "PANEL_LOST_FOCUS";
            break;
        }
        return s;
    }

    /**
     @see java.awt.AWTEvent
     */
    public void consume()
    {
        consumed = true;
    }

    /**
     Returns whether <code>consume</code> has been called on this event.

     @see java.awt.AWTEvent
     */
     public boolean isConsumed()
    {
        return consumed;
    }

    public boolean consumed;
    public int panelId;
}
