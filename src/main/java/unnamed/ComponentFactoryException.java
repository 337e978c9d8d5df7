package unnamed;

/**
 * Checked exception: a class could not be registered or instantiated by ComponentFactory.
 */
public class ComponentFactoryException extends Exception
{
	public ComponentFactoryException() { }
}
