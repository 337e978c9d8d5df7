package unnamed;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * One edge of a BorderedPanel: a strip margin pixels thick on its side, with a line along the
 * outer edge when lines is set.
 */
public class BorderCell extends Canvas
{
	public String side;
	public int margin;
	public boolean lines;

	// Constructor

	public BorderCell(String side, int margin, boolean lines)
	{
		this.side = side;
		this.margin = margin;
		this.lines = lines;
	}

	// Public methods

	public Dimension getPreferredSize() { return new Dimension(margin, margin); }

	public Dimension getMinimumSize() { return getPreferredSize(); }

	public void paint(Graphics g)
	{
		int width = getSize().width;
		int height = getSize().height;

		if (!lines) return;

		g.setColor(getBackground().darker());

		if (side.equals(BorderLayout.NORTH)) g.drawLine(0, 0, width-1, 0);
		else if (side.equals(BorderLayout.SOUTH)) g.drawLine(0, height-1, width-1, height-1);
		else if (side.equals(BorderLayout.WEST)) g.drawLine(0, 0, 0, height-1);
		else g.drawLine(width-1, 0, width-1, height-1);
	}
}
//END - class BorderCell
