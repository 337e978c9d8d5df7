package unnamed;

import java.util.EventObject;

/**
 * Sent by a tab view to its SelectionListener2s when one of its tabs is activated; carries the
 * tab's id.
 */
public class SelectionEvent extends EventObject
{
	public String tabId;

	public SelectionEvent(Object source, String tabId)
	{
		super(source);
		this.tabId = tabId;
	}

	public String getTabId()
	{
		return tabId;
	}
}
