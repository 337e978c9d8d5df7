/*
 * Static sorting helpers: an in-place quicksort driven by a caller-supplied Comparer that can keep
 * an optional parallel array in step, and a string comparison that ranks blank strings after all
 * others.
 */
package unnamed;

import java.text.Collator;

/******************************************************************************/
/*                                                                            */
/* Sorter - generalized sorting functionality                                 */
/*                                                                            */
/******************************************************************************/

public class Sorter 
{
	private static boolean isBlank(String string) 
	{
		if (string == null || string.length() == 0) return true;

		return false;
	}

	public static int compareStrings(String s1, String s2, Collator collator) 
	{
		boolean blank1 = isBlank(s1);
		boolean blank2 = isBlank(s2);

		if (blank1 && blank2) return 0;
		// Null and empty strings both count as blank. compareStrings("", "b") is 1, so blanks sort
		// last ascending and first descending.
		if (blank1) return 1;
		if (blank2) return -1;

		return collator.compare(s1, s2);
	}

	public static void sort(Object[] objects, boolean descending, Comparer comparer) 
	{
		quickSort(objects, null, 0, objects.length - 1, descending, comparer);
	}

	public static void quickSort(Object[] objects, Object[] attachments, int left, int right, boolean descending, Comparer comparer) 
	{
		// The size check covers the whole array, not left..right; an empty array reaches here with
		// right = -1 and stops.
		if ((objects == null) || (objects.length<2)) return;

		int i = left, j = right;

		Object pivot = objects[(left + right) / 2];

		do 
		{
			// Descending order reverses the scan tests rather than the comparer, so a comparer
			// always answers in ascending sense.
			if (!descending) 
			{
				while ((i < right) && (comparer.compare(pivot, objects[i]) > 0)) i++;
				while ((j > left) && (comparer.compare(pivot, objects[j]) < 0)) j--;
			} 
			else 
			{
				while ((i < right) && (comparer.compare(pivot, objects[i]) < 0)) i++;
				while ((j > left) && (comparer.compare(pivot, objects[j]) > 0)) j--;
			}

			if (i < j) 
			{
				Object temp = objects[i];
				objects[i] = objects[j];
				objects[j] = temp;

				// Attachments receive the same swaps, so attachments[k] stays paired with
				// objects[k].
				if (attachments != null) 
				{
					temp = attachments[i];
					attachments[i] = attachments[j];
					attachments[j] = temp;
				}
			}

			if (i <= j) 
			{
				i++;
				j--;
			}
		} 
		while (i <= j);

		// After partitioning, left..j and i..right are the two sides, each sorted recursively if
		// it holds more than one element.
		if (left < j) quickSort(objects, attachments, left, j, descending, comparer);
		if (i < right) quickSort(objects, attachments, i, right, descending, comparer);
	}

	public static interface Comparer 
	{
		public int compare(Object o1, Object o2);
	}
}
//END - class Sorter


// END - Sorter.java
