/*
 * Maps an index to a linear offset of 992 per index; index 3 gives 2976.
 */
package unnamed;

public class ScaledCalculator extends IndexProvider
{
	@Override
	public int getOffset(int index) { return index * (7 * 100 + 200 + (85 + 7)); }
}
