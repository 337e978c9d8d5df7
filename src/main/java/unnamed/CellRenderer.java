package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.TextField;

/**
 * Paints the background, the content and the borders of a cell.
 * The layout of the cell content is specified by the cell's style,
 * a {@link CellStyle} object.
 * <p>
 * Content types of the style: 0 shows no image, 1 shows no text,
 * 3 and 4 add a state marker.
 */
public class CellRenderer {

    // bit 1: disabled, bit 2: selected, bit 4: focused
    public char flags = 0;

    public CellStyle           style;

    public Component component;

    public String text;
    public Image image;
    public int imageWidth = 0;
    public int imageHeight = 0;

    public CellStyle getStyle() {
        return style;
    }

    public void setStyle(CellStyle style) {
        this.style = style;
    }

    /**
     * flags is a char, so each bit is tested by comparing the masked value with 0.
     */
    public boolean isSelectedFlag() {
       if ((flags & 2) > 0)
          return true;
       else
          return false;
    }

    public boolean isFocusedFlag() {
       if ((flags & 4) > 0)
          return true;
       else
          return false;
    }

    public boolean isDisabledFlag() {
       if ((flags & 1) > 0)
          return true;
       else
          return false;
    }

    /**
     * Setting the bit and then toggling it when value is false clears it whatever its earlier
     * state; other bits are left as they are.
     */
    public void setSelectedFlag(boolean value) {
       flags |= 2;
       if (value == false) flags ^= 2;
    }

    public void setFocusedFlag(boolean value) {
       flags |= 4;
       if (value == false) flags ^= 4;
    }

    public void setDisabledFlag(boolean value) {
       flags |= 1;
       if (value == false) flags ^= 1;
    }

    public void setComponent(Component comp) {
        component = comp;
    }

    public Component getComponent() {
        return component;
    }

    public void setText(String s) {
      text = s;
    }

    public String getText() {
      return text;
    }

    public boolean active = false;

    public void setActive(boolean x) {
          active = x;
    }

    public boolean isActive() {
          return active;
    }

    /*
     * Sets the image of this cell together with its width and height.
     */
    public void setImage(Image image, int width, int height) {
            this.image = image;
            imageWidth = width;
            imageHeight = height;
    }

    public Image getImage() {
            return image;
    }

    public Dimension getImageSize() {
            return new Dimension(imageWidth, imageHeight);
    }

    /** Paints the background, the content, and the frame of this cell. */
    public void paint(PaintContext pc) {
        // Order matters: the fill covers the clip, content goes over it, and borders go last so
        // nothing paints over them.
        paintBackground(pc);
        paintContent(pc);
        paintBorder(pc);
    }

    public void paintBackground(PaintContext pc) {

        Graphics target = pc.graphics;
        Rectangle clip = pc.clipBounds;

        if (pc.selected)
           target.setColor(pc.selectBackground);
        else
           target.setColor(style.background);

        // Only the clip bounds are filled, not the whole cell.
        target.fillRect(clip.x, clip.y, clip.width, clip.height);
    }

    /*
     * A border is painted only on the sides where the clip bounds
     * reach the cell bounds.
     */
    public void paintBorder(PaintContext pc) {

        Graphics target = pc.graphics;
        Rectangle cell = pc.cellBounds;
        Rectangle clip = pc.clipBounds;

        // The edges are inclusive: a clip at x 10 with width 5 gives x1 = 14.
        int x0 = clip.x;                            // left edge
        int x1 = clip.x + clip.width - 1;           // right edge
        int y0 = clip.y;                            // top edge
        int y1 = clip.y + clip.height - 1;          // bottom edge

        boolean topVisible = true;
        boolean rightVisible = true;
        boolean bottomVisible = true;
        boolean leftVisible = true;
        // A side counts as visible only where the clip edge meets the cell edge, so a cut side
        // gets neither border nor focus frame.
        if (cell.x != clip.x)
            leftVisible = false;
        if (cell.x + cell.width != clip.x + clip.width)
            rightVisible = false;
        if (cell.y != clip.y)
            topVisible = false;
        if (cell.y + cell.height != clip.y + clip.height)
            bottomVisible = false;

        if (style.rightBorderWidth != 0 && rightVisible) {
            target.setColor(style.rightBorderColor);
            target.drawLine(x1, y0, x1, y1);
        }

        if (style.bottomBorderWidth != 0 && bottomVisible) {
            target.setColor(style.bottomBorderColor);
            target.drawLine(x0, y1, x1, y1);
        }

        if (style.topBorderWidth != 0 && topVisible) {
            target.setColor(style.topBorderColor);
            target.drawLine(x0, y0, x1, y0);
        }

        if (style.leftBorderWidth != 0 && leftVisible) {
            target.setColor(style.leftBorderColor);
            target.drawLine(x0, y0, x0, y1);
        }

        // Focus frame: 0 paints none, 2 leaves out the right side,
        // 3 the left side, 4 both sides.
        if (pc.flags == 0)
           return;

        if (pc.flags == 2)
           rightVisible = false;
        else if (pc.flags == 3)
           leftVisible = false;
        else if (pc.flags == 4) {
           rightVisible = false;
           leftVisible = false;
        }

        // The bottom focus lines are shortened by 2 pixels on each side that has vertical frame
        // lines.
        int i = 0;
        int j = 0;
        if (leftVisible)
           i = 2;
        if (rightVisible)
           j = 2;

        // The focus frame is two lines deep, so it is drawn only when the highlight thickness is at
        // least 2.
        if (pc.highlightThickness < 2) {
           return;
        }

        target.setColor(pc.focusColor);

        // top
        if (topVisible)
           target.drawLine(x0, y0, x1, y0);
        // left
        if (leftVisible)
           target.drawLine(x0, y0+2, x0, y1);
        // right
        if (rightVisible)
           target.drawLine(x1, y0+2, x1, y1);
        // bottom
        if (bottomVisible)
           target.drawLine(x0+i, y1, x1-j, y1);

        // top-in
        if (topVisible && clip.height > 1)
           target.drawLine(x0, y0+1, x1, y0+1);
        // bottom-in
        if (bottomVisible && clip.height > 1 && clip.width > j && clip.width > i)
           target.drawLine(x0+i, y1-1, x1-j, y1-1);

        // The inner vertical lines need at least 2 columns and 3 rows in the clip.
        if (clip.width > 1 && clip.height > 2) {

           // left-in
           if (leftVisible)
              target.drawLine(x0+1, y0+2, x0+1, y1);
           // right-in
           if (rightVisible)
              target.drawLine(x1-1, y0+2, x1-1, y1);
        }
    }

    public void paintContent(PaintContext pc) {

        Graphics target = pc.graphics;
        Grid panel = pc.table;

        // Margins that take the whole cell leave no room, for example 3 + 3 in a 6-wide cell, so
        // no content is drawn.
        int width = style.leftMargin + style.rightMargin;
        int height = style.topMargin + style.bottomMargin;
        if (width >= pc.cellBounds.width || height >= pc.cellBounds.height)
                return;

        Rectangle anchor = new Rectangle();
        anchor.x = pc.cellBounds.x + style.leftMargin;
        anchor.y = pc.cellBounds.y + style.topMargin;
        anchor.width = pc.cellBounds.width - width;
        anchor.height = pc.cellBounds.height - height;

        if (style.contentType != 0 && image != null) {
                DrawUtil.drawImage
                    (target, image, pc.table, imageWidth, imageHeight, style.alignment, anchor, pc.clipBounds);
                // Text starts 4 pixels to the right of the image: imageWidth 16 shifts it by 20.
                // The remaining width is clamped to 0, never negative.
                int inc = imageWidth + 4;
                anchor.x += inc;
                anchor.width = (inc < anchor.width) ? (anchor.width - inc) : 0;
        }

        if (style.contentType != 1 && text != null) {

                if (pc.selected) {
                        // Selected text is drawn in the context's select foreground instead of
                        // the style's foreground.
                        target.setColor(pc.selectForeground);
                } else {
                        target.setColor(style.foreground);
                }

                DrawUtil.drawText(target, text, style.font, style.alignment, anchor, pc.clipBounds);
        }

        // Markers use the anchor left over after the image shift.
        if (style.contentType == 3)
           DrawUtil.drawStateMarker(target, active, panel.defaultFontSize, 2, panel.defaultHeadingBg, panel.defaultFooterBg, panel.defaultHeadingFg, panel.defaultSelectBg, anchor, pc.clipBounds);

        if (style.contentType == 4)
           DrawUtil.drawStateBox(target, active, panel.defaultFontSize, 2, panel.defaultHeadingBg, panel.defaultFooterBg, panel.defaultHeadingFg, panel.defaultSelectBg, anchor, pc.clipBounds);
    }

    // Sets the size and position of the text field according to the size
    // and position of the cell and the height of the text field.
    public void layoutTextField(TextField tf, Rectangle r) {
      // A text field taller than the cell grows by the difference, centered on the cell, and is
      // widened by 3 pixels on each side. Preferred height 24 in a 20-high cell gives y - 2 and
      // height 24.
      int extra=0;
      int p = tf.getPreferredSize().height;
      if (p > r.height) extra = p-r.height;
      tf.setBounds(r.x-3, r.y-extra/2, r.width+6, r.height+extra);
    }

    /**
     * Returns true for text-only cells whose style allows stretching.
     */
    public boolean isStretchable() {
      if (style.contentType == 0 && style.stretchText) return true;
      else return false;
    }

    /**
     * Collapsed rows are always 4 high. Otherwise the height is the largest of text lines, image
     * and marker, plus 4 and the margins. For example, 2 lines of 14 and a 20-high image give 28 +
     * 4 + margins.
     */
    public int getPreferredHeight(Grid panel, RowState rs, Column cs, int lines) {
    int height = 0;
    if (style.heightCollapsed > 0) {
       return 4;
    }
    if (style.contentType != 1) {
       height = lines * style.lineHeight;
    }
    if (style.contentType != 0 && image != null) {
       if (imageHeight > height) height = imageHeight;
    }
    if (style.contentType == 4 && height < panel.headingFontSize) {
       height = panel.headingFontSize;
    }
    if (style.contentType == 3 && height < panel.defaultFontSize) {
       height = panel.defaultFontSize;
    }

    return height + (4 + style.topMargin + style.bottomMargin);
    }

    /**
     * Unlike the height, text, image and marker widths are added side by side. Collapsed columns
     * are always 4 wide.
     */
    public int getPreferredWidth(Grid panel, RowState rs, Column cs, int chars) {
    int width = 0;
    if (style.widthCollapsed > 0) {
       return 4;
    }
       if (style.contentType != 1) {
       width += chars * style.charWidth;
       }
       if (style.contentType != 0 && image != null) {
       width += imageWidth;
            }
       if (style.contentType == 4) {
       width += panel.headingFontSize;
       }
       if (style.contentType == 3) {
       width += panel.defaultFontSize;
       }

     return width + (4 + style.leftMargin + style.rightMargin);
     }

}
