package hp.ov.jalarm;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.SimpleTimeZone;

/**
 * A date (kind 2, LONG style) or time (kind 1, MEDIUM style) in a text field with up and down
 * buttons stepping a day or a minute, in the zone of ArgumentStore.getTZmilliseconds().
 */
class TDSpinner implements ActionListener {
   Panel panel = new Panel(new BorderLayout());
   TextField text = new TextField(20);
   Button up = new Button("+");
   Button down = new Button("-");
   DateFormat format;
   long step;
   long time;

   public TDSpinner(Date d, int kind) {
      format = kind == 2 ? DateFormat.getDateInstance(DateFormat.LONG)
                         : DateFormat.getTimeInstance(DateFormat.MEDIUM);
      format.setTimeZone(new SimpleTimeZone(ArgumentStore.getTZmilliseconds(), "JWY"));
      step = kind == 2 ? 86400000L : 60000L;
      Panel b = new Panel(new GridLayout(1, 2));
      b.add(up);
      b.add(down);
      up.addActionListener(this);
      down.addActionListener(this);
      panel.add(text, BorderLayout.CENTER);
      panel.add(b, BorderLayout.EAST);
      resetTime(d.getTime());
   }

   public Panel getTDSPanel() {
      return panel;
   }

   /**
    * The text as shown, typed by the user or set by the spinner.
    */
   public String getDateString() {
      return text.getText();
   }

   public void resetTime(long ms) {
      time = ms;
      text.setText(format.format(new Date(ms)));
   }

   /**
    * Steps from the typed text when it parses, else from the last time set.
    */
   public void actionPerformed(ActionEvent e) {
      try {
         time = format.parse(text.getText()).getTime();
      }
      catch (ParseException pe) {
      }
      resetTime(e.getSource() == up ? time + step : time - step);
   }
}
