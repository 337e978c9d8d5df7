/*
 * Plain holder of five integers: start, end, span, index and count, with no behavior.
 */
package unnamed;

public class Bounds2
{
   public int start;
   public int end;
   public int span;
   public int index;
   public int count;
}
