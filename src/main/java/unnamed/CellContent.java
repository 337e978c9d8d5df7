/*
 * Keeps a cell's text, font and two icons together with their pixel sizes so layout code can read
 * sizes without measuring again. setText and setFont store the value and then re-measure the text
 * through the default toolkit's font metrics. setIcon and setAltIcon read the image size through
 * DrawUtil, using owner as the image observer, and then recompute maxWidth and maxHeight over both
 * icons. The owner given to the constructor is therefore needed before any icon is assigned.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;
import java.awt.Toolkit;

// Text and icons of one cell, with their measured sizes.
public class CellContent
{

   public int offsetX;
   public int offsetY;
   public int gapX;
   public int gapY;

   public Component owner;
   public Component inner;

   public String caption;
   public String text;
   public Font font;
   public int rightPad;
   public int bottomPad;
   public int textWidth;
   public int textHeight;

   public Image icon;
   public int iconHeight;
   public int iconWidth;

   public Image altIcon;
   public int altIconHeight;
   public int altIconWidth;

   public boolean enabled;
   public int maxWidth;
   public int maxHeight;
   public int selectedIndex;

   public CellContent(Component owner)
   {
      this.owner = owner;
      this.offsetX = 0;
      this.offsetY = 0;
      this.gapX = 0;
      this.gapY = 0;
      this.textWidth = 0;
      this.textHeight = 0;
      this.enabled = false;
      this.maxWidth = 0;
      this.maxHeight = 0;
      this.selectedIndex = -1;
   }

   public void measureText()
   {
      // Without both text and font there is nothing to measure, so both sizes are zeroed rather
      // than left at stale values.
      if (text == null || font == null)
      {
         textWidth = 0;
         textHeight = 0;
         return;
      }
      // Height is the font's full line height, so it stays the same for any text in that font;
      // only the width depends on the characters.
      FontMetrics metrics = Toolkit.getDefaultToolkit().getFontMetrics(font);
      textHeight = metrics.getHeight();
      textWidth = metrics.stringWidth(text);
   }

   public void setFont(Font font)
   {
      this.font = font;
      measureText();
   }

   public void setText(String text)
   {
      this.text = text;
      measureText();
   }

   public void updateSize()
   {
      // Width and height are maximized separately: a 10x30 icon and a 20x15 alt icon give 20x30, a
      // box that fits either one.
      this.maxWidth = (iconWidth > altIconWidth ? iconWidth : altIconWidth);
      this.maxHeight = (iconHeight > altIconHeight ? iconHeight : altIconHeight);
   }

   public void setIcon(Image icon)
   {
      this.icon = icon;
      // A null icon counts as size 0x0, so the other icon alone decides maxWidth and maxHeight.
      if (icon == null)
      {
         this.iconWidth = 0;
         this.iconHeight = 0;
      }
      else
      {
         Dimension wh = DrawUtil.getImageSize(icon, owner);
         this.iconWidth = wh.width;
         this.iconHeight = wh.height;
      }
      updateSize();
   }

   public void setAltIcon(Image altIcon)
   {
      this.altIcon = altIcon;
      if (altIcon == null)
      {
         this.altIconWidth = 0;
         this.altIconHeight = 0;
      }
      else
      {
         Dimension wh = DrawUtil.getImageSize(altIcon, owner);
         this.altIconWidth = wh.width;
         this.altIconHeight = wh.height;
      }
      updateSize();
   }

}
