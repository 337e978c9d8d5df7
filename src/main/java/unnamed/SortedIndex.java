/*
 * Sorts strings with the default-locale Collator while remembering each string's starting
 * position, so sortedIndices returns the original indices in sorted order. Blank strings go last
 * in ascending order through Sorter.compareStrings.
 */
package unnamed;

import java.text.Collator;

/******************************************************************************/
/*                                                                            */
/* SortedIndex - Provides indexes of sorted String                            */
/*                                                                            */
/******************************************************************************/

public class SortedIndex extends Sorter implements Sorter.Comparer 
{
	class Sortable 
	{
		public String text;
		public int    index;
	
		public Sortable(int index, String text) 
		{
			this.text  = text;
			this.index = index;
		}
	}
	
	public Collator collator;
	public Sortable[] items;
	
	public SortedIndex(String[] strings) 
	{
		collator = Collator.getInstance();
	
		items = new Sortable[strings.length];
		for (int i=0; i<strings.length; i++)
			items[i] = new Sortable(i, strings[i]);
	}
	
	public int compare(Object o1, Object o2) 
	{
		Sortable i1  = (Sortable)o1;
		Sortable i2  = (Sortable)o2;
	
		int      val = Sorter.compareStrings(i1.text, i2.text, collator);
	
		// Equal texts fall back to their original position. Ascending order keeps ties in input
		// order, and descending order reverses them.
		if (val == 0) 
		{
			if (i1.index < i2.index)
				val = -1;
			else if (i1.index > i2.index)
				val = 1;
		}
	
		return val;
	}
	
	public int[] sortedIndices(boolean descending) 
	{
		int[] indices = new int[items.length];
	
		// Example: {"b","a","b"} gives [1,0,2] ascending and [2,0,1] descending.
		Sorter.sort(items, descending, this);
	
		for (int i=0; i < items.length; i++)
			indices[i] = items[i].index;
	
		return indices;
	}
}
//END - class SortedIndex


// END - SortedIndex.java
