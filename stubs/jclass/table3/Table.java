/*
 * Stand-in for the table of a commercial component library (jclass.table3) that no registry
 * serves; written from its callers. It draws column labels and cells (text or Image), selects
 * rows with the mouse (click selects, ctrl toggles, shift extends) and scrolls by pixels with the
 * scrollbars it is given. Setters that only tune the look record their value. Changes made by
 * the other setters show at thawLayout, which fits the columns to their contents.
 */
package jclass.table3;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.SystemColor;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.util.BitSet;
import java.util.Vector;

public class Table extends Panel implements AdjustmentListener
{
	protected Font defaultFont = new Font("Dialog", Font.PLAIN, 12);
	protected Font labelFont = new Font("Dialog", Font.BOLD, 12);
	protected int maxRowHeight, labelHeight;
	protected TextCellEditor defaultTextCellEditor = null;

	protected int numRows = 0, numCols = 0;
	protected Vector cells = new Vector();	// one Object[] a row
	protected Vector labels = new Vector();
	protected int[] widths = new int[0];
	protected BitSet selected = new BitSet();
	protected int anchor = -1;
	protected Scrollbar vsb = null, hsb = null;
	protected View view = new View();

	// look and feel, recorded only
	protected int vertSBPosition, horizSBPosition, vertSBAttachment, horizSBAttachment;
	protected int jumpScroll, autoScroll, minCellVisibility, selectionPolicy, selectionMode;
	protected int allowCellResize, columnTrigger, columnTriggerAction, editHeightPolicy, editWidthPolicy;
	protected boolean selectIncludeLabels;
	protected StandardCellBorder cellBorder;
	protected Class editorClass;
	protected TextCellEditor cellEditor;

	public Table()
	{
		setLayout(new BorderLayout());
		add(view, BorderLayout.CENTER);
		setDefaultFonts(null, null);
	}

	public void setDefaultFonts(Font label, Font cell)
	{
		if (label != null)
			labelFont = label;
		if (cell != null)
			defaultFont = cell;
		maxRowHeight = getFontMetrics(defaultFont).getHeight() + 2;
		labelHeight = getFontMetrics(labelFont).getHeight() + 6;
	}

	public void setNumRows(int n)
	{
		numRows = n;
		cells.setSize(n);
		selected.clear(n, Math.max(n, selected.length()));
	}

	public void setNumColumns(int n)
	{
		numCols = n;
		labels.setSize(n);
	}

	public void setColumnLabel(int col, String label)
	{
		labels.setElementAt(label, col);
	}

	public void setCell(int row, int col, Object value)
	{
		Object[] a = (Object[]) cells.elementAt(row);
		if (a == null || a.length != numCols)
			cells.setElementAt(a = new Object[numCols], row);
		a[col] = value;
	}

	public Object getCell(int row, int col)
	{
		Object[] a = (Object[]) cells.elementAt(row);
		return a == null || col >= a.length ? null : a[col];
	}

	public int[] getSelectedRows()
	{
		int[] rows = new int[selected.cardinality()];
		for (int i = 0, r = selected.nextSetBit(0); r >= 0; r = selected.nextSetBit(r + 1))
			rows[i++] = r;
		return rows;
	}

	public void setRowSelected(int row, boolean on)
	{
		selected.set(row, on);
	}

	public void clearSelection()
	{
		selected.clear();
	}

	public void freezeLayout()
	{
	}

	public void thawLayout()
	{
		widths = new int[numCols];
		for (int c = 0; c < numCols; c++)
		{
			int w = labels.elementAt(c) == null ? 0 :
				getFontMetrics(labelFont).stringWidth((String) labels.elementAt(c));
			for (int r = 0; r < numRows; r++)
			{
				Object o = getCell(r, c);
				if (o instanceof Image)
					w = Math.max(w, ((Image) o).getWidth(view));
				else if (o != null)
					w = Math.max(w, getFontMetrics(defaultFont).stringWidth(o.toString()));
			}
			widths[c] = w + 10;
		}
		validate();
		updateSB();
		view.repaint();
	}

	void updateSB()
	{
		Dimension d = view.getSize();
		int total = 0;
		for (int c = 0; c < widths.length; c++)
			total += widths[c];
		if (vsb != null)
			vsb.setValues(vsb.getValue(), d.height - labelHeight, 0, numRows * maxRowHeight);
		if (hsb != null)
		{
			hsb.setValues(hsb.getValue(), d.width, 0, total);
			hsb.setBlockIncrement(Math.max(1, d.width));
		}
	}

	public void setVertSB(Scrollbar sb)
	{
		vsb = setSB(vsb, sb, BorderLayout.EAST);
	}

	public void setHorizSB(Scrollbar sb)
	{
		hsb = setSB(hsb, sb, BorderLayout.SOUTH);
	}

	Scrollbar setSB(Scrollbar old, Scrollbar sb, String where)
	{
		if (old != null)
			remove(old);
		add(sb, where);
		sb.addAdjustmentListener(this);
		return sb;
	}

	public void adjustmentValueChanged(AdjustmentEvent e)
	{
		view.repaint();
	}

	public Class getStringClass()
	{
		return String.class;
	}

	void paintTable(Graphics g, Dimension d)
	{
		int x0 = hsb == null ? 0 : hsb.getValue(), y0 = vsb == null ? 0 : vsb.getValue();
		int rh = maxRowHeight;
		g.setColor(Color.white);
		g.fillRect(0, 0, d.width, d.height);
		for (int r = y0 / rh; r < numRows && labelHeight + r * rh - y0 < d.height; r++)
		{
			int y = labelHeight + r * rh - y0;
			boolean sel = selected.get(r);
			if (sel)
			{
				g.setColor(SystemColor.textHighlight);
				g.fillRect(0, y, d.width, rh);
			}
			for (int c = 0, x = -x0; c < widths.length; x += widths[c++])
				drawCell(g, x, y, widths[c], rh, getCell(r, c), defaultFont,
					 sel ? SystemColor.textHighlightText : Color.black);
			g.setColor(Color.lightGray);
			g.drawLine(0, y + rh - 1, d.width, y + rh - 1);
		}
		g.setColor(SystemColor.control);
		g.fillRect(0, 0, d.width, labelHeight);
		for (int c = 0, x = -x0; c < widths.length; x += widths[c++])
		{
			drawCell(g, x, 0, widths[c], labelHeight, labels.elementAt(c), labelFont, Color.black);
			g.setColor(Color.white);
			g.drawLine(x, 0, x + widths[c] - 2, 0);
			g.drawLine(x, 0, x, labelHeight - 1);
		}
		g.setColor(Color.gray);
		g.drawLine(0, labelHeight - 1, d.width, labelHeight - 1);
	}

	void drawCell(Graphics g, int x, int y, int w, int h, Object o, Font f, Color fg)
	{
		Graphics cg = g.create(x, y, w - 1, h);
		if (o instanceof Image)
			cg.drawImage((Image) o, 4, (h - ((Image) o).getHeight(view)) / 2, view);
		else if (o != null)
		{
			cg.setFont(f);
			cg.setColor(fg);
			cg.drawString(o.toString(), 4,
				      (h + cg.getFontMetrics().getAscent() - cg.getFontMetrics().getDescent()) / 2);
		}
		cg.dispose();
		g.setColor(Color.gray);
		g.drawLine(x + w - 1, y, x + w - 1, y + h - 1);
	}

	void select(MouseEvent e)
	{
		int r = (e.getY() - labelHeight + (vsb == null ? 0 : vsb.getValue())) / maxRowHeight;
		if (e.getY() < labelHeight || r >= numRows)
			return;
		if (!e.isControlDown())
			selected.clear();
		if (e.isShiftDown() && anchor >= 0)
			selected.set(Math.min(anchor, r), Math.max(anchor, r) + 1);
		else
		{
			selected.flip(r);
			anchor = r;
		}
		view.repaint();
	}

	class View extends Canvas
	{
		Image buf = null;

		View()
		{
			enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		}

		public void setBounds(int x, int y, int w, int h)
		{
			super.setBounds(x, y, w, h);
			updateSB();
		}

		public void update(Graphics g)
		{
			paint(g);
		}

		public void paint(Graphics g)
		{
			Dimension d = getSize();
			if (d.width < 1 || d.height < 1)
				return;
			if (buf == null || buf.getWidth(null) != d.width || buf.getHeight(null) != d.height)
				buf = createImage(d.width, d.height);
			Graphics bg = buf.getGraphics();
			paintTable(bg, d);
			bg.dispose();
			g.drawImage(buf, 0, 0, null);
		}

		protected void processMouseEvent(MouseEvent e)
		{
			if (e.getID() == MouseEvent.MOUSE_PRESSED)
				select(e);
			super.processMouseEvent(e);
		}
	}

	public void setVertSBPosition(int v) { vertSBPosition = v; }
	public void setHorizSBPosition(int v) { horizSBPosition = v; }
	public void setVertSBAttachment(int v) { vertSBAttachment = v; }
	public void setHorizSBAttachment(int v) { horizSBAttachment = v; }
	public void setJumpScroll(int v) { jumpScroll = v; }
	public void setAutoScroll(int v) { autoScroll = v; }
	public void setMinCellVisibility(int v) { minCellVisibility = v; }
	/**
	 * The row and column arguments are ignored in this stub, which keeps a single border for the
	 * whole table and never draws it, unlike the library, where the border type applies to the
	 * cells at the given row and column.
	 */
	public void setCellBorderType(int row, int col, StandardCellBorder b) { cellBorder = b; }
	public void setSelectionPolicy(int v) { selectionPolicy = v; }
	public void setSelectionMode(int v) { selectionMode = v; }
	public void setSelectIncludeLabels(boolean v) { selectIncludeLabels = v; }
	public void setAllowCellResize(int v) { allowCellResize = v; }
	public void setColumnTrigger(int trigger, int action) { columnTrigger = trigger; columnTriggerAction = action; }
	public void setCellEditor(Class c, TextCellEditor e) { editorClass = c; cellEditor = e; }
	public void setEditHeightPolicy(int v) { editHeightPolicy = v; }
	public void setEditWidthPolicy(int v) { editWidthPolicy = v; }
}
