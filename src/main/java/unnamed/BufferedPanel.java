/*
 * An abstract AWT panel that lets callers set its font and colours by name and can optionally
 * double-buffer its painting into an offscreen image. setValue and setValues hand a PropertyList
 * to the shared store's convertAll, then applyAttributes applies keys 1 to 3, and warn reports any
 * attribute left unset or unhandled. All instances share one static store, created by the first
 * constructor. paint routes drawing through paintContent, either directly or through a buffer
 * sized to the panel.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Rectangle;

public abstract class BufferedPanel extends Panel {
	public boolean buffered = false;
	public Image buffer;
	public int bufferWidth, bufferHeight;
	public Graphics bufferGraphics;

	public abstract void paintContent(Graphics g, Rectangle clip);

	public BufferedPanel () {
		ensureSharedStore ();
		// Every panel starts with the same shared store, so all panels look names up in one table.
		store = sharedStore;
	}

	public void applyFont (Font f) { super.setFont (f); }
	public void applyBackground (Color c) { super.setBackground(c); }

	public void applyAttributes (PropertyList src) {
		int l = src.size ();
		for (int i = 0; i < l; i++) {
			Attribute at = src.get (i);

			// key 1: background colour
			if (at.key == 1) {
				setBackground ((Color)(at.value));
				at.handled = true;
				continue;
			}

			// key 2: foreground colour
			if (at.key == 2) {
				setForeground ((Color)(at.value));
				at.handled = true;
				continue;
			}

			// key 3: font
			if (at.key == 3) {
				setFont ((Font)(at.value));
				at.handled = true;
				continue;
			}
		}
	}

	public Object getAttributeValue (int key) {
		switch (key) {
			case 3: return getFont ();
			case 2: return getForeground ();
			case 1: return getBackground ();
		}

		return null;
	}

	public int getIntValue (String name) {
		Object result = getValue (name);
		if (result instanceof Integer)
			return (Integer) result;
		warn("getIntValue: " + name + " is not an Integer type");
		// A return of -1 also covers a missing name, so a real value of -1 cannot be told apart.
		return -1;
	}

	public static ComponentProperties sharedStore;

	/**
	 * Synchronized so that two panels constructed at once cannot each create a store.
	 */
	private static synchronized void ensureSharedStore () {
		if (sharedStore != null) return;
		sharedStore = new ComponentProperties ();
	}

	public ComponentProperties store;

	public Object getValue (String name) {
		Attribute a = store.getProperty(name);

		if (a == null) {
			warn ("getValue(): Unknown resource " + name);
			return null;
		}

		// The value is read back from the panel itself, so keys other than 1 to 3 give null.
		return getAttributeValue (a.key);
	}

	public void setValue (String name, boolean val) {
		setValue (name, (Object) new Boolean (val));
	}

	public void setValue (String name, Object val) {
		PropertyList l = new PropertyList ();
		l.add (name, val);
		setValues (l);
	}

	public void setValues (PropertyList src) {
		store.convertAll (src);

		// Flags left over from an earlier pass are cleared so they cannot hide an attribute that
		// went unapplied.
		for (int i = 0; i < src.size (); i++)
			src.get (i).handled = false;

		applyAttributes (src);

		for (int i = 0; i < src.size (); i++) {
			Attribute at = src.get (i);

			if (!at.set)
				warn ("setValues(): conversion failed for " + at.name);
			else if (!at.handled)
				warn ("setValues(): " + at.name + " was never applied");
		}
	}

	public void warn (String what) {
		System.out.println (getClass() + ": warning: " + what);
	}

	public void setBuffered(boolean b) { buffered = b; }
	public boolean isBuffered() { return buffered; }
	/**
	 * Calls paint directly, skipping AWT's default update, which clears the background first.
	 */
	public void update(Graphics g) { paint(g); }

	// createImage may return null, so there may be no buffer afterwards
	private void ensureBuffer() {
		Dimension d = getSize();
		// A zero-sized panel still gets a 1x1 image, since createImage needs positive sizes.
		if (d.width < 1) d.width = 1;
		if (d.height < 1) d.height = 1;

		if ((buffer != null) && (bufferWidth == d.width)
				&& (bufferHeight == d.height))
			return;
		buffer = createImage(d.width, d.height);

		if (buffer == null)
			return;
		bufferWidth = d.width;
		bufferHeight = d.height;
		// The old context is disposed only after a new image was created.
		if (bufferGraphics != null) bufferGraphics.dispose();
		bufferGraphics = buffer.getGraphics();
	}

	public void paint(Graphics g) {
		if (!buffered) {
			paintContent(g, g.getClipBounds());
			return;
		}
		ensureBuffer();
		if (buffer == null) {
			paintContent(g, g.getClipBounds());
			return;
		}
		// The whole buffer is copied at 0,0, while paintContent receives only the clip.
		paintContent(bufferGraphics, g.getClipBounds());
		g.drawImage(buffer, 0, 0, this);
	}

	public void repaintRect(Rectangle r) {
		// Asks AWT to repaint within 30 milliseconds.
		repaint(30L, r.x, r.y, r.width, r.height);
	}

	public void repaintAll () {
		repaintRect (new Rectangle (0,0, getSize().width, getSize().height));
	}
}
