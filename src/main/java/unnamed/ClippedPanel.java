package unnamed;

import java.awt.Component;
import java.awt.Panel;
import java.awt.Rectangle;

/**
 This special Panel class is used to clip its child component to a
 given rectangle.
 */

public class ClippedPanel extends Panel
{
    
    /**
     Constructor, simply sets the layout for absolute placement of the Child
     component at all times.
     */
    public ClippedPanel()
    {
        // With no layout manager, the bounds set in layoutChild are kept.
        setLayout(null);
    }

    public Component getChild()
    {
        return child;
    }

    /**
     Lays out the contained component, the buffered child.
     @param cell The cell as seen by the table (coordinates).
     @param clip The clipped rectangular coordinates of the cell entry
     */
    public void layoutChild(Rectangle cell, Rectangle clip)
    {
        // The child is offset so it stays at its table position while the panel covers only the
        // clip. For example, cell x 100 and clip x 120 put the child at -20. child must be set
        // before this is called.
        child.setBounds(cell.x-clip.x, cell.y-clip.y,
                cell.width, cell.height);
        setBounds(clip.x, clip.y, clip.width, clip.height);
    }

    public Component child;
}
