package unnamed;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A message in a dialog on the frame that holds the owner, closed by its one button.
 */
public class ConfirmDialog extends Dialog implements ActionListener
{
	public Component ownerComponent;
	public Label message;
	public Button button;

	// Constructor

	public ConfirmDialog(Component owner, String title, boolean modal)
	{
		super(frameOf(owner), title, modal);

		ownerComponent = owner;

		setLayout(new BorderLayout());

		message = new Label();
		add(BorderLayout.CENTER, message);

		Panel buttons = new Panel();
		button = new Button();
		button.addActionListener(this);
		buttons.add(button);
		add(BorderLayout.SOUTH, buttons);
	}

	// Public methods

	public void setButtonLabel(String label) { button.setLabel(label); }

	public void setMessage(String text) { message.setText(text); }

	/**
	 * Shows the dialog centred on the owner; a modal one returns only once its button closed it.
	 */
	public void display()
	{
		pack();
		setLocationRelativeTo(ownerComponent);

		setVisible(true);
	}

	public void actionPerformed(ActionEvent event)
	{
		setVisible(false);
		dispose();
	}

	// Private methods

	// The nearest Frame among the owner and its parents, or null when the owner is in none.
	private static Frame frameOf(Component owner)
	{
		Component parent = owner;

		while ((parent != null) && !(parent instanceof Frame))
			parent = parent.getParent();

		return (Frame)parent;
	}
}
//END - class ConfirmDialog
