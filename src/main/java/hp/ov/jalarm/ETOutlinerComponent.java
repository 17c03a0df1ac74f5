/*
 * Extends the JClass outliner in two ways: node labels that cover several columns are merged
 * before the tree is handed on, and custom shortcut icons can replace the inherited ones.
 * setRootNode reads spans as it stands at that moment, so setSpans has to be called first.
 * Constructors that take a root node call setRootNode while spans is still null. Icons stored
 * through the setters are applied again in addNotify.
 */
package hp.ov.jalarm;

import java.applet.Applet;
import java.awt.Image;
import java.util.Vector;

import jclass.bwt.JCOutlinerComponent;
import jclass.bwt.JCOutlinerNode;
import jclass.util.JCString;
import jclass.util.JCVector;

class ETOutlinerComponent extends JCOutlinerComponent
{
	/**
	 * Indexed by column, read through OvWWWutil.columnIsSpanning.
	 */
	int[] spans = null;
	Image shortcutOpenIcon;
	Image shortcutCloseIcon;
	
	public ETOutlinerComponent()
	{
		super();
	}

	public ETOutlinerComponent(JCOutlinerNode rootNode) {
	    super(null);
	    setRootNode(rootNode);
	}


	public ETOutlinerComponent(int row_height, boolean is_fixed) {
	    super(row_height, is_fixed);
	}

	public ETOutlinerComponent(JCOutlinerNode rootNode,
				Applet ap, String res_file) {
	    super (null, ap, res_file);
	    setRootNode (rootNode);
	}


    /**
     * Copies the stored icons into the inherited fields after the superclass has finished its own
     * setup, so icons given earlier take effect.
     */
    public void addNotify()
    {
		super.addNotify();
		setShortcutOpenIcon(shortcutOpenIcon);
		setShortcutCloseIcon(shortcutCloseIcon);
	}

	/**
	 * A null image clears the stored field but leaves the inherited shortcut_open_icon as it was.
	 */
	public void setShortcutOpenIcon(Image i)
	{
		shortcutOpenIcon = i;
		if(shortcutOpenIcon!=null)
			shortcut_open_icon = shortcutOpenIcon;
	}

	public void setShortcutCloseIcon(Image i)
	{
		shortcutCloseIcon = i;
		if(shortcutCloseIcon!=null)
			shortcut_close_icon = shortcutCloseIcon;
	}
	
	public void setSpans(int[] spans)
	{
		this.spans = spans;
	}

	public void setRootNode(JCOutlinerNode rootNode)
	{
		// first, uglify the strings if they span columns
		int size = countAllNodes(rootNode, null);
		JCVector vec = new JCVector(size);
		if(vec!=null)
		{
			countAllNodes(rootNode, vec);
			size = vec.size();
			for(int i=0;i<size;i++) // all the nodes
			{
				Object o = vec.elementAt(i);
				if(o!=null && o instanceof JCOutlinerNode)
				{
					Object op = ((JCOutlinerNode)o).getLabel();
					if(op instanceof Vector)
					{
						Vector v = (Vector)op;
						int len = v.size();
						for(int j=0; j<len; j++) // each string, and check to see if it is spanning
						{
							// Example: spans[1] is 2 and the label has 5 cells. spanEnd is min(3,
							// 4), which is 3, so cells 1, 2 and 3 are joined into cell 1 with
							// spaces between them. Cells 2 and 3 stay in the vector, and the loop
							// goes on at cell 4.
							if(OvWWWutil.columnIsSpanning(j, spans))
							{
								int spanEnd = Math.min(j+spans[j], len -1);
								JCString jcs = new JCString();
								jcs.add(v.elementAt(j));
								for(int k=j+1;k<=spanEnd;k++)
								{
									jcs.add(JCString.HORIZ_SPACE);
									jcs.add(v.elementAt(k));
								}
								// The label vector is rewritten in place, so the node itself keeps
								// the merged cell.
								v.setElementAt(jcs,j);
								j = spanEnd;
							}
						}
					}
				}
			}
		}
		super.setRootNode(rootNode);
	}

}
