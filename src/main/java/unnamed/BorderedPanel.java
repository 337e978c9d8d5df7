/*
 * Frames one content component with four BorderCell strips in a gapless BorderLayout: the
 * constructor fills NORTH, EAST, SOUTH and WEST, and the one-argument add places the content in
 * CENTER.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Panel;

public class BorderedPanel extends Panel
{
	public int margin;
	public BorderLayout layout;

	// Constructor

	public BorderedPanel()
	{
		this(2, true);
	}

	public BorderedPanel(int margin, boolean lines)
	{
		this.margin = margin;

		// Setup this panel's layout

		layout = new BorderLayout();
		// Zero gaps let the border cells sit directly against the content and against each other.
		layout.setHgap(0);
		layout.setVgap(0);

		setLayout(layout);

		// Synthesize border sides

		add(BorderLayout.NORTH, new BorderCell(BorderLayout.NORTH, margin, lines));
		add(BorderLayout.EAST, new BorderCell(BorderLayout.EAST, margin, lines));
		add(BorderLayout.SOUTH, new BorderCell(BorderLayout.SOUTH, margin, lines));
		add(BorderLayout.WEST, new BorderCell(BorderLayout.WEST, margin, lines));
	}

	// Public methods

	public Component add(Component component) { return add(BorderLayout.CENTER, component); }
}
//END - class BorderedPanel


// END - BorderedPanel.java
