/*
 * Holds a rectangle's four edges as integer coordinates.
 */
package unnamed;

public class Bounds
{
	public int left;
	public int top;
	public int right;
	public int bottom;
}
