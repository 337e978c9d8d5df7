package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;

/**
 * The look of grid cells: colours, font, alignment, content type, margins and borders. Cells share
 * a style until one of them is given its own values.
 */
public class CellStyle
{
	public Color	background;
	public Color	foreground;
	public Font		font;

	/**
	 * One of the ALIGNMENT_* values of TableDefaults.
	 */
	public int		alignment;

	/**
	 * The cellType: 0 string, 1 image, 2 icon (the tree's cell), 3 toggle, 4 option.
	 */
	public int		contentType;

	public int		leftMargin;
	public int		rightMargin;
	public int		topMargin;
	public int		bottomMargin;

	/**
	 * 0 for BORDER_NONE, 1 for BORDER_LINE.
	 */
	public int		topBorderWidth;
	public int		rightBorderWidth;
	public int		bottomBorderWidth;
	public int		leftBorderWidth;
	public Color	topBorderColor;
	public Color	rightBorderColor;
	public Color	bottomBorderColor;
	public Color	leftBorderColor;

	public boolean	stretchText;
	public int		heightCollapsed;
	public int		widthCollapsed;

	/**
	 * Measured from the font: the height of a text line and the width of one character ('0').
	 */
	public int		lineHeight;
	public int		charWidth;

	public int		topPadding;
	public int		bottomPadding;

	public CellStyle()
	{
		background = Color.white;
		foreground = Color.black;
		alignment = 0;
		contentType = 0;
		leftMargin = rightMargin = 2;
		topMargin = bottomMargin = 0;
		topBorderColor = rightBorderColor = bottomBorderColor = leftBorderColor = Color.gray;
		setFont(new Font("SansSerif", Font.PLAIN, 12));
	}

	public CellStyle(CellStyle other)
	{
		background = other.background;
		foreground = other.foreground;
		font = other.font;
		alignment = other.alignment;
		contentType = other.contentType;
		leftMargin = other.leftMargin;
		rightMargin = other.rightMargin;
		topMargin = other.topMargin;
		bottomMargin = other.bottomMargin;
		topBorderWidth = other.topBorderWidth;
		rightBorderWidth = other.rightBorderWidth;
		bottomBorderWidth = other.bottomBorderWidth;
		leftBorderWidth = other.leftBorderWidth;
		topBorderColor = other.topBorderColor;
		rightBorderColor = other.rightBorderColor;
		bottomBorderColor = other.bottomBorderColor;
		leftBorderColor = other.leftBorderColor;
		stretchText = other.stretchText;
		heightCollapsed = other.heightCollapsed;
		widthCollapsed = other.widthCollapsed;
		lineHeight = other.lineHeight;
		charWidth = other.charWidth;
		topPadding = other.topPadding;
		bottomPadding = other.bottomPadding;
	}

	public void setFont(Font font)
	{
		this.font = font;
		FontMetrics metrics = Toolkit.getDefaultToolkit().getFontMetrics(font);
		lineHeight = metrics.getHeight();
		charWidth = metrics.charWidth('0');
	}
}
