package unnamed;

/**
 * The task parameter under the name most task panels use.
 */
public class Parameter extends TaskParameter
{
	public Parameter(String key, String label, String description, String value)
	{
		super(key, label, description, value);
	}
}
