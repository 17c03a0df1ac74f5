/*
 * Shows the alarm category panel, either inside a supplied applet container or in its own frame at
 * the top-right of the screen. An AlarmCategoryList thread fills the panel with categories from
 * the server connection. In the standalone case, a separate short request to the service port
 * sizes the window from the category count. Shutdown runs through stopACD, which stops and joins
 * the thread and releases callers blocked in exitValue(). Outside an applet it then ends the JVM.
 */
package hp.ov.jalarm;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;

import javax.swing.JPanel;

class AlarmCategoryDialog
{

    /**
     * Only the standalone path creates the frame; in applet mode this stays null.
     */
    Frame win = null;
    JPanel p = null;
    String th_id = null;
    int exit_value = 0;
    AlarmCategoryList ac;

    /**
     * Pixel height of one category row, used to size the window.
     */
    static final int CHAR_HEIGHT = 31;

    /**
     * Joining before signalling lets the list thread close its connection and terminate its event
     * browser frames before waiters resume or System.exit runs.
     */
    public void stopACD()
    {
        if (win != null)
            win.setVisible(false);
        ac.stopThread();
        try 
        {
            ac.join();
        }
        catch (InterruptedException e) 
        {
            System.out.println ("Interrupt occured: " + e);
        }
        exitValue(0);
	if (!ArgumentStore.isApplet())
        {
	    Debug.println(2,"ACD System.exit() being called.");
            System.exit(0);
	}
    }

    /**
     * Blocks until exitValue(int) calls notifyAll, then returns the stored code; an interrupt ends
     * the wait early and returns the current value.
     */
    public synchronized int exitValue()
    {
        try
        {
            wait();
        }
        catch (InterruptedException e)
        {
            System.out.println("Error: AlarmCategoryDialog wait() interrupted.");
        }
        return(exit_value);
    }

    /**
     * Stores the code and wakes every thread waiting in exitValue().
     */
    public synchronized void exitValue( int code )
    {
        exit_value = code;
        notifyAll();
    }

    /**
     * Closing the frame runs the same shutdown as an explicit stopACD call.
     */
    static class ACAdapter extends WindowAdapter
    {
	private final AlarmCategoryDialog dialog;
	ACAdapter(AlarmCategoryDialog dialog)
	{
	    this.dialog=dialog;
	}
        public void windowClosing(WindowEvent e)
        {
            /*  close connection with alarm server  */
	    dialog.stopACD();
        }
    }


    /**
    * <p>Launches alarm category dialog</p>
    *
    * @param         connection the persistent SocketConnection
    * @param         host hostname of alarm server
    * @param         port connection port of alarm server
    * @param         isapplet State of the applet
    * @param		 container The parent container
    * @param         ovwsessionid
    * @param         th_sessionid 
    */

    public AlarmCategoryDialog(MRMWConnection connection, String host, 
			       int port, boolean isapplet, Container container, 
			       String ovwsessionid, String th_sessionid)
    {
	th_id = th_sessionid;

	p = new JPanel();
	FlowLayout flowLayout = new FlowLayout(FlowLayout.LEFT,5,5);
        Color bcolor = SystemColor.window;            
   
        // In applet mode the panel takes the parent's background, or SystemColor.window when that
        // is null, so it blends into the page.
        if (isapplet)
        {
	    container.setLayout(flowLayout);

	    container.add("West",p);
	    if (container.getParent()!=null)
	    {
		bcolor = container.getParent().getBackground();
		if (bcolor == null)
		    bcolor=SystemColor.window;
		container.setBackground(bcolor);
	    }
	    else
		bcolor = container.getBackground();
            p.setBackground(bcolor);
        }
        else
        { 
	    // The frame icon is loaded from the bitmap path; a null image simply leaves the default
	    // icon.
	    win = new Frame(MsgHandler.getString(2, "Alarm Categories"));
            win.setLayout(flowLayout);

            win.add("West",p);
            win.setBackground(bcolor);
            p.setBackground(bcolor);
	    win.addWindowListener(new ACAdapter(this));
            Toolkit toolkit = Toolkit.getDefaultToolkit();
            Image im = ButtonItem.getImageFromPathThruToolkit(toolkit, 
				    ArgumentStore.getBitmapPath()+"minor.gif");
            if (im != null)
                win.setIconImage(im);

        }
        // isapplet becomes browserFrame, the applet container becomes the parent for browsers, and
        // p is where the category canvases are drawn. The thread starts before sizing, so
        // categories can arrive while the window is being measured.
        ac = new AlarmCategoryList(connection,host,port,isapplet,
				   container,ovwsessionid,p,null);
	ac.start();

        // The default window is 250x180 at the top-right of the screen. If the service replies "52
        // <count>" with count > 0, the height becomes (count+1)*31. For example, 5 categories give
        // 186 pixels. An IOException, or a reply that is missing or malformed, keeps the default
        // size, and the window is still shown.
        if (!isapplet && win != null)
        {
	    Dimension ds = Toolkit.getDefaultToolkit().getScreenSize();
	    int y = 0;
	    int wx = 250;
	    int wy = 180;
	    // Puts the window flush with the right edge; a 1920-pixel-wide screen gives x = 1670.
	    int x = ds.width - wx;

	    PSIConnection psic = null;
	    try
	    {
		Debug.println(2,
			      "** Attempting to determine category window size."+
			      "\n");
		psic = new PSIConnection(host,ArgumentStore.getServicePort());
		Debug.println(2,
			      "ACD connect: <" + host + ":" +
			      ArgumentStore.getServicePort() + ">");
		PrintWriter out = psic.getOutputStream();
		BufferedReader in = psic.getInputStream();

		out.println("51");
		Debug.println(2,"*-> sending: 51");
	        Debug.println(2,"  +-- REQUEST_CATEGORY_LIST");
		StringTokenizer stok = new StringTokenizer(in.readLine());
		String message = stok.nextToken();
		if (message.equals("52"))
		{
		    int cat_count = Integer.parseInt(stok.nextToken());

		    if (cat_count > 0)
		     wy = (cat_count + 1) * CHAR_HEIGHT;
		}
		Debug.println(2,
			      "ACD closing: <" + host + ":" +
			      ArgumentStore.getServicePort() + ">");
	    }
	    catch (IOException | RuntimeException se)
	    {
		Debug.println(0,"ACD Exception caught: " + se);
	    }
	    finally
	    {
		// Runs on success and on failure, so the sizing connection never outlives this block.
		if (psic != null)
		    psic.closeConnection();
	    }

            win.setBounds(x,y,wx,wy);
            win.setVisible(true);
        }

    }
} //end AlarmCategoryDialog
