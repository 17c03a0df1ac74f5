/*
 * Builds and shows one dialog per alarm id, with two tabs: a Details panel from ReadDetails and a
 * Correlations panel from ReadContrib. init is the AlarmAction entry point: argv[0] is the host,
 * the ids start at argv[2], and the ReadConfig comes from the callback. main is a standalone
 * driver that takes an id, a host and a port. It must fetch its own ReadConfig over a
 * PSIConnection before it can build the Correlations tab.
 */
package hp.ov.jalarm;

import hp.ov.util.InfoDialog;

import java.awt.Button;
import java.awt.Frame;
import java.awt.SystemColor;
import java.io.BufferedReader;
import java.io.PrintWriter;

/*
 * Shows the Details & Correlations panels; main is a test driver.
 */
class ViewAlarmInfo implements AlarmAction {
   public static void main(String[] args) {
      // uuid, host, port

      String uuid = null;
      String host = null;
      int port = 0;

      Debug.init(0, null);

      // Exactly three arguments are required; any other count prints the usage and exits with
      // status 0, and a non-numeric port makes Integer.parseInt throw.
      if (args.length == 3) {
         uuid = args[0];
         Debug.println(2, "uuid = " + args[0]);

         host = args[1];
         Debug.println(2, "host = " + args[1]);

         port = Integer.parseInt(args[2]);
         Debug.println(2, "port = " + args[2]);
      } else {
         System.out.println("Usage: ViewAlarmInfo <uuid> <host> <port>");

         System.exit(0);
      }

      // build the details panel
      //

      Debug.println(2, "building details panel...");

      ReadDetails details = new ReadDetails(uuid, host, port);

      ReadConfig rc = null;

      PSIConnection psic =
         OvWWWutil.connectPSI(host, port, true,
                              "Error: could not establish a connection with '" +
                              host                                             +
                              "'. Make sure that 'ovalarmsrv' is "             +
                              "running on that system.");

      Debug.println(2,
                    "ViewAlarmInfo Opened connection to ["       +
                    host                                         +
                    ":<"                                         +
                    port                                         +
                    ">]");

      PrintWriter pw = psic.getOutputStream();
      BufferedReader br = psic.getInputStream();

      // 41 requests the spec data
      String spstring =
         OvWWWipc.ipcToString(41);

      Debug.println(2, "Sending REQUEST_SPECDATA: " + spstring);

      pw.println(spstring);

      // ReadConfig is built from the reader before the connection is closed. The config is needed
      // because ReadContrib takes it as its first argument.
      rc = new ReadConfig(br);

      psic.closeConnection();

      Debug.println(2,
                    "ViewAlarmInfo Closing connection to ["       +
                    host                                          +
                    ":<"                                          +
                    port                                          +
                    ">]");

      // build the contributors panel
      //

      Debug.println(2, "ViewAlarmInfo building contrib panel...");

      ReadContrib contrib = new ReadContrib(rc, null, uuid, host, port);

      TabPanel tabPanel = new TabPanel();

      tabPanel.addPage(MsgHandler.getString(54, "Details"), details.getPanel());

      tabPanel.addPage(MsgHandler.getString(55, "Correlations"), contrib.getPanel());

      DialogFrame df = new DialogFrame(tabPanel,
                                       true,
                                       false,
                                       false,
                                       false,
                                       true,
                                       false
                                      );

      Button button = new Button(MsgHandler.getString(56, "Close"));
      button.setActionCommand("Ok");
      df.setOKButton(button);
      df.setSize(780, 830);
      // main has no AlarmCallback, so DetailsDialogFAL receives null here, where init passes ac.
      df.addActionListeners(new DetailsDialogFAL(df, df.getOKButton(),
                                                 df.getHelpButton(), null));
      df.setTitle(MsgHandler.getString(57, "Alarm Information"));

      df.setBackground(SystemColor.control);

      Debug.println(2, "ViewAlarmInfo dialog being raised.");

      df.setVisible(true);
   }

   public void init(String[] argv, AlarmCallback ac) {
      Debug.println(2, "ViewAlarmInfoAction starting...");

      Debug.println(2, "VAIA argc = " + argv.length);

      // With two or fewer entries there is no id, so an informational dialog is shown. The method
      // does not return here; the loop below starts at index 2 and runs zero times.
      if (argv.length <= 2) {
         String nomsg =
            MsgHandler.getString(58,
               "No message has been selected therefore no details " +
               "will be displayed.");
         InfoDialog infodialog = new InfoDialog(new Frame(),
                                                MsgHandler.getString(26, "Informational"),
                                                nomsg);
         infodialog.show();

      }

      for (int ii = 0; ii < argv.length; ii++)
         Debug.println(2,
                       "VAIA argv[" + ii + "] = '" + argv[ii] + "'");

      // Each id from argv[2] onward gets its own dialog, so three ids raise three windows. argv[1]
      // appears only in the debug log.
      for (int ii = 2; ii < argv.length; ii++) {
         //uuid, host, port

         // build the details panel
         //

         Debug.println(2, "VAIA building details panel...");

         ReadDetails details = new ReadDetails(argv[ii],
                                         argv[0],
                                         ArgumentStore.getServicePort());

         // build the contributors panel
         //
         Debug.println(2, "VAIA building contrib panel...");

         // All dialogs share the callback's ReadConfig rather than fetching one per id as main
         // does.
         ReadContrib contrib = new ReadContrib(ac.getReadConfig(),
                                         null,
                                         argv[ii],
                                         argv[0],
                                         ArgumentStore.getServicePort());

         TabPanel tabPanel = new TabPanel();
         tabPanel.addPage(MsgHandler.getString(54, "Details"), details.getPanel());
         tabPanel.addPage(MsgHandler.getString(55, "Correlations"), contrib.getPanel());

         DialogFrame df = new DialogFrame(tabPanel,
                                          true,
                                          false,
                                          false,
                                          false,
                                          true,
                                          false
                                         );

         Button button = new Button
            (MsgHandler.getString(56, "Close"));
         button.setActionCommand("Ok");
         df.setOKButton(button);
         df.setSize(700, 830);
         // validate lays out the tab panel at the new size before the listeners are attached and
         // the frame is shown.
         df.validate();
         df.addActionListeners(new DetailsDialogFAL(df,
                                                    df.getOKButton(),
                                                    df.getHelpButton(),
                                                    ac
                                                   ));
         df.setTitle(MsgHandler.getString(57, "Alarm Information"));

         df.setBackground(SystemColor.control);

         Debug.println(2, "ViewAlarmInfoAction dialog being raised.");

         df.setVisible(true);
      }
   }
}
