/*
 * Stand-in for the cell border of a commercial table library (jclass.table3) that no registry
 * serves; written from its callers. It only records its type: Table draws plain cell lines.
 */
package jclass.table3;

public class StandardCellBorder
{
	protected int type;

	public StandardCellBorder(int type)
	{
		this.type = type;
	}
}
