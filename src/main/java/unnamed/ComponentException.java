package unnamed;

/**
 * Checked exception. The message constructor hands its text to Exception.
 */
public class ComponentException extends Exception 
{
	public ComponentException()						{ }
	public ComponentException(String message)	{ super(message); }
}
//END - class ComponentException


// END - ComponentException.java
