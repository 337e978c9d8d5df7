/*
 * A GridBagLayout panel holds a caption label and one supplied component, both anchored west. The
 * label is always added first, so the layout flag v only decides whether the label's row ends
 * after it or leaves room for the component beside it. The caption text can be given at
 * construction or set and read later through setText and getText.
 */
package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;

// Panel with a caption label next to (or, when v is 1, above) a component.
public class CaptionPanel extends Panel
{
	public GridBagLayout layout;
	public GridBagConstraints constraints;
	public Label label;

	public CaptionPanel(String s, Component component, int v)
	{
		super();
		layout = new GridBagLayout();
		setLayout(layout);

		label = new Label();
		constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.WEST;
		// REMAINDER closes the first row after the label, pushing the component to the next row;
		// RELATIVE makes the label next-to-last so the component fills the rest of the same row.
		if (v == 1)
		{
			constraints.gridwidth = GridBagConstraints.REMAINDER;
		}
		else
		{
			constraints.gridwidth = GridBagConstraints.RELATIVE;
		}
		layout.setConstraints(label, constraints);
		add(label);

		constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.WEST;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		layout.setConstraints(component, constraints);
		add(component);

		// A null caption leaves the label empty, which is what the two-argument constructor
		// passes.
		if (s != null)
		{
			setText(s);
		}
	}

	public CaptionPanel(Component component, int v)
	{
		this(null, component, v);
	}

	public void setText(String text) { label.setText(text); }
	public String getText() { return label.getText(); }
}
