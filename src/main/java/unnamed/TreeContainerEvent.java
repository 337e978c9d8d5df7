package unnamed;

import java.awt.AWTEvent;

/**
 The <code>TreeContainerEvent</code> class represents events that occur within
 the containers of a tree: opening, closing, toggling, selecting and
 double clicking.
 */
public class TreeContainerEvent extends AWTEvent
{
    public TreeContainerEvent(Object target, int id)
    {
    super(target, id);
    }

    public String toString()
        {
        String s = "event=" + super.toString() + " id=";
        // Ids 0 to 4 are named. Any other id leaves the name empty.
        switch(getID())
        {
            case 0:                    s += "OPEN_CONTANIER";
                       break;
            case 1:                    s += "CLOSE_CONTANIER";
                       break;
            case 2:                    s += "TOGGLE_CONTANIER";
                       break;
            case 3:                    s += "SELECT";
                       break;
            case 4:                    s += "DOUBLE_CLICK";
                       break;
        }
            return s;
        }
}
