package hp.ov.jalarm;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Image;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.Toolkit;
import java.awt.image.MemoryImageSource;
import java.io.BufferedReader;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import jclass.bwt.JCOutlinerNode;

/**
 * The correlated alarms under one alarm (request 45) as a tree in an outliner: the root is
 * labelled with the column labels, each node with the fields of one alarm.
 */
class ReadContrib {
   /**
    * Pixel colours of the icon characters " bgwly": transparent, black, gray, white, light gray,
    * yellow.
    */
   static final int[] ARGB = { 0, 0xff000000, 0xff808080, 0xffffffff, 0xffc0c0c0, 0xffffff00 };

   Panel panel = new Panel(new BorderLayout());

   public ReadContrib(ReadConfig rc, AlarmCallback ac, String uuid, String host, int port) {
      Object label = uuid;
      if (rc != null) {
         Vector f = rc.getFieldList();
         Vector v = new Vector();
         for (int i = 0; i < f.size(); i++)
            v.addElement(((String[]) f.elementAt(i))[1]);
         label = v;
      }
      // path holds the last node seen at each depth; the root is depth 0.
      Vector path = new Vector();
      path.addElement(new JCOutlinerNode(label, null));
      PSIConnection con = null;
      try {
         con = new PSIConnection(host, port);
         String m = OvWWWipc.ipcToString(45) + " " + uuid;
         Debug.println(2, "Sending REQUEST_CONTRIB: " + m);
         con.getOutputStream().println(m);
         BufferedReader is = con.getInputStream();
         StringTokenizer s = new StringTokenizer(is.readLine());
         if (s.nextToken().equals(OvWWWipc.ipcToString(46))) {
            int n = Integer.parseInt(s.nextToken());
            for (int i = 0; i < n; i++) {
               Vector v = Vectorizer.parseData(is.readLine(), "\007", false);
               int depth = Integer.parseInt((String) v.elementAt(0));
               v.removeElementAt(0);
               path.setSize(depth);
               path.addElement(new JCOutlinerNode(v, (JCOutlinerNode) path.elementAt(depth - 1)));
            }
         }
         else {
            Debug.println(0, "Error: expecting RETURN_CONTRIB.");
         }
      }
      catch (IOException | RuntimeException e) {
         Debug.println(0, "ReadContrib Exception Message caught: " + e);
      }
      finally {
         if (con != null)
            con.closeConnection();
      }
      ETOutlinerComponent o = new ETOutlinerComponent((JCOutlinerNode) path.elementAt(0));
      o.setNodeIcons(icon(ETIconData.itemIconData), icon(ETIconData.folderOpenIconData),
                     icon(ETIconData.folderClosedIconData));
      o.setShortcutOpenIcon(icon(ETIconData.shortcutOpenIconData));
      o.setShortcutCloseIcon(icon(ETIconData.shortcutCloseIconData));
      o.setBackground(Color.white);
      ScrollPane sp = new ScrollPane();
      sp.add(o);
      panel.add(sp, BorderLayout.CENTER);
   }

   /**
    * An image from icon rows, one character a pixel.
    */
   static Image icon(String[] d) {
      int w = d[0].length();
      int[] p = new int[w * d.length];
      for (int y = 0; y < d.length; y++)
         for (int x = 0; x < w; x++)
            p[y * w + x] = ARGB[" bgwly".indexOf(d[y].charAt(x))];
      return Toolkit.getDefaultToolkit().createImage(new MemoryImageSource(w, d.length, p, 0, w));
   }

   public Panel getPanel() {
      return panel;
   }
}
