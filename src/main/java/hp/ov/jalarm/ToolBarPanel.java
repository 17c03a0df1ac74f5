package hp.ov.jalarm;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;

/**
 *
 * This Panel is a 'container' where there is no intended layout designed
 * for the contained components other than a sliding horizontal arrangement.
 * The components, i.e. Buttons, are left justified to the top of the panel.
 * You should be aware that any contained components' individual and combined
 * sizes could cause Components to be clipped from view.  Note: if the components'
 * sizes are unknown, set the size using 'setSize' BEFORE the component is 'added'
 * to the container (ToolBarPanel).
 *
 */
public class ToolBarPanel extends Panel {
   /**
    * Painted edge width in pixels; drawButtonEdge draws one line per pixel of thickness on each
    * side.
    */
   final static int b_thickness = 2;       // thickness of border
   final static Color border1   = SystemColor.controlShadow;        // up-color
   final static Color border2   = SystemColor.controlDkShadow;      // down-color

   private Dimension tbd = new Dimension(0,0);
   private int borderthickness = b_thickness;
   private int ipad = 4;
   private Insets internalinsets = new Insets(ipad, ipad, ipad, ipad);

   public ToolBarPanel() {
      super();

      // Goes through super because this class's own setLayout ignores every call. LEFT with zero
      // gaps packs children side by side from the left edge.
      super.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
      setBackground(SystemColor.control);
      setForeground(SystemColor.controlText);
   }

   /**
    * Ignoring all managers keeps the FlowLayout set in the constructor, including against layouts
    * that call setLayout.
    */
   public void setLayout(LayoutManager lm) {  // never want to use anything other than our own.
   }

   /**
    * Returns the field itself: 4 pixels on every side, which getPreferredSize also adds as 2 *
    * ipad.
    */
   public Insets getInsets() {
      // reduce the area for contained components.
      return internalinsets;
   }

   /**
    * Layouts can never shrink the bar below what getPreferredSize asks for.
    */
   public Dimension getMinimumSize() {
      return getPreferredSize();
   }

   public void setSize(int w, int h) {
      setBounds(getLocation().x, getLocation().y, w, h);  // keep the origin...
   }

   public void setBounds(int x, int y, int width, int height) {
      super.setBounds(x, y, width, height);
   }


   /**
    * Return a String that contains comma separated string values of each property.
    */
   protected String paramString() {
      return super.paramString() + "," +
             internalinsets.toString() + ",borderthickness=" + borderthickness;
   }

   /**
    * Width is the current bounds width when that covers the flow width. Otherwise it is the widest
    * child plus 8, unless the bounds are wider still: bounds 100, flow 300 and widest child 120
    * give 128. Height is the tallest child plus 8, e.g. 24 gives 32. Children's current sizes are
    * used, so they must be sized before being added. Also refreshes tbd, which drawButtonEdge
    * reads.
    */
   public Dimension getPreferredSize() {
      tbd = super.getPreferredSize();  // preserves height...

      Rectangle bds = super.getBounds();

      //
      // calculate width...
      //

      if (bds.width < tbd.width) {
         // bounds width is smaller than our needed width, this would lead to a
         // clipped display, calculate the widest child component size...

         Component children[] = getComponents();

         int maxwidth = 0;

         for (int ii = 0; ii < children.length; ii++)
            maxwidth = Math.max(children[ii].getSize().width,
                                maxwidth);

         // okay, now check to see if we have bounds are big enough
         // to contain the widest child component...

         if (maxwidth + (2 * ipad) >= bds.width) {
            // nope, make the width exactly as wide as the widest child...
            tbd.width = maxwidth + (2 * ipad);
         } else {
            tbd.width = bds.width;   // so far so good...
         }
      } else {
         // boundswidth >= preferredwidth
         tbd.width = bds.width;
      }

      //
      // calculate height...
      //

      Component children[] = getComponents();

      int maxheight = 0;

      for (int ii = 0; ii < children.length; ii++) {
         Dimension d2 = children[ii].getSize();

         maxheight   = Math.max(d2.height, maxheight);
      }

      tbd.height = maxheight + (2 * ipad);

      return tbd;
   }

   private void drawButtonEdge (Graphics g) {
      boolean isDown = true;
      Point offset = new Point(0, 0);

      // Called for its side effect on tbd; the painted border must match the size just computed.
      getPreferredSize();   // make sure that tbd is correct...

      int xbound = tbd.width - 1;
      int ybound = tbd.height - 1;

      Color oc = g.getColor();

      if (isDown) {
         g.setColor(border1);

         // The first loop draws the left and top edges and the second draws the right and bottom.
         // Each line is borderthickness pixels deep, starting one pixel in so corners are not
         // drawn twice.
         for (int rr = 0; rr < borderthickness; rr++) {
            g.drawLine(offset.x + rr, offset.y,
                       offset.x + rr, offset.y+ybound);
            g.drawLine(offset.x, offset.y+rr,
                       offset.x+xbound,    offset.y+rr);
         }

         for (int rr = 0; rr < borderthickness; rr++) {
            g.drawLine(offset.x+(xbound-rr), offset.y+(rr+1),
                       offset.x+(xbound-rr), offset.y+ybound);
            g.drawLine(offset.x+(rr+1), offset.y+(ybound-rr),
                       offset.x+xbound, offset.y+(ybound-rr));
         }

      } else {
         g.setColor(border2);

         for (int yy = 0; yy < borderthickness; yy++) {
            g.drawLine(offset.x + yy, offset.y,
                       offset.x + yy, offset.y+ybound);
            g.drawLine(offset.x, offset.y+yy,
                       offset.x+xbound,    offset.y+yy);
         }

         g.setColor(border1);

         for (int yy = 0; yy < borderthickness; yy++) {
            g.drawLine(offset.x+(xbound-yy), offset.y+(yy+1),
                       offset.x+(xbound-yy), offset.y+ybound);
            g.drawLine(offset.x+(yy+1), offset.y+(ybound-yy),
                       offset.x+xbound, offset.y+(ybound-yy));
         }

      }

      // Restore the caller's color so child painting is not affected.
      g.setColor(oc);
   }

   public void paint(Graphics g) {
      drawButtonEdge(g);
   }

}
