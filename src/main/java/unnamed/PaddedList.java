package unnamed;

import java.awt.Dimension;
import java.awt.List;

/**
 * This class is an implementation of an AWT <code>List</code> with
 * extra height (equal to <code>extraHeight</code>) in its
 * internal representation.
 */
public class PaddedList extends List {

/**
 * Set this number to the number of extra pixels below list items
 * that should be included in the control's height here.
 */  

  public static int extraHeight = 4;

/**
 * Creates a new <code>PaddedList</code> control which displays
 * <code>rows</code> lines.
 * @param rows The number of lines the new list will display.
 */
  public PaddedList(int rows) {
    super(rows);
  }

/**
 * Returns the minimum size of this <code>PaddedList</code> object.
 * @return <code>Dimension</code>.
 * @see <code>List</code>
 */
  public Dimension getMinimumSize() {
    // Each size is the list's own size plus extraHeight, for example 80 becomes 84.
    Dimension d = super.getMinimumSize();
    // extraHeight is static, so changing it affects the next layout of every PaddedList.
    d.height+=extraHeight;
    return d;
  }

/**
 * Returns the preferred size of this <code>PaddedList</code> object.
 * @return <code>Dimension</code>.
 * @see <code>List</code>
 */
  public Dimension getPreferredSize() {
    Dimension d = super.getPreferredSize();
    d.height+=extraHeight;
    return d;
  }

/**
 * Returns the maximum size of this <code>PaddedList</code> object.
 * @return <code>Dimension</code>.
 * @see <code>List</code>
 */
  public Dimension getMaximumSize() {
    // The maximum is padded too, so minimum, preferred and maximum stay consistent for layout
    // managers.
    Dimension d = super.getMaximumSize();
    d.height+=extraHeight;
    return d;
  }

}
