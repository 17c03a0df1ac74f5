/*
 * Frame with a content component in the centre and a button row at the south. Each requested
 * button is made, in the order OK, Apply, Cancel, Describe, Help, and added to the row; an
 * unrequested one is left null, and its getter returns null. setOKButton can replace the first
 * button, and addActionListeners gives one listener to every button then in the row.
 */
package hp.ov.jalarm;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A frame showing a content component over a row of the flagged buttons (OK, Apply, Cancel,
 * Describe, Help). Closing the window disposes it.
 */
class DialogFrame extends Frame {
   Panel buttons = new Panel();
   Button ok, apply, cancel, describe, help;
   /**
    * Stored only; nothing here reads it.
    */
   boolean flag;

   public DialogFrame(Component content, boolean ok, boolean apply, boolean cancel,
                      boolean describe, boolean help, boolean flag) {
      this.flag = flag;
      this.ok = button(ok, MsgHandler.getString(4, "OK"));
      this.apply = button(apply, MsgHandler.getString(64, "Apply"));
      this.cancel = button(cancel, MsgHandler.getString(65, "Cancel"));
      this.describe = button(describe, MsgHandler.getString(66, "Describe"));
      this.help = button(help, MsgHandler.getString(67, "Help"));
      add(content, BorderLayout.CENTER);
      add(buttons, BorderLayout.SOUTH);
      // Closing the window disposes the frame without touching any button listener.
      addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent e) {
            dispose();
         }
      });
   }

   /**
    * Buttons join the row in call order, so the constructor's order of calls fixes their order on
    * screen.
    */
   Button button(boolean present, String label) {
      if (!present)
         return null;
      Button b = new Button(label);
      buttons.add(b);
      return b;
   }

   public Button getOKButton() {
      return ok;
   }

   public Button getApplyButton() {
      return apply;
   }

   public Button getCancelButton() {
      return cancel;
   }

   public Button getDescribeButton() {
      return describe;
   }

   public Button getHelpButton() {
      return help;
   }

   /**
    * Puts the given button in the OK button's place, the first of the row.
    */
   public void setOKButton(Button b) {
      // The old OK button leaves the row and the new one goes to index 0, whether or not an OK
      // button existed.
      if (ok != null)
         buttons.remove(ok);
      buttons.add(b, 0);
      ok = b;
   }

   /**
    * Only buttons in the row at call time get the listener, so replace the OK button first. The
    * cast holds because only button() and setOKButton add to this panel.
    */
   public void addActionListeners(ActionListener l) {
      Component[] c = buttons.getComponents();
      for (int i = 0; i < c.length; i++)
         ((Button) c[i]).addActionListener(l);
   }
}
