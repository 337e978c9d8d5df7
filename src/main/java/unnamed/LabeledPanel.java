package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Label;
import java.awt.Panel;

// Panel with a label above a component.
public class LabeledPanel extends Panel
{
	public LabeledPanel(String info, Component target)
	{
		super();
		setLayout(new BorderLayout());
		// The label keeps its preferred height; the target takes the remaining space.
		add("North", new Label(info));
		add("Center", target);
	}
}
