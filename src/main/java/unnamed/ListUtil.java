package unnamed;

/**
 * Chains two value listeners into one that calls both in order.
 */
public class ListUtil implements ValueListener
{
	public ValueListener first;
	public ValueListener second;

	/**
	 * Returns the other listener when one of them is null.
	 */
	public static ValueListener add(ValueListener first, ValueListener second)
	{
		if (first == null) return second;
		if (second == null) return first;

		ListUtil both = new ListUtil();
		both.first = first;
		both.second = second;
		return both;
	}

	public void valueChanged(CellEvent event)
	{
		first.valueChanged(event);
		second.valueChanged(event);
	}
}
