package unnamed;

import java.awt.Component;
import java.awt.Image;
import java.awt.image.MemoryImageSource;

public class PixelImage
{

   public int rowIndex;
   public int width = 0;
   public int height = 0;
   public int[] palette;
   public int[] pixels = null;

   public PixelImage()
	{
      rowIndex = 0;
      // One ARGB entry per character code below 256; characters never set map to 0, fully
      // transparent.
      palette = new int[256];
      palette[' '] = 0x00000000;
      palette['W'] = 0xffffffff;
      palette['K'] = 0xff000000;
      palette['R'] = 0xffff0000;
      palette['G'] = 0xff00ff00;
      palette['B'] = 0xff0000ff;
   }

	// Erase anything currently held in the pixel buffer.
	// Usage:
	// 1. setSize()
	// 2. setColor()
	// 3. reset()
	// 4. addRow()
	// 5. ...
	public synchronized void reset()
	{
		// A new zeroed array, so rows not written afterwards stay transparent.
		if (width != 0 && height != 0)
		{
			pixels = new int[width * height];
		}
		rowIndex = 0;
	}

   public synchronized Image toImage(Component owner)
   {
      // No image until setSize has given a non-zero size.
      if (pixels == null) { return null; }
      return owner.createImage(new MemoryImageSource(width, height, pixels, 0, width));
   }

   public synchronized void setColor(char code, int value)
   {
		// Characters outside the palette are ignored.
		if (code >= 256) { return; }
      palette[code] = value;
   }

	public synchronized void setSize(int newWidth, int newHeight)
   {
      // The same size keeps the current pixels.
      if (newWidth == width && newHeight == height)
      {
         return;
      }
      width = newWidth;
      height = newHeight;

      if (width == 0 && height == 0)
      {
         pixels = null;
         return;
      }
      pixels = new int[width * height];
   }

	// Auto-increments through rows when writing to a bitmap.
	public synchronized void addRow(String rowData)
   {
      writeRow(rowIndex++, rowData);
   }

	// Each character is looked up in the palette.
	// Rows whose length differs from the width are ignored.
	public synchronized void writeRow(int rowNum, String rowData)
   {
		if (rowData.length() != width)
		{
			return;
		}
		// Example: with width 16, row 2 starts at pixel 32.
		int base = rowNum * width;
		for (int x = 0; x < width; x++)
		{
         char code = rowData.charAt(x);
         pixels[base + x] = palette[code];
		}
	}

}
