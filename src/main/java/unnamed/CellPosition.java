/*
 * Holds a cell's row and column indices, each paired with a type code that typeName renders as
 * HEADING (0), CONTENT (1) or FOOTER (2), with any other code shown as INVALID.
 */
package unnamed;

public class CellPosition 
{
	public int row;
	public int rowType;
	public int column;
	public int columnType;

	// Constructor

	public CellPosition() { this(4,0,4,0); }

	public CellPosition(int rowType, int row, int columnType, int column)
	{
		this.rowType = rowType;
		this.row = row;
		this.columnType = columnType;
		this.column = column;
	}

	// Public methods

	public String typeName(int type)
	{
		if(type == 0)
			return("HEADING");
		else
			if(type == 1)
				return("CONTENT");
			else
				if(type == 2)
					return("FOOTER");

		return("INVALID");
	}
	
	public String toString()
	{
		// Example: rowType 1, row 3, columnType 0 and column 0 give
		// unnamed.CellPosition[rowType=CONTENT,row=3,columnType=HEADING,column=0].
		return(getClass().getName()+"[rowType="+typeName(rowType)+","
									 +"row="+row+","
									 +"columnType="+typeName(columnType)+","
									 +"column="+column+
									 "]");
	}
}
//END - class CellPosition


// END - CellPosition.java
