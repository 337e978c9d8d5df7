package unnamed;

/**
 * Returns an offset for an index; this implementation always returns 0.
 */
public class IndexProvider {

  /**
   * Every index maps to offset 0.
   */
  public int getOffset(int index) {
    return 0;
  }

}
