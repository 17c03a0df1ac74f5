package hp.ov.jalarm;

import jclass.table3.Table;

/**
 * Table sized in one call: rows, columns and the fixed rows on top (recorded only). EventBrowser
 * fills it with the row and column calls of Table.
 */
public class ABTable extends Table
{
	int fixedRows = 0;

	public void configure(int rows, int cols, int fixedRows)
	{
		setNumRows(rows);
		setNumColumns(cols);
		this.fixedRows = fixedRows;
	}
}
