package unnamed;

import java.awt.Scrollbar;

// BEGIN SafeScrollbar -- replacement for the built-in Scrollbar.

// These methods check to see if the Java vendor is Microsoft.  If it is, the
// original Scrollbar methods are immediately called; otherwise, the Scrollbar values are kept in
// this class and are guarded by synchronized blocks.

public class SafeScrollbar extends Scrollbar 
{
	public boolean checked = false;
	public boolean useNative = false;
	public int     value;
	public int     maximum;
	public int     minimum;
	public int     visible;

	// Constructor

	public SafeScrollbar(int orientation, int value, int visible, int minimum, int maximum)
	{
		super(orientation);
		setValues(value, visible, minimum, maximum);
	}

	// Bug Trapping methods
	private boolean usesNativeScrollbar()
	{
		// The vendor is checked once and the answer is reused on every later call.
		if (!checked)
		{
			if (System.getProperty("java.vendor").startsWith("Microsoft")) useNative = true;
			checked = true;
		}

		return useNative;
	}

	/**
	 * These setters only print a warning and change nothing. Use setValues or setValue instead.
	 */
	public void setMinimum(int min)
		{ System.out.println("SBWarning: setMinimum called"); }
	public void setMaximum(int max)
		{ System.out.println("SBWarning: setMaximum called"); }
	public void setVisibleAmount (int visible)
		{ System.out.println("SBWarning: setVisibleAmount called"); }

	//Other methods

	public int getMinimum()
	{
		if (usesNativeScrollbar()) return super.getMinimum();

		return minimum;
	}

	public int getMaximum()
	{
		if (usesNativeScrollbar()) return super.getMaximum();

		return maximum;
	}

	public int getVisible()
	{
		if (usesNativeScrollbar()) return super.getVisible();

		return visible;
	}

	/**
	 * Reports the same stored amount as getVisible.
	 */
	public int getVisibleAmount() { return getVisible(); }

	public int getValue()
	{
		if (usesNativeScrollbar()) return super.getValue();

		return value;
	}

	public void setValue(int value)
	{
		if (usesNativeScrollbar())
		{
			super.setValue(value);
			return;
		}

		int visible;
		int minimum;
		int maximum;

		// The three fields are copied under the lock so setValues gets one consistent set.
		synchronized(this)
		{
			visible = this.visible;
			minimum = this.minimum;
			maximum = this.maximum;
		}

		setValues(value, visible, minimum, maximum);
	}

	public void setValues(int value, int visible, int minimum, int maximum)
	{
		if (usesNativeScrollbar())
		{
			super.setValues(value, visible, minimum, maximum);
			return;
		}

		// Clamping example: min 0, max 100, visible 150, value 120 gives visible 100 and value 0.
		// min 10, max 10 gives max 11 and visible 1.
		if (maximum <= minimum) maximum = minimum + 1;
		if (visible > (maximum - minimum))	visible = maximum - minimum;
		if (visible < 1) visible = 1;
		if (value < minimum) value = minimum;
		if (value > (maximum - visible)) value = maximum - visible;

		synchronized(this)
		{
			// An unchanged set returns early, so the peer is not touched.
			if ((value == this.value)
			&&	(visible == this.visible)
			&&	(minimum == this.minimum)
			&&	(maximum == this.maximum))
				return;

			this.value = value;
			this.visible = visible;
			this.minimum = minimum;
			this.maximum = maximum;
		}

		// The real scrollbar is updated outside the lock.
		super.setValues(value, visible, minimum, maximum);
	}

}

//END - class SafeScrollbar


// END - SafeScrollbar.java
