package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;

/**
 * Drawing helpers for cells and tabs. Alignments are the ALIGNMENT_* values of TableDefaults:
 * 0 left, 1 center, 2 right, 3 top left, 4 top, 5 top right, 6 bottom left, 7 bottom, 8 bottom
 * right; the first three are centred vertically.
 */
public class DrawUtil
{
	/**
	 * Tells how rect lies against area: 0 no overlap, 1 wholly inside, 2 partly inside.
	 */
	public static int classify(Rectangle rect, Rectangle area)
	{
		if (!rect.intersects(area)) return 0;
		if (area.contains(rect)) return 1;
		return 2;
	}

	public static int clipTest(Rectangle rect, Rectangle clip) { return classify(rect, clip); }

	public static void clipTo(Graphics g, Rectangle clip)
	{
		g.clipRect(clip.x, clip.y, clip.width, clip.height);
	}

	// Places a width x height box inside anchor by the alignment.
	private static Rectangle place(int width, int height, int alignment, Rectangle anchor)
	{
		Rectangle r = new Rectangle(anchor.x, anchor.y, width, height);
		int column = (alignment < 3) ? alignment : (alignment - 3) % 3;
		if (column == 1) r.x += (anchor.width - width) / 2;
		if (column == 2) r.x += anchor.width - width;
		if (alignment < 3) r.y += (anchor.height - height) / 2;
		else if (alignment >= 6) r.y += anchor.height - height;
		return r;
	}

	public static void drawImage(Graphics g, Image image, ImageObserver observer, int width, int height,
		int alignment, Rectangle anchor, Rectangle clip)
	{
		if (image == null) return;
		Rectangle r = place(width, height, alignment, anchor);
		Graphics c = g.create();
		clipTo(c, clip);
		clipTo(c, anchor);
		c.drawImage(image, r.x, r.y, width, height, observer);
		c.dispose();
	}

	/**
	 * Draws one line of text in the graphics' current colour.
	 */
	public static void drawText(Graphics g, String text, Font font, int alignment, Rectangle anchor,
		Rectangle clip)
	{
		if (text == null) return;
		Graphics c = g.create();
		if (font != null) c.setFont(font);
		FontMetrics fm = c.getFontMetrics();
		Rectangle r = place(fm.stringWidth(text), fm.getHeight(), alignment, anchor);
		clipTo(c, clip);
		clipTo(c, anchor);
		c.drawString(text, r.x, r.y + fm.getAscent());
		c.dispose();
	}

	public static void drawString(Graphics g, String text, Font font, int alignment, Rectangle anchor,
		Rectangle clip)
	{
		drawText(g, text, font, alignment, anchor, clip);
	}

	/**
	 * A square check box of the given size, left in the anchor and centred vertically; a set
	 * marker is filled with mark.
	 */
	public static void drawStateMarker(Graphics g, boolean set, int size, int thickness, Color face,
		Color light, Color dark, Color mark, Rectangle anchor, Rectangle clip)
	{
		Rectangle r = place(size, size, 0, anchor);
		Graphics c = g.create();
		clipTo(c, clip);
		c.setColor(face);
		c.fillRect(r.x, r.y, size, size);
		for (int i = 0; i < thickness; i++)
		{
			c.setColor(set ? dark : light);
			c.drawLine(r.x + i, r.y + i, r.x + size - 1 - i, r.y + i);
			c.drawLine(r.x + i, r.y + i, r.x + i, r.y + size - 1 - i);
			c.setColor(set ? light : dark);
			c.drawLine(r.x + i, r.y + size - 1 - i, r.x + size - 1 - i, r.y + size - 1 - i);
			c.drawLine(r.x + size - 1 - i, r.y + i, r.x + size - 1 - i, r.y + size - 1 - i);
		}
		if (set)
		{
			c.setColor(mark);
			c.fillRect(r.x + thickness + 1, r.y + thickness + 1, size - 2 * thickness - 2, size - 2 * thickness - 2);
		}
		c.dispose();
	}

	/**
	 * A round option box of the given size, left in the anchor and centred vertically; a set box
	 * gets a dot in mark.
	 */
	public static void drawStateBox(Graphics g, boolean set, int size, int thickness, Color face,
		Color light, Color dark, Color mark, Rectangle anchor, Rectangle clip)
	{
		Rectangle r = place(size, size, 0, anchor);
		Graphics c = g.create();
		clipTo(c, clip);
		c.setColor(face);
		c.fillOval(r.x, r.y, size, size);
		c.setColor(set ? dark : light);
		c.drawArc(r.x, r.y, size - 1, size - 1, 45, 180);
		c.setColor(set ? light : dark);
		c.drawArc(r.x, r.y, size - 1, size - 1, 225, 180);
		if (set)
		{
			int inset = thickness + 2;
			c.setColor(mark);
			c.fillOval(r.x + inset, r.y + inset, size - 2 * inset, size - 2 * inset);
		}
		c.dispose();
	}

	/**
	 * The image's size, 0 by 0 while it is not known yet.
	 */
	public static Dimension getImageSize(Image image, Component observer)
	{
		int width = image.getWidth(observer);
		int height = image.getHeight(observer);
		return new Dimension(width < 0 ? 0 : width, height < 0 ? 0 : height);
	}
}
