package unnamed;

/**
 * One parameter a task panel hands to the wizard: its key and value go into the submitted query,
 * its label and description onto the summary page.
 */
public class TaskParameter
{
	public String key;
	public String label;
	public String description;
	public String value;

	public TaskParameter(String key, String label, String description, String value)
	{
		this.key = key;
		this.label = label;
		this.description = description;
		this.value = value;
	}
}
