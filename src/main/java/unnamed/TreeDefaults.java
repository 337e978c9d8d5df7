/*
 * Adds six tree-specific property definitions, each a name, numeric key and type code, on top of
 * its TableDefaults superclass.
 */
package unnamed;

public class TreeDefaults extends TableDefaults
{
	public TreeDefaults()
	{
		defineProperty("connectingLineColor",	169,	5);
		defineProperty("levelSpacing",			170,	1);
		defineProperty("plusMinusColor",		171,	5);
		defineProperty("rowExpands",			269,	3);
		defineProperty("rowIsExpanded",			270,	3);
		defineProperty("rowLevel",				271,	1);
	}
}
//END - class TreeDefaults


// END - TreeDefaults.java
