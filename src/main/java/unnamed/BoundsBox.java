package unnamed;

import java.awt.Rectangle;

//********************************************************************************
//  A BoundsBox holds a bounding box (left and top corner, width and height)
//  as well as four margins.
//********************************************************************************

public class BoundsBox 
{
	public int left = 0;
	public int top = 0;
	public int areaWidth = 0;
	public int areaHeight = 0;
	public int marginLeft = 0;
	public int marginTop = 0;
	public int marginRight = 0;
	public int marginBottom = 0;

	/**
	 * Shrinks bounds in place to this box inset by margin on every side. A box with zero width or
	 * height clears bounds. classify returns 1 for fully inside and 0 for no overlap; any other
	 * value means partial overlap.
	 */
	public void clipTo(Rectangle bounds, int margin) 
	{
		int overlap;
		Rectangle inner = new Rectangle();
	
		if (areaWidth == 0 || areaHeight == 0)
			overlap = 0;
		else 
		{
			inner.x      = left + margin;
			inner.y      = top + margin;
			inner.width  = areaWidth - margin * 2;
			inner.height = areaHeight - margin * 2;
	
			overlap = DrawUtil.classify(bounds, inner);
		}
	
		// 1: fully inside, nothing to clip
		if (overlap == 1) return;
	
		// 0: no overlap at all
		if (overlap == 0) 
		{
			bounds.width = bounds.height = 0;
			return;
		}
	
		// Edges are inclusive, hence the -1. For a box 0,0,100x50 with margin 2 and bounds x=90
		// w=20, 109 >= 98 holds and width becomes 8, covering x 90 to 97.
		if (bounds.y + bounds.height - 1 >= top + areaHeight - margin) bounds.height = top + areaHeight - bounds.y - margin;
		if (bounds.x + bounds.width - 1 >= left + areaWidth - margin) bounds.width = left + areaWidth - bounds.x - margin;
		if (bounds.y < top + margin) 
		{
			bounds.height -= top + margin - bounds.y;
			bounds.y = top + margin;
		}
		if (bounds.x < left + margin) 
		{
			bounds.width -= left + margin - bounds.x;
			bounds.x = left + margin;
		}
	}
}
//END - class BoundsBox


// END - BoundsBox.java
