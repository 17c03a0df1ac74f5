package hp.ov.jalarm;

import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Buttons of the alarm information dialog: OK hides and disposes it, help has none to show.
 */
class DetailsDialogFAL implements ActionListener {
   DialogFrame dialog;
   Button ok, help;

   public DetailsDialogFAL(DialogFrame dialog, Button ok, Button help, AlarmCallback ac) {
      this.dialog = dialog;
      this.ok = ok;
      this.help = help;
   }

   public void actionPerformed(ActionEvent e) {
      if (e.getSource() == ok) {
         dialog.setVisible(false);
         dialog.dispose();
      }
      else if (e.getSource() == help) {
         Debug.println(2, "HELP pressed - no help available.");
      }
   }
}
