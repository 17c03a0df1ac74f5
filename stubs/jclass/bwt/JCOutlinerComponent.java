/*
 * Stand-in for the commercial outliner component (jclass.bwt.JCOutlinerComponent): draws the
 * open part of a JCOutlinerNode tree, a row a node, indented, with the shortcut icon of a folder,
 * the node's icon and the label's columns; a click on a shortcut icon opens or closes the folder.
 */
package jclass.bwt;

import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import jclass.util.JCVector;

public class JCOutlinerComponent extends Canvas
{
	static final int INDENT = 18, ICONS = 30;	// per level; from the row's x to its text

	protected Image shortcut_open_icon, shortcut_close_icon;
	Image itemIcon, folderOpenIcon, folderClosedIcon;
	JCOutlinerNode root;
	int rowHeight = 18;
	boolean fixedRowHeight;
	Applet applet;
	String resFile;

	public JCOutlinerComponent()
	{
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e)
			{
				click(e.getX(), e.getY());
			}
		});
	}

	public JCOutlinerComponent(JCOutlinerNode root)
	{
		this();
		this.root = root;
	}

	public JCOutlinerComponent(int rowHeight, boolean fixed)
	{
		this();
		this.rowHeight = rowHeight;
		fixedRowHeight = fixed;
	}

	public JCOutlinerComponent(JCOutlinerNode root, Applet ap, String resFile)
	{
		this(root);
		applet = ap;
		this.resFile = resFile;
	}

	public void setRootNode(JCOutlinerNode root)
	{
		this.root = root;
		invalidate();
		repaint();
	}

	/**
	 * Icons of the leaves and of the open and closed folders.
	 */
	public void setNodeIcons(Image item, Image open, Image closed)
	{
		itemIcon = item;
		folderOpenIcon = open;
		folderClosedIcon = closed;
	}

	/**
	 * Counts node and all below it, adding each to v unless v is null.
	 */
	public int countAllNodes(JCOutlinerNode node, JCVector v)
	{
		if (node == null)
			return 0;
		if (v != null)
			v.addElement(node);
		int n = 1;
		for (int i = 0; i < node.children.size(); i++)
			n += countAllNodes((JCOutlinerNode)node.children.elementAt(i), v);
		return n;
	}

	void rows(JCOutlinerNode node, Vector v)
	{
		if (node == null)
			return;
		v.addElement(node);
		for (int i = 0; node.open && i < node.children.size(); i++)
			rows((JCOutlinerNode)node.children.elementAt(i), v);
	}

	static Vector columns(JCOutlinerNode node)
	{
		if (node.label instanceof Vector)
			return (Vector)node.label;
		Vector v = new Vector();
		v.addElement(node.label);
		return v;
	}

	/**
	 * Column widths fitting every node, shown or not, so that they stay as folders open and close.
	 */
	int[] widths(FontMetrics fm)
	{
		JCVector rows = new JCVector(0);
		countAllNodes(root, rows);
		int n = 0;
		for (int i = 0; i < rows.size(); i++)
			n = Math.max(n, columns((JCOutlinerNode)rows.elementAt(i)).size());
		int[] w = new int[n];
		for (int i = 0; i < rows.size(); i++)
		{
			JCOutlinerNode node = (JCOutlinerNode)rows.elementAt(i);
			Vector c = columns(node);
			for (int j = 0; j < c.size(); j++)
				w[j] = Math.max(w[j], fm.stringWidth(String.valueOf(c.elementAt(j))) + 12
						+ (j == 0 ? node.getLevel() * INDENT + ICONS : 0));
		}
		return w;
	}

	int rowHeight(FontMetrics fm)
	{
		return fixedRowHeight ? rowHeight : Math.max(rowHeight, fm.getHeight() + 2);
	}

	public Dimension getPreferredSize()
	{
		FontMetrics fm = getFontMetrics(getFont());
		Vector rows = new Vector();
		rows(root, rows);
		int[] w = widths(fm);
		int x = 0;
		for (int j = 0; j < w.length; j++)
			x += w[j];
		return new Dimension(x, rows.size() * rowHeight(fm));
	}

	public void paint(Graphics g)
	{
		FontMetrics fm = g.getFontMetrics();
		Vector rows = new Vector();
		rows(root, rows);
		int[] w = widths(fm);
		int h = rowHeight(fm);
		for (int i = 0; i < rows.size(); i++)
		{
			JCOutlinerNode node = (JCOutlinerNode)rows.elementAt(i);
			int x = node.getLevel() * INDENT, y = i * h;
			boolean folder = node.children.size() > 0;
			if (folder)
				g.drawImage(node.open ? shortcut_close_icon : shortcut_open_icon, x, y + (h - 9) / 2, this);
			g.drawImage(!folder ? itemIcon : node.open ? folderOpenIcon : folderClosedIcon,
				    x + 11, y + (h - 16) / 2, this);
			Vector c = columns(node);
			int cx = 0;
			for (int j = 0; j < c.size(); j++)
			{
				g.drawString(String.valueOf(c.elementAt(j)), j == 0 ? x + ICONS : cx,
					     y + (h + fm.getAscent() - fm.getDescent()) / 2);
				cx += w[j];
			}
		}
	}

	void click(int x, int y)
	{
		Vector rows = new Vector();
		rows(root, rows);
		int i = y / rowHeight(getFontMetrics(getFont()));
		if (i >= rows.size())
			return;
		JCOutlinerNode node = (JCOutlinerNode)rows.elementAt(i);
		int sx = node.getLevel() * INDENT;
		if (node.children.size() > 0 && x >= sx && x < sx + 11)
		{
			node.open = !node.open;
			invalidate();
			getParent().validate();
			repaint();
		}
	}
}
