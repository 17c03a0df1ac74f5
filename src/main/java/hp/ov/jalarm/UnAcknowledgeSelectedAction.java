/*
 * Opens one PSIConnection to host argv[0] on ArgumentStore's service port, writes one command line
 * for each entry from argv[2] onward, then closes the connection. An IOException is logged at
 * level 0 and not rethrown, and the AlarmCallback is not used.
 */
package hp.ov.jalarm;

import java.io.IOException;
import java.io.PrintWriter;

class UnAcknowledgeSelectedAction implements AlarmAction {
   public void init(String[] argv, AlarmCallback ac) {
      Debug.println(2, "UnAcknowledgeSelectedAction() starting...");

      Debug.println(2, "UaSA argc = " + argv.length);

      for (int ii = 0; ii < argv.length; ii++)
         Debug.println(2, "UaSA argv[" + ii + "] = " + argv[ii]);

      try {
         PSIConnection psic = new PSIConnection(argv[0], ArgumentStore.getServicePort());

         Debug.println(2,
                       "UaSA Opened connection to ["  +
                       argv[0]                        +
                       ":<"                           +
                       ArgumentStore.getServicePort() +
                       ">]");

         PrintWriter pw = psic.getOutputStream();

         // Entries 0 and 1 are the host and the value repeated on every line. With argv = {h, a,
         // u1, u2} the lines are "44 a u1" and "44 a u2". With only two entries, the connection
         // opens and closes with nothing sent.
         for (int ii = 2; ii < argv.length; ii++) {
            String spstring = 44 + " " + argv[1] + " " + argv[ii];

            //
            // send 'unack assignedtouuid uuid1...uuid(n)'
            //
            Debug.println(2, "UaSA Sending: " + spstring);
            pw.println(spstring);
         }

         Debug.println(2,
                       "UaSA Closing connection to ["  +
                       argv[0]                         +
                       ":<"                            +
                       ArgumentStore.getServicePort()  +
                       ">]");

         psic.closeConnection();
      } catch (IOException ioe) {
         Debug.println(0, "UaSA Exception Message caught: " + ioe);
      }

      Debug.println(2, "UnAcknowledgeSelectedAction() stopping.");
   }
}
