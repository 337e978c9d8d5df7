package hp.ov.reporting;

import unnamed.TaskParameter;
import unnamed.ValueResolver;

/**
 * Specification for panels that are shown as steps of a task.
 */
public interface TaskPanel
{
  /**
   * Implementations treat goingUp true as entering the panel and return whether its input is
   * complete.
   */
  public boolean panelActive(boolean goingUp);
  public void setName(String name);
  public String getName();
  public void setHelpURL(String helpURL);
  public String getHelpURL();
  public void setParameters(String parameters);
  public TaskParameter[] getParameters();
  public void addTaskPanelListener(ValueResolver listener);
}
