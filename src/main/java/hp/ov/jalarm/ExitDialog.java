package hp.ov.jalarm;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Shows a message with an OK button at once. OK or closing the window disposes it and, when exit
 * is set and the program is not an applet, exits with the given status.
 */
class ExitDialog extends Frame implements ActionListener
{
    boolean exit;
    int status;

    public ExitDialog(String message, boolean exit, int status)
    {
	super(MsgHandler.getString(3, "Alarm Browser"));
	this.exit = exit;
	this.status = status;
	add("Center", new Label(message, Label.CENTER));
	Panel p = new Panel();
	Button ok = new Button(MsgHandler.getString(4, "OK"));
	ok.addActionListener(this);
	p.add(ok);
	add("South", p);
	addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e)
		{
		    actionPerformed(null);
		}
	    });
	pack();
	setVisible(true);
    }

    public void actionPerformed(ActionEvent e)
    {
	dispose();
	if (exit && !ArgumentStore.isApplet())
	    System.exit(status);
    }
}
