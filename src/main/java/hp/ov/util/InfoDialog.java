/*
 * A modeless dialog with one centred message line and an OK button beneath it. Pressing OK or
 * closing the window disposes it; the constructor packs it but never shows it, leaving that to the
 * caller.
 */
package hp.ov.util;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A message with an OK button; OK or closing the window disposes it.
 */
public class InfoDialog extends Dialog implements ActionListener
{
    public InfoDialog(Frame parent, String title, String message)
    {
	// false makes the dialog modeless, so the parent frame stays usable while it is open.
	super(parent, title, false);
	add("Center", new Label(message, Label.CENTER));
	Panel p = new Panel();
	Button ok = new Button("OK");
	ok.addActionListener(this);
	p.add(ok);
	add("South", p);
	addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e)
		{
		    dispose();
		}
	    });
	pack();
    }

    public void actionPerformed(ActionEvent e)
    {
	dispose();
    }
}
