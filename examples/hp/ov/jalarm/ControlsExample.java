/*
 * Shows an EntryList and a TimeDateEntry in one packed Frame. The date entry compares with GTE, so
 * it reads as "at or after". Closing the window prints the entered sources, the date string, its
 * value in seconds and the operator, then exits.
 */
package hp.ov.jalarm;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Places an EntryList and a TimeDateEntry in a Frame; closing it prints what they hold.
 * In package hp.ov.jalarm, since TimeDateEntry is package-private.
 */
public class ControlsExample {
    public static void main(String[] args) {
        EntryList sources = new EntryList("Sources:");
        TimeDateEntry since = new TimeDateEntry("Received since:");
        // The operator is set before display, so getCompareOp on close reports GTE unless the
        // entry was changed in the panel.
        since.setCompareOp(TimeDateEntry.GTE);
        Frame frame = new Frame("Controls");
        frame.add(sources.getEntryPanel(), BorderLayout.CENTER);
        frame.add(since.getTimeDateEntryPanel(), BorderLayout.SOUTH);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.out.println("sources: " + String.join(", ", sources.getList()));
                System.out.println("since: " + since.getDateString() + " = " + since.gettime_t()
                                   + " s, operator " + since.getCompareOp());
                System.exit(0);
            }
        });
        // pack sizes the frame to the preferred sizes of both panels, so no explicit size is
        // needed.
        frame.pack();
        frame.setVisible(true);
    }
}
