/*
 * Stand-in for the commercial outliner's node (jclass.bwt.JCOutlinerNode): a label (a Vector
 * of column values, or any object shown as text), the children, and whether it is open.
 */
package jclass.bwt;

import java.util.Vector;

public class JCOutlinerNode
{
	Object label;
	JCOutlinerNode parent;
	Vector children = new Vector();
	boolean open = true;

	/**
	 * The node is added as the last child of parent, unless parent is null.
	 */
	public JCOutlinerNode(Object label, JCOutlinerNode parent)
	{
		this.label = label;
		this.parent = parent;
		if (parent != null)
			parent.children.addElement(this);
	}

	public Object getLabel()
	{
		return label;
	}

	int getLevel()
	{
		return parent == null ? 0 : parent.getLevel() + 1;
	}
}
