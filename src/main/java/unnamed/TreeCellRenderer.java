/*
 * Measures and paints the tree column of an IconTable, only for contentType 2. The table's
 * boxChars array gives each row's connector layout, one character per level. The row's CellState
 * supplies depth, expand state and a cached text width. paint draws connectors and icon first,
 * then the handle, selection fill, focus border and text. It makes a clipped Graphics copy only
 * for partly visible parts.
 */
package unnamed;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;

/**	<b>Description:</b> Renderer for cells inside a tree view. Draws the
 *	indentation lines, the expand/collapse handle, the node icon and the text.
 */

public class TreeCellRenderer extends CellRenderer
{
	@Override
	public int getPreferredHeight(Grid grid, RowState row, Column column, int lines)
	{
		int height = super.getPreferredHeight(grid, row, column, lines);
		
		// only tree boxes (type 2) are drawn by this renderer
		if (style.contentType != 2)
			return 0;
		
		// Without an image a row is at least 20 pixels plus both margins, so margins 2 and 3 give
		// 25.
		int minHeight = 20 + style.topMargin + style.bottomMargin;
		
		if (image == null && height < minHeight)
			height = minHeight;
		return height;
	}
	
	@Override
	public int getPreferredWidth(Grid grid, RowState row, Column column, int chars)
	{
		if (style.contentType != 2)
			return 0;
		
		IconTable	tree = (IconTable)grid;
		CellState	state = (CellState)row.getStyle();
		
		// Hidden rows (lines 0) report 0.
		if (state.lines == 0) return 0;
		
		// Setting measured stops later calls from measuring again, and textWidth caches the text
		// width in pixels.
		if (! state.measured)
		{
			// The text is measured only once per row.
			
			state.textWidth = 0;
			if (text != null)
			{
				FontMetrics metrics = Toolkit.getDefaultToolkit().getFontMetrics(style.font);
				// A null FontMetrics leaves the width at 0, and the row still counts as measured.
				if (metrics != null) state.textWidth = metrics.stringWidth(text);
			}
			
			state.measured = true;
		}
		
		// With leftMargin 2, indentStep 8, depth 2, textWidth 50, rightMargin 2 and no image: 6,
		// then 42, then 94, then 110 with the 16-pixel icon.
		int	width = 4 + style.leftMargin;
		width = width + (2 * tree.indentStep) * state.depth + 4;
		
		width += state.textWidth + style.rightMargin;
		
		if (image == null) width += 16;
		else width = width + imageWidth;
		
		return width;
	}
	
	@Override
	public void paint(PaintContext context)
	{
		if (style.contentType != 2)
			return;
		
		Graphics			g = context.graphics;
		Rectangle			clipRect = context.clipBounds, cellRect = context.cellBounds;
		IconTable	model = (IconTable)context.table;
		byte[]				boxChars = model.boxChars;
		
		// Without boxChars nothing is drawn, not even the background.
		if (boxChars == null) return;
		
		CellState	treeCell = (CellState)model.getCell(context.regionColumn, context.regionRow).getStyle();
		int			indentTail;
		Rectangle			imageRect = new Rectangle();
		
		g.setColor(style.background);
		g.fillRect(clipRect.x, clipRect.y, clipRect.width, clipRect.height);
		
		int		advance = 0;
		int		indent = model.indentStep;
		int		padWidth = (indent * 2);
		int		lineTop = cellRect.y;
		int		lineBottom = cellRect.y + cellRect.height - 1;
		int		lineMiddle = cellRect.y + (cellRect.height / 2);
		
		// The dot helpers draw only on even coordinates, so an odd middle would lose every
		// horizontal connector.
		if ((lineMiddle & 1) > 0) lineMiddle++;
		
		g.setColor(model.lineColor);
		
		// With maxDepth 3, row 2 reads boxChars entries 8 to 11.
		indentTail = (context.regionRow * (model.maxDepth + 1));
		int i = 0;
		while (i <= model.maxDepth)
		{
			int lineLeft = cellRect.x + padWidth * i;
			
			if (lineLeft < clipRect.x + clipRect.width)
			{
				int lineCenter = lineLeft + indent;
				
				switch (boxChars[indentTail + i])
				{
				case 'I':
					drawVerticalDots(g, clipRect, lineCenter, lineTop, lineBottom);
					break;
					
				case 'E':
					drawVerticalDots(g, clipRect, lineCenter, lineTop, lineBottom);
					drawHorizontalDots(g, clipRect, lineCenter, lineMiddle, lineLeft + padWidth);
					break;
					
				case 'P':
					drawVerticalDots(g, clipRect, lineCenter, lineMiddle, lineBottom);
					drawHorizontalDots(g, clipRect, lineCenter, lineMiddle, lineLeft + padWidth);
					break;
					
				case 'L':
					drawVerticalDots(g, clipRect, lineCenter, lineTop, lineMiddle);
					drawHorizontalDots(g, clipRect, lineCenter, lineMiddle, lineLeft + padWidth);
					break;
					
				case '-':
					drawHorizontalDots(g, clipRect, lineCenter, lineMiddle, lineLeft + padWidth);
					break;
					
				case 'O':
					imageRect.x = lineLeft;
					imageRect.y = context.cellBounds.y;
					imageRect.width = context.cellBounds.x + context.cellBounds.width - lineLeft;
					imageRect.height = context.cellBounds.height;
					
					Image image;
					int h;
					
					if (this.image != null)
					{
						image = this.image;
						advance = this.imageWidth;
						h = this.imageHeight;
					}
					else
					{
						// Without a renderer image, icons are loaded on first use and picked by
						// expand state. advance then holds the icon width that shifts the text.
						if (model.imagesLoaded == false) model.loadIcons();
						
						if (treeCell.expands && treeCell.expanded) image = model.iconPressed;
						else if (treeCell.expands) image = model.iconOpen;
						else image = model.iconClosed;
						
						advance = h = 16;
					}
					
					DrawUtil.drawImage(g, image, model, advance, h, 6, imageRect, clipRect);
					break;
					
				default:
					break;
				}
			}
			
		i++;
		}
		
		// Expand/collapse handle; the graphics are clipped when it is only
		// partly visible.
		
		int	clipped = 0;
		int	sqSize = (9 + 2);
		
		// The 11-pixel handle centers on the parent level's connector: with indent 8, depth 2 and
		// cell x 0 it spans x 19 to 29, centered on 24.
		imageRect.x = context.cellBounds.x + ((treeCell.depth - 1) * padWidth) + indent - (sqSize / 2);
		imageRect.y = lineMiddle - (sqSize / 2);
		imageRect.width = sqSize;
		imageRect.height = sqSize;
		
		// 0: outside the clip, 2: partly inside
		i = DrawUtil.clipTest(imageRect, clipRect);
		// Only nodes with a box, below depth 0, that touch the clip get a handle.
		if (treeCell.expands && treeCell.depth > 0 && i != 0)
		{
			if (i == 2)
			{
				clipped = 1;
				// clipped makes sure the clipped copy is created only once and disposed at the
				// end.
				g = g.create();
				DrawUtil.clipTo(g, clipRect);
			}
			
			int l, r, t, b;
			l = imageRect.x;
			r = imageRect.x + imageRect.width - 1;
			t = imageRect.y;
			b = imageRect.y + imageRect.height - 1;
			
			g.setColor(style.background);
			g.fillRect(l, t, sqSize, sqSize);
			
			g.setColor(model.lineColor);
			// These four lines draw a square outline inset one pixel with open corners. The bar
			// below is a minus sign, and collapsed nodes add a vertical bar that turns it into a
			// plus.
			g.drawLine(l + 2, t + 1, r - 2, t + 1);
			g.drawLine(r - 1, t + 2, r - 1, b - 2);
			g.drawLine(l + 2, b - 1, r - 2, b - 1);
			g.drawLine(l + 1, t + 2, l + 1, b - 2);
			
			g.setColor(model.iconColor);
			if (! treeCell.expanded)
				g.drawLine(l + 5, t + 3, l + 5, t + 7);
			g.drawLine(l + 3, t + 5, l + 7, t + 5);
		}
		
		// The text starts after indentation, icon advance and 4 pixels. In highlight mode 1 the
		// area is the measured text plus 4; otherwise it fills the cell, or is 0 wide when the
		// cell is too narrow.
		int	lineLeft = treeCell.depth * padWidth + advance + 4;
		imageRect.x = context.cellBounds.x + lineLeft;
		imageRect.y = context.cellBounds.y;
		imageRect.height = context.cellBounds.height;
		imageRect.width = 0;
		
		if (model.highlightMode == 1 && treeCell.measured)
			imageRect.width = treeCell.textWidth + 4;
		else if (context.cellBounds.width > lineLeft)
			imageRect.width = context.cellBounds.width - lineLeft;
		
		int	textClip = DrawUtil.clipTest(imageRect, clipRect);
		
		if (textClip != 0 && context.selected)
		{
			if (textClip == 2 && clipped == 0)
			{
				clipped = 1;
				g = g.create();
				DrawUtil.clipTo(g, clipRect);
			}
			
			g.setColor(context.selectBackground);
			g.fillRect(imageRect.x, imageRect.y, imageRect.width, imageRect.height);
		}
		
		if (context.flags != 0 && model.focusStyle >= 2)
		{
			if (textClip == 2 && clipped == 0)
			{
				clipped = 1;
				g = g.create();
				DrawUtil.clipTo(g, clipRect);
			}
			
			g.setColor(model.focusColor);
			
			// The focus border is two pixels thick, an outer and an inner rectangle.
			int	l, r, t, b;
			l = imageRect.x;
			r = imageRect.x + imageRect.width - 1;
			t = imageRect.y;
			b = imageRect.y + imageRect.height - 1;
			
			g.drawLine(l, t, r, t);
			
			// flags 1 and 3 draw the right edge
			if (context.flags == 1 || context.flags == 3)
				g.drawLine(r, t, r, b);
			
			g.drawLine(l, b, r, b);
			g.drawLine(l, t, l, b);
			
			t++; b--;
			
			g.drawLine(l, b, r, b);
			g.drawLine(l, t, r, t);
			
			l++; r--;
			g.drawLine(l, t, l, b);
			
			if (context.flags == 1 || context.flags == 3)
				g.drawLine(r, t, r, b);
		}
		if (text != null)
		{
			if (context.selected)
				g.setColor(context.selectForeground);
			else
				g.setColor(style.foreground);

			DrawUtil.drawString(g, text, style.font, 6, imageRect, clipRect);
		}

		// Only the copy made here is disposed; the context's Graphics stays with its caller.
		if (clipped != 0) g.dispose();
	}
	
	private void drawHorizontalDots(Graphics output, Rectangle clipRect, int left, int y, int right)
	{
		// Dots fall every second pixel, left to right inclusive, on even rows inside the clip
		// only.
		if ((y & 1) > 0) return;
		if (y < clipRect.y || y >= clipRect.y + clipRect.height) return;
		for (; left <= right; left += 2)
		{
			if (left < clipRect.x || left >= clipRect.x + clipRect.width) continue;
			output.drawLine(left, y, left, y);
		}
	}
	
	private void drawVerticalDots(Graphics output, Rectangle clipRect, int x, int top, int bottom)
	{
		if (x < clipRect.x || x >= clipRect.x + clipRect.width) return;
		// Rounding top up to even keeps vertical dots on the same even grid as the horizontal
		// ones.
		if ((top & 1) > 0) top++;
		for (; top <= bottom; top += 2)
		{
			if (top < clipRect.y || top >= clipRect.y + clipRect.height)
				continue;
			output.drawLine(x, top, x, top);
		}
	}
}
