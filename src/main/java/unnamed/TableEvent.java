package unnamed;

import java.awt.Component;
import java.awt.event.MouseEvent;

/**
 * TableEvents are fired by {@link TablePanel}s when rows are selected,
 * deselected, added or deleted.
 * <p>
 * Event ids: 0 row selected, 1 row deselected, 2 row added, 3 row deleted.
 *
 * @see TableListener
 * @see TablePanel
 */
public class TableEvent extends MouseEvent {

  /**
   * Creates a TableEvent without mouse data.
   *
   * @param source the Object that generated the event
   * @param id     the event's ID
   * @param row    the row which was selected, deselected, added or deleted
   */
  public TableEvent (Component source, int id, int row) {
    // Without mouse data, time, modifiers and click count are 0, the position is (-1, -1) and
    // popupTrigger is false.
    super(source, id, 0L, 0, -1, -1, 0, false);
    this.row = row;
  }

  public TableEvent (Component source, int id, long when, int modifiers, int x, int y, int clickCount, boolean popupTrigger, int row) {
    super(source, id, when, modifiers, x, y, clickCount, popupTrigger);
    this.row = row;
  }

  public int getRow() { return row; }

  /**
   * Set by both constructors; with id 3 it holds the index the row had before deletion.
   */
  public int row;

  /**
   * Returns true if button 3 is among the modifiers.
   */
  public boolean isPopupTrigger() { 
    // Decides from the modifiers only, whatever popupTrigger was passed to the constructor.
    int modifiers = super.getModifiers();
    if ((modifiers & MouseEvent.BUTTON3_MASK ) == 0) {
      return false;
    }
    else return true;
  }

  public String toString() { 
    int id = super.getID(); 
    String idstr = "hp.ov.awt.TableEvent[";
    switch (id) { 
    case 0:
      idstr += "ROW_SELECTED";
      break;
    case 1:
      idstr += "ROW_DESELECTED";
      break;
    case 2:
      idstr += "ROW_ADDED";
      break;
    case 3:
      idstr += "ROW_DELETED";
      break;
    // Ids outside 0 to 3 are shown as their number.
    default:
      idstr+=id;
      break;
    }
    return(idstr+",row="+row+"]"+" on "+getSource());
  }

}
