/*
 * Looks up values in an ampersand-separated name=value string, tokenizing the query anew on every
 * call.
 */
package unnamed;

import java.util.StringTokenizer;

public class QueryString
{
	public String query;

	// Constructor

	public QueryString(String query) { this.query = query; }

	// Public methods

	public String getParameter(String name)
	{
		StringTokenizer tokenizer;
		StringTokenizer namevalue;
		String token;
		String nvToken;

		tokenizer = new StringTokenizer(query, "&", false);

		while (tokenizer.hasMoreTokens())
		{
			token = tokenizer.nextToken();

			nvToken = null;
			namevalue = new StringTokenizer(token, "=", false);

			if (namevalue.hasMoreTokens()) nvToken = namevalue.nextToken();

			// The first pair whose name matches wins; a bare name such as debug in "a=1&debug"
			// yields "1".
			if (name.equals(nvToken))
			{
				if (namevalue.hasMoreTokens()) return new String(namevalue.nextToken());
				else return new String("1");	// not really defensible
			}
		}
	
		return null;
	}

	public String toString()
	{
		String retVal = new String();
		StringTokenizer tokenizer = new StringTokenizer(query, "&", false);

		// Each pair is followed by a comma, so "a=1&b=2" gives "a=1,b=2,".
		while (tokenizer.hasMoreTokens())
			retVal = retVal + tokenizer.nextToken() + ",";

		return retVal;
	}

}
//END - class QueryString


// END - QueryString.java
