package unnamed;

import java.awt.Image;

/**
 * Holds one cell's label, icon, flags, user object and index; nothing checks or links the fields.
 */
public class CellData2 {

  public String label;
  public Image icon;

  public boolean selected;
  public boolean editable;

  public Object userObject;

  public int index;

}
