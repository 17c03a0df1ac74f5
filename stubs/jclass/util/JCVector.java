/*
 * Stand-in for the commercial component library's vector (jclass.util.JCVector): a plain Vector.
 */
package jclass.util;

import java.util.Vector;

public class JCVector extends Vector
{
	public JCVector(int size)
	{
		super(size);
	}
}
