/*
 * Paints a square filled with the colour and vertically centred at the left, with the label drawn
 * pad pixels to its right. Clicks are ignored until setEnable(true). After that, each click sends
 * an ActionEvent whose command is the label to the listeners chained through AWTEventMulticaster.
 */
package hp.ov.jalarm;

import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A filled square in a colour followed by a label. A click while enabled sends an ActionEvent
 * whose command is the label.
 */
class ColorLabelCanvas extends Canvas
{
    String label;
    Color color;
    /**
     * Stored only; paint and getPreferredSize never read label_type or color_rule.
     */
    int label_type = 0;
    int color_rule = 0;
    int shapeWidth = 10;
    int pad = 5;
    /**
     * Starts false, so a new canvas fires nothing until enabled.
     */
    boolean enabled = false;
    ActionListener listener = null;

    public ColorLabelCanvas(String label, Color color)
    {
	this.label = label;
	this.color = color;
	addMouseListener(new MouseAdapter() {
		public void mouseClicked(MouseEvent e)
		{
		    if (enabled && listener != null)
			listener.actionPerformed(new ActionEvent(ColorLabelCanvas.this,
			    ActionEvent.ACTION_PERFORMED, ColorLabelCanvas.this.label));
		}
	    });
    }

    public void setLabelType(int t)
    {
	label_type = t;
    }

    /**
     * Only rule 2, the colour in the square, is drawn.
     */
    public void setColorRule(int r)
    {
	color_rule = r;
    }

    public void setShapeWidth(int w)
    {
	shapeWidth = w;
    }

    public void setPad(int p)
    {
	pad = p;
    }

    public void setEnable(boolean b)
    {
	enabled = b;
    }

    public void addActionListener(ActionListener l)
    {
	// The multicaster starts from null and chains each added listener, so every one of them
	// receives the event.
	listener = AWTEventMulticaster.add(listener, l);
    }

    public Dimension getPreferredSize()
    {
	FontMetrics fm = getFontMetrics(getFont());
	// Width is square plus pad plus label plus 2: a 10-pixel square, pad 5 and a 40-pixel label
	// give 57. Height is the larger of square and font height, plus 4.
	return new Dimension(shapeWidth + pad + fm.stringWidth(label) + 2,
			     Math.max(shapeWidth, fm.getHeight()) + 4);
    }

    public void paint(Graphics g)
    {
	int h = getSize().height;
	g.setColor(color);
	// Top edge (h - shapeWidth) / 2 centres the square: h 20 and width 10 put it at y 5.
	g.fillRect(0, (h - shapeWidth) / 2, shapeWidth, shapeWidth);
	g.setColor(Color.black);
	// The outline is one pixel smaller than the fill, so it lies on the fill's outer pixels.
	g.drawRect(0, (h - shapeWidth) / 2, shapeWidth - 1, shapeWidth - 1);
	FontMetrics fm = g.getFontMetrics();
	// The baseline (h + ascent - descent) / 2 centres the glyphs: h 20, ascent 12 and descent 3
	// give y 14.
	g.drawString(label, shapeWidth + pad, (h + fm.getAscent() - fm.getDescent()) / 2);
    }
}
