/*
 * Opens a PSIConnection to host argv[0] on ArgumentStore's service port, writes a single command
 * line and closes the connection. An IOException is logged at level 0 and not rethrown, and the
 * AlarmCallback is not used.
 */
package hp.ov.jalarm;

import java.io.IOException;
import java.io.PrintWriter;

class UnAcknowledgeAllAction implements AlarmAction {
   public void init(String[] argv, AlarmCallback ac) {
      Debug.println(2, "UnAcknowledgeAllAction() starting...");

      //
      // send 'unackall assignedtouuid 0'
      //
      try {
         PSIConnection psic = new PSIConnection(argv[0],
                                                ArgumentStore.getServicePort());

         Debug.println(2,
                       "UaAA Opened connection to ["   +
                       argv[0]                         +
                       ":<"                            +
                       ArgumentStore.getServicePort()  +
                       ">]");

         PrintWriter pw = psic.getOutputStream();

         // The line is the code 44, then argv[1], then a literal 0, separated by single spaces;
         // with argv[1] = "x" it reads "44 x 0". argv must hold at least two entries.
         String spstring = 44 + " " + argv[1] + " " + 0;

         Debug.println(2, "UaAA Sending: " + spstring);
         pw.println(spstring);

         Debug.println(2,
                       "UaAA Closing connection to ["    +
                       argv[0]                           +
                       ":<"                              +
                       ArgumentStore.getServicePort()    +
                       ">]");

         psic.closeConnection();
      } catch (IOException ioe) {
         Debug.println(0, "UaAA Exception message caught: " + ioe);
      }

      Debug.println(2, "UnAcknowledgeAllAction() stopping.");

   }
}
