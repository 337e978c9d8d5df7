/*
 * Groups the painting state for one Grid cell: graphics, clip and cell rectangles, row and column
 * indices, focus and selection colors, and flags.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

public class PaintContext 
{
	public Grid table;
	public Graphics graphics;
	public Rectangle clipBounds;
	public Rectangle cellBounds;
	public int rowIndex;
	public int columnIndex;
	public int highlightThickness;
	public Color focusColor;
	public int regionColumn;
	public int regionRow;
	public Color selectForeground;
	public Color selectBackground;
	public boolean selected;
	public int flags;
}


// END - PaintContext.java
