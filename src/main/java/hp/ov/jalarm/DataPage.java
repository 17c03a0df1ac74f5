package hp.ov.jalarm;

import java.util.Vector;

/**
 * The rows of one page of an EventCache, each a Vector of field strings. A page is valid once
 * filled and until it is set dirty.
 */
class DataPage
{
	int index;
	Vector rows = null;
	boolean dirty = false;

	public DataPage(int index)
	{
		this.index = index;
	}

	public boolean isPageValid()
	{
		return rows != null && !dirty;
	}

	public void setDirty()
	{
		dirty = true;
	}

	public void setRows(Vector rows)
	{
		this.rows = rows;
		dirty = false;
	}

	public Vector getRows()
	{
		return rows;
	}

	public void printPage()
	{
		Debug.println(3, "DataPage " + index + (isPageValid() ? ": " : " (invalid): ") + rows);
	}
}
