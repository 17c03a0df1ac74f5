package hp.ov.jalarm;

import java.net.URL;

/**
 * The constructors write static fields, so the most recently built instance supplies every static
 * getter. Before any construction the defaults hold: ports 2345 and 2346, null strings, false and
 * 0.
 */
class ArgumentStore
{
    static final int CONNECTION_PORT = 2345;
    static final int SERVICE_PORT = 2346;

    static String hostname = null;
    static String session_id = null;
    static String username = null;
    static String bitmappath = null;
    static boolean isapplet = false;
    static int tzoffset = 0;
    static int listenerPort = CONNECTION_PORT;
    static int servicePort = SERVICE_PORT;
    static URL codebase = null;

/**
   This class stores the passed startup arguments
   @param     hostname PAI hostname
   @param     session_id session id
   @param     username username
   @param     bitmappath path to bitmaps
   @param     isapplet The state of this applet 
   @param     tzoffset  The GMT offset in hours and minutes
   @param     listenerPort  The port to set up connections on
   @param     servicePort  The port to get configuration files from

   (note: use the get functions to retrieve the argument information.)
*/
    public ArgumentStore(String hostname,
		    String session_id,
		    String username,
		    String bitmappath,
		    boolean isapplet,
		    int tzoffset,
		    int listenerPort,
		    int servicePort)
    {
	// No code base is stored, so ButtonItem falls back to the applet's own code base.
	this(hostname, session_id, username, null, bitmappath,
	     isapplet, tzoffset, listenerPort, servicePort);
    }

    public ArgumentStore(String hostname,
		    String session_id,
		    String username,
		    URL codebase,
		    String bitmappath,
		    boolean isapplet,
		    int tzoffset,
		    int listenerPort,
		    int servicePort)
    {
	this.hostname = hostname;
	this.session_id = session_id;
	this.username = username;
	this.codebase = codebase;
	this.bitmappath = bitmappath;
	this.isapplet = isapplet;
	this.tzoffset = tzoffset;
	this.listenerPort = listenerPort;
	this.servicePort = servicePort;
    }

/**
   Returns the hostname
*/
    public static String getHostName() 
    {
	return(hostname);
    }

/**
   Returns the username
*/
    public static String getUserName() 
    {
	return(username);
    }

/**
   Returns the session id
*/
    public static String getSessionID() 
    {
	return(session_id);
    }

    /**
     * @return Returns the code base passed in at construction, or null if none was given.
     */
    public static URL getCodeBase()
    {
    	return(codebase);
    }
    
/**
   Returns the path to the bitmaps
*/
    public static String getBitmapPath() 
    {
	return(bitmappath);
    }

/**
   Returns true if the applet is run as an applet
*/
    public static boolean isApplet() 
    {
	return(isapplet);
    }

/**
   Returns the timezone offset in hours and minutes: -0545 (EST min)
*/
    public static int getTZoffset() 
    {
	return(tzoffset);
    }

/**
   Returns the timezone offset in milliseconds
*/
    public static int getTZmilliseconds() 
    {
	// tzoffset is read as decimal hhmm, and the result is in milliseconds. For example, -545 gives
	// (-5*3600 + -45*60)*1000 = -20700000. Java's truncating / and % give both parts the sign of
	// the input.
	return( ((tzoffset/100)*3600 + (tzoffset%100)*60) * 1000 );
    }

/**
   Returns the port number to set up connections on
*/
    public static int getListenerPort() 
    {
	return(listenerPort);
    }

/**
   Returns the port number to get configuration files from
*/
    public static int getServicePort() 
    {
	return(servicePort);
    }
}
