package hp.ov.jalarm;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * Thread that reads category updates from the persistent connection and launches event browsers.
 * It also listens for clicks on the category canvases.
 */
class AlarmCategoryList extends Thread implements ActionListener
{
    final Vector categoryVectorList;
    final String host;
    final int port;
    final Container container;
    volatile boolean done = false; 
    final String ovwsid;
    private final AlarmUrlLaunchable alarmUrlLaunchable;
    private boolean isAlarmBrowserClient = false;

    // Saves the last cat. list sent.  If this list gets sent again, it
    // appears we had another client connect and it's safe to ignore the 
    // request.
    String last_cl = "";

    final boolean browserFrame;

    final Vector eblist;
    Container sappl = null;

    /**
     * Set to null once run() has closed it; stopThread() checks for that before sending.
     */
    volatile MRMWConnection psic = null;

    /**
     * <p>Maintain alarm categories and event browsers for streamable applet.
     *
     * @param         psic MRMWConnection object
     * @param         host hostname of pai server
     * @param         port connection port to servuce_port
     * @param         ovwsid
     * @param         target Container to place categories
     * @param		  alarmUrlLaunchable AlarmUrlLaunchable object
     */
	public AlarmCategoryList(MRMWConnection psic, 
							 String host,
							 int port,
							 String ovwsid,
							 Container target,
							 AlarmUrlLaunchable alarmUrlLaunchable)
	{
		//  The true in this call is that the categories should be displayed in a browser frame.
		this(psic, host, port, true, target, ovwsid, target, alarmUrlLaunchable);
		//  Set flag to indicate this is the instance run by the applet.
		isAlarmBrowserClient = true;
    }

	
    /**
     * <p>Maintain alarm categories and event browsers.
     *
     * @param         psic MRMWConnection object
     * @param         host hostname of pai server
     * @param         port connection port to servuce_port
     * @param         browserFrame true if event browser goes to another frame
     * @param         sappl Parent applet for alarm dialog if running as applet
     * @param         ovwsid
     * @param         target Container to place categories
     * @param		  alarmUrlLaunchable AlarmUrlLaunchable object
     */
    public AlarmCategoryList(MRMWConnection psic, 
							 String host,
							 int port, 
							 boolean browserFrame,
							 Container sappl, 
							 String ovwsid, 
							 Container container,
							 AlarmUrlLaunchable alarmUrlLaunchable)
    {
        this.psic = psic;
        this.host = host;
        this.port = port;

        categoryVectorList = new Vector();
        this.browserFrame = browserFrame;
        this.sappl = sappl;
        this.ovwsid = ovwsid;
        this.container = container;
        eblist = new Vector();
        this.alarmUrlLaunchable = alarmUrlLaunchable;
    }

    /**
     * Opens its own connection on the listener port and sends "<ovwsid>:EVENTS:<title>:<user>".
     * The reply must hold at least six colon-separated tokens: protocol version, four ignored
     * browser ids, then the session id. Any version number is accepted and only logged.
     */
    private void launchBrowser(String title, String filter)
    {
	//  Build a new connection to the alarm server, than launch frames as appropriate.
	//  This holds for a browser launched from the Alarm GUI as well as one launched from the Applet.
	MRMWConnection psif = null;
	try
	{
	    // attempt to connect to socket	    
	    psif = new MRMWConnection(host, ArgumentStore.getListenerPort());
	    
	    String message, cmd = ovwsid + ":EVENTS:" + title + ":" + 
		ArgumentStore.getUserName();
		
	    // sending request for connection
	    psif.sendMessage(cmd);                 
		
	    // receiving protocol version 
	    message = psif.getMessage();

	    Debug.printMessageString(2,
				     "<-* received: " + message);
		

	    StringTokenizer stok = new StringTokenizer(message,":",false);
	    EventBrowserFrame ev = null;
	    int protocol_version = new Integer(stok.nextToken()).intValue();
	    switch (protocol_version)
		{
		    case 0:
			Debug.println(2, 
				      "* using protocol version (" +
				      protocol_version+")");
			break;
		    default:
			Debug.println(2, 
				      "* The server is using an "+
				      "unrecognized protocol version: " +
				      protocol_version);
			break;
		}

	    // receiving browser ids (not used by frames browser)
	    stok.nextToken();			// browser id
	    stok.nextToken();			// browser id
	    stok.nextToken();			// browser id
	    stok.nextToken();			// browser id

	    // receiving session id
	    String session_id = stok.nextToken(); 

	    // The configuration is fetched anew for every browser. If it cannot be read, no browser is
	    // created.
	    ReadConfig cs = getReadConfig();
	    if (cs!=null)
	    {
			ev = new EventBrowserFrame(title,
					   psif,
					   host,
					   0,
					   cs,
					   browserFrame,
					   sappl,
					   session_id,
					   filter,
					   alarmUrlLaunchable,
					   isAlarmBrowserClient);
			// Kept so that run() can terminate every launched browser on shutdown.
			eblist.addElement(ev);
		    }
	    else
		{
		    Debug.println(0, 
				  "ACL could not read configuration file.");
		    psif.closeConnection();
		}
	}    
	catch (IOException | RuntimeException ioe)
	{        
	    Debug.println(0, 
			  "ACL MRMWConnection not established. "+ioe.toString());
	    if (psif != null)
		psif.closeConnection();
	}
    }

    public void actionPerformed(ActionEvent e)
    {
        int i;

	// Every category whose label matches the command launches a browser, so duplicate labels open
	// one browser each. Clicks pass no filter.
	for ( i = 0; i < categoryVectorList.size(); i++)
        {
	    if ( ((AlarmCategory) categoryVectorList.elementAt(i)).getLabelString().equals(e.getActionCommand()) )
		{
	        Debug.println(2, 
			      "* category selected: "+e.getActionCommand()+"");
		launchBrowser(e.getActionCommand(),null);
		}
        }
    }


    private void drawCategories()
    {
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        int i;

	container.setLayout(gridbag);
        for (i=0; i < categoryVectorList.size(); i++)
        {
            // More than 10 categories are split into two columns, with the first size/2+1 in
            // column 0. For example, with 11 items, items 0-5 fill column 0 rows 0-5 and items
            // 6-10 fill column 1 rows 0-4.
            if (categoryVectorList.size()>10)
            {
                if (i < ((categoryVectorList.size()/2)+1))
                {
		    c.gridx=0;
                    c.gridy=i;
                }
                else
                {
                    c.gridx=1;
                    c.gridy=i-(categoryVectorList.size()/2)-1;
                }
            }
            else
            {
                c.gridx=0;
                c.gridy=i;
            }
            c.anchor = GridBagConstraints.WEST;

	    ColorLabelCanvas cl =
		((AlarmCategory) categoryVectorList.elementAt(i)).
		    getColorLabelCanvas();

            gridbag.setConstraints(cl,c);
            cl.addActionListener(this);
            container.add(cl);
        }

	// Relayout runs on the event thread. The container must have a parent by then, because
	// getParent() is validated directly.
	SwingUtilities.invokeLater(new Runnable(){
		public void run(){
		    // Need to do an invalidate on the inner panel before an invalidate
		    // on the outer panel if all other containers are _Panels_, so that
		    // the scrollingpanel needed dimesions get set on the inner panel.
		    // After calculating our the dimensions, the panel must first determine
		    // the size of the scrolling area, then propagate those dims to the jscrollpane.

		    container.invalidate();
		    container.getParent().validate();	    
		}
	    });
    }

    public void printCategories(PrintStream pstream)
    {
        int i;

        for (i=0; i < categoryVectorList.size(); i++)
        {
            ((AlarmCategory) categoryVectorList.elementAt(i)).printAlarmCategory(pstream);
        }
    }

    /**
     * Opens a fresh service-port connection, sends request 41 and parses the reply into a
     * ReadConfig. Returns null on IOException.
     */
    public ReadConfig getReadConfig()
    {
        ReadConfig cs = null;
        PSIConnection psic;

        try
        {
            Debug.println(2, 
			  "*-> Opening Connection to service port: <" + 
			  host + ":" + ArgumentStore.getServicePort() + ">");
            psic = new PSIConnection(host, ArgumentStore.getServicePort());
            PrintWriter out = psic.getOutputStream();
            BufferedReader in = psic.getInputStream();

            String message = OvWWWipc.ipcToString(41);
	    Debug.println(2,"*-> sending specfile request: "+message);
            out.println(message);
            cs = new ReadConfig(in);
	    Debug.println(2, "<-* received specfile");

            // closing socket connection to PSI server
            psic.closeConnection();
	    Debug.println(2,"*-> Closing Connection to service port.");
        }
        catch (IOException ioe)
        {
            Debug.println(0, 
		      "ACL Could not read configuration files from service port. " + ioe);
            cs = null;
        }

        return(cs);
    }

    public void run()
    {
        StringTokenizer stok;
        String message;
        String command;
        String category_label, category_color;
        int i;
        int num_language;
        int t_filter = 0;

        ReadConfig cs = getReadConfig();

        // Without a configuration the loop is skipped, but request 26 is still sent and the
        // connection is still closed below.
        if (cs == null)
        {
            done = true;
        }

        message = OvWWWipc.ipcToString(26);
        psic.sendMessage(message);
        Debug.println(2,
		      "  +- "+OvWWWipc.getName(26));

        String m_notify_psi_closing =
	OvWWWipc.ipcToString(7);
        String m_return_category_status =
	OvWWWipc.ipcToString(27);
	String m_notify_new_client =
	OvWWWipc.ipcToString(60);
	String m_request_filterlist_item =
	OvWWWipc.ipcToString(39);
	int ncl_waitfor_items=0;
	String ncl_title=null;
	String ncl_filter=null;

        while (!done)
        {
            // waiting for update from pai server
	    message = psic.getMessage();
	    Debug.printMessageString(2,
				     "<--* ACL received: " + message);

		
            // A null message means the connection ended. done may also have been set by
            // stopThread() while this thread was blocked in getMessage().
            if (done || message == null)
                 break;

            stok = new StringTokenizer(message);
            command = stok.nextToken();
            if (command.equals(m_notify_psi_closing))
            {
                done = true;
		Debug.println(2,
			      "   +- NOTIFY_PSI_CLOSING - shutting down.");
		new ExitDialog(MsgHandler.getString(75,
			"'ovalarmsrv' has exited, the web alarm browser is no longer available."),false, 0);

            }
		else if (command.equals(m_return_category_status))
            {
		if (last_cl.equals(message))
		    {
			Debug.println(2,"* Categories did not change.");
		    }
		else
		    {
			Debug.println(2,
				      "   +- RETURN_CATEGORY_STATUS - received new list");
			last_cl = message;
			categoryVectorList.removeAllElements();
			container.removeAll();
			num_language = Integer.parseInt(stok.nextToken());
			if (num_language > 0 )
			    {
				for (i=0; i < num_language; i++)
				    {
					// After the delimiter switches to BEL, the first label still carries the space
					// that followed the count, so one leading space is stripped.
					category_label = stok.nextToken("\007");

					if (category_label.charAt(0) == ' ')
					    category_label = category_label.substring(1,category_label.length());

					category_color = stok.nextToken("\007");
					// cs is non-null here, because a null configuration keeps the loop from
					// running.
					AlarmCategory ac = new AlarmCategory(category_label,category_color,cs.getColorList());
					categoryVectorList.addElement(ac);
				    }
			    }
			
			drawCategories();
		    }
            }
	    else if (command.equals(m_notify_new_client))
            {
		// A new client has launched.  Determine if we need to
		// request filter lists' items.
		Debug.println(2,
			      "   +- NOTIFY_NEW_CLIENT received.");
		// Format: filter item count, then the title up to BEL. A count of 0 launches at once with
		// filter "0". Otherwise the launch waits for that many REQUEST_FILTERLIST_ITEM messages.
		t_filter = Integer.parseInt(stok.nextToken());

		// 'ncl' == new client launch
		ncl_title = stok.nextToken("\007");
		ncl_waitfor_items=0;
		ncl_filter = ""+t_filter;

		if (t_filter == 0)
		    {
			Debug.println(2, "Launching "+ncl_title+
			    " browser with filter="+ncl_filter);
			launchBrowser(ncl_title,ncl_filter);
		    }
	    }
	    else if (command.equals(m_request_filterlist_item))
	    {
		Debug.println(2,
			      "   +- REQUEST_FILTERLIST_ITEM received.");
		category_label = stok.nextToken();
		category_color = stok.nextToken();

		// Builds the filter as "<count> label color ...". For example, two items give "2 a red b
		// blue".
		ncl_filter += " " + category_label + " " + category_color;

		ncl_waitfor_items++;

		// Equality means the browser launches once, when the count is reached. Further items only
		// extend ncl_filter.
		if (ncl_waitfor_items==t_filter)
		{
		    Debug.println(2, "Launching "+ncl_title+
			  " browser with filter="+ncl_filter);
		    launchBrowser(ncl_title,ncl_filter);
		}
	    }
	    else
	    {
		Debug.println(2,"* Categories did not change.");
	    }
        }    //  End  while (!done)


	// Close the socket connection / close threads.
	Debug.println(2,
		      "ACL closing: <" + host + ":" + port + ">");
        psic.closeConnection();
        psic = null;

        // Browsers launched by this list are terminated only after its own connection is closed.
        for (i = 0; i < eblist.size(); i++)
	    ((EventBrowserFrame) eblist.elementAt(i)).terminate();
	Debug.println(2,"ACL exit now.");
    }


    /**
     * <p> stops the thread execution loop
     */
    public void stopThread()
    {
	Debug.println(2,"AlarmCategoryList.stopThread() - sending NOTIFY_UI_EXIT!");
        // The loop checks done after each received message. Request 6 is sent only while the
        // connection is still open.
        done = true;
        MRMWConnection c = psic;
        if (c != null)
        {
	    c.sendMessage(OvWWWipc.ipcToString(6));
        }
    }
} //end AlarmCategoryList
