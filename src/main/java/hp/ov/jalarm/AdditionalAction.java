package hp.ov.jalarm;

import java.awt.Checkbox;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.StringTokenizer;

/**
 * Provides the dialog which lets the user run the configured additional actions, either on the
 * selected alarms or on all alarms in the browser.
 * 
 * This class also holds the logic for this dialog: the configured actions are fetched from the
 * server and the chosen action is sent back to the server.
 */

public class AdditionalAction implements AlarmAction {

  DialogFrame dialogFrame = null;
  CreateRadioDialog radioDialog = null;
  List actionList = null;

  String hostname = null;
  String th_id = null;
  AlarmCallback alarmCallback = null;

  /**
   * This class is used to define the actions for this dialog when the various buttons on the dialog
   * are pressed.
   */
  class OACDHDListener implements ActionListener {

    /**
     * Event sources are matched by identity against these button objects.
     */
    Object ok, apply, cancel, describe, help;
    
    public OACDHDListener(Object ok, Object apply, Object cancel, Object describe, Object help) {
      this.ok = ok;
      this.apply = apply;
      this.cancel = cancel;
      this.describe = describe;
      this.help = help;
    }

    public void actionPerformed(ActionEvent e) {
      Object src = e.getSource();
      // OK pressed. Apply whatever is highlighted then dispose.
      if (src == ok) {
        // get which button is checked
        Checkbox chk = radioDialog.getSelectedCheckbox();
        Debug.println(2, "Ok pressed select:" + chk.getLabel());
        // check which action item is highlighted
        String[] sel_block = actionList.getSelectedItems();
        // OK with nothing highlighted sends nothing but still closes the dialog.
        if (sel_block.length != 0) {
          try {
            // A new connection is opened for each press and closed after the lines are written.
            PSIConnection con = new PSIConnection(hostname, ArgumentStore.getServicePort());
            PrintWriter os = con.getOutputStream();

            // The scope is chosen by comparing the checked label with message 59, so it must stay
            // the same text used for the button in layoutAADialog.
            if (chk.getLabel().equals(MsgHandler.getString(59, "Selected Alarms"))) {

              // Each highlighted action is written as "54 1 <count> <action>" and followed by one
              // "53" line per selected alarm, e.g. 1 action and 3 alarms give one "54" and three "53" lines.
              String[] alarmlist = alarmCallback.getSelectionList();

              for (int i = 0; i < sel_block.length; i++) {
                String ac = "54 1 " + alarmlist.length + " " + sel_block[i];
                os.println(ac);
                for (int j = 0; j < alarmlist.length; j++) {
                  String msg = "53 " + alarmlist[j];
                  os.println(msg);
                }
              }
            }
            else {
              for (int i = 0; i < sel_block.length; i++) {
                // One "54 0 0" line per highlighted action, for all alarms in the browser.
                String m = "54 0 0 " + sel_block[i];
                os.println(m);
              }
            }
            con.closeConnection();
          }
          catch (IOException ioe) {
            Debug.println(0, "AdditionalAction 'Ok' Exception Message caught: " + ioe);
          }
        }

        // The dialog is hidden and disposed whether or not sending succeeded.
        dialogFrame.setVisible(false);
        dialogFrame.dispose();

      // Apply whatever is highlighted, keep the dialog open.
      }
      else if (src == apply) {
        // get which button is checked
        Checkbox chk = radioDialog.getSelectedCheckbox();
        Debug.println(2, "Apply pressed select: " + chk.getLabel());
        String[] sel_block = actionList.getSelectedItems();
        // Unlike OK, Apply opens a connection even when nothing is highlighted; the loops then
        // write nothing.
        try {
          PSIConnection con = new PSIConnection(hostname, ArgumentStore.getServicePort());
          PrintWriter os = con.getOutputStream();

          if (chk.getLabel().equals(MsgHandler.getString(59, "Selected Alarms"))) {

            String[] alarmlist = alarmCallback.getSelectionList();

            for (int i = 0; i < sel_block.length; i++) {
              String ac = "54 1 " + alarmlist.length + " " + sel_block[i];
              os.println(ac);
              for (int j = 0; j < alarmlist.length; j++) {
                String msg = "53 " + alarmlist[j];
                os.println(msg);
              }
            }
          }
          else {
            for (int i = 0; i < sel_block.length; i++) {
              String m = "54 0 0 " + sel_block[i];
              os.println(m);
            }
          }
          con.closeConnection();
        }
        catch (IOException ioe) {
          Debug.println(0, "AdditionalAction 'apply' Exception Message caught: " + ioe);
        }
      // Simply dispose of window.
      }
      else if (src == cancel) {
        Debug.println(2, "Cancel pressed.");
        dialogFrame.setVisible(false);
        dialogFrame.dispose();
      // no description available,
      }
      else if (src == describe) {
        Debug.println(2, "Describe pressed - no description available.");
      // no help available
      }
      else if (src == help) {
        Debug.println(2, "HELP pressed.");
      }
    }

  } // OACDHDListener


  public AdditionalAction() {}

  
  /**
   * Layout the GUI for this dialog
   */
  public void layoutAADialog() {

    GridBagLayout g = new GridBagLayout();
    GridBagConstraints c_l = null;

    Panel aap = new Panel();
    aap.setLayout(g);

    int weightx = 1;
    int weighty = 1;

    Label l = new Label(MsgHandler.getString(60, "Scope of Action:"));
    c_l = new GridBagConstraints();
    c_l.gridx = 1;
    c_l.gridy = 1;
    c_l.weightx = weightx;
    c_l.weighty = weighty;
    c_l.fill = GridBagConstraints.NONE;
    c_l.anchor = GridBagConstraints.WEST;
    c_l.insets = new Insets(0, 0, 0, 0);
    g.setConstraints(l, c_l);
    aap.add(l);
    
    // Buttons are given as label, value pairs joined by the BEL character: "Selected Alarms" is
    // paired with 1 and "All Alarms in Browser" with 0.
    String btn_list = MsgHandler.getString(59, "Selected Alarms") + "\007" + "1" + "\007" +
                      MsgHandler.getString(61, "All Alarms in Browser") + "\007" + "0";
    
    radioDialog = new CreateRadioDialog(btn_list);

    GridBagConstraints c_r = new GridBagConstraints();
    c_r.gridx = 1;
    c_r.gridy = 2;
    c_r.weightx = weightx;
    c_r.weighty = weighty;
    c_r.fill = GridBagConstraints.NONE;
    c_r.anchor = GridBagConstraints.WEST;
    c_r.insets = new Insets(0, 0, 0, 0);
    g.setConstraints(radioDialog.getRadioDialogPanel(), c_r);

    aap.add(radioDialog.getRadioDialogPanel());

    l = new Label(MsgHandler.getString(62, "Action:"));
    c_l = new GridBagConstraints();
    c_l.gridx = 1;
    c_l.gridy = 3;
    c_l.weightx = weightx;
    c_l.weighty = weighty;
    c_l.fill = GridBagConstraints.NONE;
    c_l.anchor = GridBagConstraints.WEST;
    c_l.insets = new Insets(0, 0, 0, 0);
    g.setConstraints(l, c_l);
    aap.add(l);

    // The list shows 11 rows and allows single selection only, so getSelectedItems returns at most
    // one entry.
    actionList = new List(11, false);
    c_l = new GridBagConstraints();
    c_l.gridx = 1;
    c_l.gridy = 4;
    c_l.weightx = weightx;
    c_l.weighty = weighty;
    c_l.fill = GridBagConstraints.BOTH;
    c_l.anchor = GridBagConstraints.WEST;
    c_l.insets = new Insets(0, 0, 0, 0);
    g.setConstraints(actionList, c_l);
    aap.add(actionList);

    dialogFrame = new DialogFrame(aap, true, true, true, true, true, false);
  }

  
  /**
   * Retrieve the configuration of the action items via the remote connection
   */
  public void buildAdditionalActionList() {
    
    PSIConnection con = null;
    try {
      con = new PSIConnection(hostname, ArgumentStore.getServicePort());
      PrintWriter os = con.getOutputStream();
      BufferedReader is = con.getInputStream();

      // build the action ids
      String m = "48";
      // Request 48 expects a reply line "49 <count>", followed by count lines, each starting with
      // 50.
      os.println(m);

      String ac = "";

      StringTokenizer s = new StringTokenizer(is.readLine());
      String command = s.nextToken();

      if (command.equals("49")) {
        int action_cnt = Integer.parseInt(s.nextToken());
  	for (int i = 0; i < action_cnt; i++) {

          s = new StringTokenizer(is.readLine());
  	  command = s.nextToken();

  	  if (command.equals("50")) {
            // Switching the delimiter to BEL returns the rest of the line up to the next BEL as
            // one entry, spaces included, and that includes the space after "50".
            ac = s.nextToken("\7");          
    	  }
          else {
            // On an unexpected line, the previous entry (or "" for the first) is added again, so
            // the list still receives action_cnt entries.
            Debug.println(0, "Error: expecting RETURN_CONF_ONE_ACTION.");
          }
 	
          actionList.add(ac);

  	} // for actions
      }
      else {
        Debug.println(0, "Error: expecting RETURN_CONF_ACTIONS.");
      }
    }
    catch (IOException | RuntimeException ioe) {
      Debug.println(0, "AA buildAdditionalActionList() Exception Message caught: " + ioe);
    }
    finally {
      if (con != null)
        con.closeConnection();
    }
  }


  /**
   * Initialize the instance with proper parameters
   * 
   * @param a arguments block
   * @param alarm_callback alarm callback reference
   */
  public void init(String[] a, AlarmCallback alarm_callback) {

    // a must hold at least the host name and th_id.
    hostname = a[0];
    th_id = a[1];
    this.alarmCallback = alarm_callback;

    // Get the selection lable already (or to be) used.
    String selection_label = alarmCallback.getCategoryString();
    
    // The layout must come first: buildAdditionalActionList fills actionList, and the listener
    // needs the dialogFrame buttons.
    layoutAADialog();
    buildAdditionalActionList();
    dialogFrame.addActionListeners(new OACDHDListener(dialogFrame.getOKButton(), dialogFrame.getApplyButton()
                                                      , dialogFrame.getCancelButton(), dialogFrame.getDescribeButton()
                                                      , dialogFrame.getHelpButton()));
    dialogFrame.setSize(500, 450);

    // set the title of this dialog
    String tpl = MsgHandler.getString(63, "Additional Actions on {0}");
    // MessageFormat puts the category string in place of {0}; single quotes in the template are
    // treated as quoting.
    Object fmt_args[] = { selection_label };
    MessageFormat mf = new MessageFormat(tpl);
    String title_string = mf.format(fmt_args);
    dialogFrame.setTitle(title_string);
    dialogFrame.setVisible(true);
  }

} // AdditionalAction
