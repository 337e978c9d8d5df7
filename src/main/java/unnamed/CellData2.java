package unnamed;

import java.awt.Image;

/**
 * Holds one tree row's label, icon, flags, user object and depth; nothing checks or links the
 * fields.
 */
public class CellData2 {

  public String label;
  public Image icon;

  public boolean expanded;
  public boolean expands;

  public Object userObject;

  public int depth;

}
