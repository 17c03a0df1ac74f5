/*
 * Stand-in for the commercial component library's rich string (jclass.util.JCString): the text of
 * the items added, HORIZ_SPACE shown as a space.
 */
package jclass.util;

public class JCString
{
	public static final Object HORIZ_SPACE = " ";
	StringBuffer text = new StringBuffer();

	public void add(Object o)
	{
		text.append(o);
	}

	public String toString()
	{
		return text.toString();
	}
}
