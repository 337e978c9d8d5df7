package unnamed;

import java.awt.AWTEvent;

// Event which can carry a message.
public class PayloadEvent extends AWTEvent
{
	public Object payload;

	/**
	 * The payload is stored as given and returned unchanged by getPayload.
	 */
	public PayloadEvent(Object src, Object payload_, int id)
	{
		super(src, id);
		payload = payload_;
	}

	public Object getPayload()
	{
		return payload;
	}
}
