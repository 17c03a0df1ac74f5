/*
 * Asks the service for one alarm's details and lays each returned line out as a name/value row of
 * labels. The constructor sends the request and reads a header whose second token is the row
 * count, then reads that many lines into the grid. Any I/O or runtime failure is logged and keeps
 * the rows already added, and the connection is closed either way.
 */
package hp.ov.jalarm;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.io.BufferedReader;
import java.io.IOException;
import java.util.StringTokenizer;

/**
 * The details of one alarm (request 42) as a panel of name/value rows.
 */
class ReadDetails {
   Panel panel = new Panel(new BorderLayout());

   public ReadDetails(String uuid, String host, int port) {
      Panel p = new Panel(new GridBagLayout());
      GridBagConstraints c = new GridBagConstraints();
      c.anchor = GridBagConstraints.WEST;
      c.insets = new Insets(2, 4, 2, 4);
      PSIConnection con = null;
      try {
         con = new PSIConnection(host, port);
         String m = OvWWWipc.ipcToString(42) + " " + uuid;
         Debug.println(2, "Sending REQUEST_DETAILS: " + m);
         con.getOutputStream().println(m);
         BufferedReader is = con.getInputStream();
         StringTokenizer s = new StringTokenizer(is.readLine());
         if (s.nextToken().equals(OvWWWipc.ipcToString(43))) {
            int n = Integer.parseInt(s.nextToken());
            // gridy doubles as the loop counter, so reply line k fills grid row k.
            for (c.gridy = 0; c.gridy < n; c.gridy++) {
               String line = is.readLine();
               // Only the first BEL splits the line, so a value may itself hold BELs; a line with
               // none makes substring throw, which the catch below logs.
               int i = line.indexOf('\007');
               c.gridx = 0;
               c.weightx = 0;
               p.add(new Label(line.substring(0, i) + ":"), c);
               c.gridx = 1;
               c.weightx = 1;
               p.add(new Label(line.substring(i + 1)), c);
            }
         }
         else {
            Debug.println(0, "Error: expecting RETURN_DETAILS.");
         }
      }
      catch (IOException | RuntimeException e) {
         Debug.println(0, "ReadDetails Exception Message caught: " + e);
      }
      finally {
         if (con != null)
            con.closeConnection();
      }
      panel.add(p, BorderLayout.NORTH);
   }

   public Panel getPanel() {
      return panel;
   }
}
