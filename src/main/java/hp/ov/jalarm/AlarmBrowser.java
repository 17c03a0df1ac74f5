package hp.ov.jalarm;

import hp.ov.session.NoSessionException;
import hp.ov.session.Session;
import hp.ov.util.SetupExecNative;

import java.applet.Applet;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.StringTokenizer;

/**
 * This class serves as both the <I>main</I> application and also the <I>applet</i> to launch the alarm 
 * browser product.
 */
public class AlarmBrowser extends Applet
{

  /**
   * These are static, so main, auxMain and the applet share one set of values per VM.
   */
  static String myuser 	= null;
  static String myhost 	= null;
  static String mypath 	= null;
  static String mysid 	= null;
  static String th_id 	= null;
  static int    myport 	= 0;
  static int    mytzoffset = 0;
  static int listenerPort = 0;
  static int servicePort = 0;

  static AlarmCategoryDialog acd = null;
 
  static ArgumentStore as   = null;

  /*
   * Launch application with 9 command arguments.<p>
   *
   * @param args an array of command line arguments.  These arguments are:<ul>
   *  <li>hostname
   *  <li>session id
   *  <li>user name
   *  <li>absolute path to $OV_WWW (for image use)
   *  <li>debug level
   *  <li>debug file, or NULL
   *  <li>timezone offset
   *  <li>listener port
   *  <li>command port
   * </ul>
   */
  public static void main(String args[]) {
    // Any count other than 9 prints the usage and exits with status 0.
    if (args.length != 9) {
      System.out.println("Usage jalarm.jar: " +
      		           "AlarmBrowser <host> <session_id> "+
      		           "<user> <$OV_WWW bitmap path> <debug_level> <debug_file> <timezone offset> <listener_port> <command_port>");
      System.exit(0);
    }
    // args[4] and args[6] to args[8] must be decimal integers, or new Integer throws
    // NumberFormatException.
    int dbgLevel
      = new Integer(args[4]).intValue();

    // If the user chose a debug logfile, then set that up
    if (args[5].equals("NULL")) {
      // The literal "NULL" means no debug file.
      Debug.init(dbgLevel,null);
    }
    else
      Debug.init(dbgLevel,args[5]);
    
    Debug.println(2,"* host = "+args[0]);
    myhost = args[0];
    Debug.println(2,"* session_id = "+args[1]);
    mysid = args[1];
    Debug.println(2,"* user = "+args[2]);
    myuser = args[2];
    Debug.println(2,"* OV_WWW path = "+args[3]);
    mypath = args[3];
    Debug.println(2,"* TZ offset = "+args[6]);
    mytzoffset = new Integer(args[6]).intValue();
    Debug.println(2,"* OVListenerPort = "+args[7]);
    listenerPort = new Integer(args[7]).intValue();
    Debug.println(2,"* OVCommandPort = "+args[8]);
    servicePort = new Integer(args[8]).intValue();
    Debug.println(2,"*************************\n\n");
     
    as = new ArgumentStore(myhost, mysid, myuser, mypath,false,mytzoffset,listenerPort,servicePort);
    StringBuffer th_string = new StringBuffer();
    MRMWConnection connection = connectToServer(th_string,myhost,mysid);
    th_id = th_string.toString();
    if (connection != null) {
    	acd = new AlarmCategoryDialog
    		    (connection, myhost, myport, /*applet*/ false,
    		     /*owner*/null, mysid, th_id);
    } else {
	Debug.println(0, "** Could not connectToServer()");
    }
  }
  
  /*
   * Launch application (aux) with 10 command arguments.
   * <p>Same parameter list as the {@link #main} method above, 
   * preceded by the launch name of the executable.
   */
  public static int auxMain(String args[]) {
    
    // args[0] is the launch name here, so every index is one higher than in main.
    SetupExecNative.setupExecutable("OvnnmAlarmBrowser", args);
    
    if (args.length != 10) {
      System.out.println("Usage jalarm.jar: " +
                        "AlarmBrowser <host> <ovw_session_id> "+ 
    			"<user> <$OV_WWW bitmap path> <debug_level> <debug_file> <timezone offset> " +
    			"<listener_port> <command_port>");
      System.exit(0);
    }
    int dbgLevel
      = new Integer(args[5]).intValue();

    // If the user chose a debug logfile, then set that up
    if (args[6].equals("NULL")) {
      Debug.init(dbgLevel,null);
    }
    else
      Debug.init(dbgLevel,args[6]);
    
    Debug.println(2,"* host = "+args[1]);
    myhost = args[1];
    Debug.println(2,"* session_id = "+args[2]);
    mysid = args[2];
    Debug.println(2,"* user = "+args[3]);
    myuser = args[3];
    Debug.println(2,"* OV_WWW path = "+args[4]);
    mypath = args[4];
    Debug.println(2,"* TZ offset = "+args[7]);
    mytzoffset = new Integer(args[7]).intValue();
    Debug.println(2,"* OVListenerPort = "+args[8]);
    listenerPort = new Integer(args[8]).intValue();
    Debug.println(2,"* OVCommandPort = "+args[9]);
    servicePort = new Integer(args[9]).intValue();
    Debug.println(2,"*************************\n\n");

    as = new ArgumentStore(myhost, mysid, myuser, mypath,false,mytzoffset,listenerPort,servicePort);
    StringBuffer th_string = new StringBuffer();
    MRMWConnection connection = connectToServer(th_string,myhost,mysid);
    th_id = th_string.toString();
    if (connection != null) {
    	acd = new AlarmCategoryDialog
    		    (connection, myhost, myport, /*applet*/ false,
    		     /*owner*/null, mysid, th_id); 
        // Returns the dialog's exit value, or 0 when the connection failed.
        return acd.exitValue();
    } else {
	Debug.println(0, "** Could not connectToServer()");
    }
    return 0;
  }
  
  /*
   * Called when the applet is started; only logs.
   */
    public void start() {
      Debug.println(2,"AlarmBrowser Applet.start()");
    }
  
  /*
   * Initializer method must pull out init params, debugLevel for one.
   * Construct argument store. Handles GUI creation.
   */

    public void init() {
      Debug.println(2,"AlarmBrowser Applet.init()");
      // A missing OVDebugLevel gives level 0, and an unparseable one gives level 2.
      String dStr = getParameter("OVDebugLevel");

      // Prepare the Debug class for logging information.
      if (dStr != null) {
	try {
	  Debug.init((new Integer(dStr)).intValue(),null);
	} catch (NumberFormatException e) {
	  Debug.init(2,null);
	  Debug.println(0,"AlarmBrowser.init() exception : "+e);
	  Debug.println(0,"Bad DebugLevel '" 
			+ dStr+ "' defaulting to level '2'");
	}
      } else						  
	Debug.init(0,null);

      Session s = null;
      try {
          s = new Session(this);
      } catch (NoSessionException e) {
	  // Without a session the default user "nobody" is used.
	  s = null;
          Debug.println(1, "Warning: No session found using default locale.");
      }

      // for Symantec Visual Cafe
      String behavior_string = System.getProperty("java.vendor");
      if ((behavior_string != null) &&
	  (behavior_string.indexOf("Symantec") != -1)) {
	  System.out.println("Visual Cafe environment detected...");
      }

      myhost = getParameter("OVHost");
      // get the code base attribute from the applet instance
      if (myhost == null) {
	  // Without OVHost, the host the applet was loaded from is used.
	  myhost = getCodeBase().getHost();
      }

      Debug.println(2,"* host = "+myhost);
      mysid = getParameter("OVOvwSID");
      if (mysid == null) {
        mysid = "0:0";
      }
      Debug.println(2,"* ovw_sid = "+mysid);
      // OVTZoffset must be present and numeric, because nothing here catches the
      // NumberFormatException.
      mytzoffset = new Integer(getParameter("OVTZoffset")).intValue();
      Debug.println(2,"* TZ offset = "+mytzoffset); 
      
      String portStringInt;
      int portInt = 0;
      
      // A missing port parameter leaves the static value unchanged; a non-numeric one falls back
      // to what ArgumentStore reports at that moment.
      portStringInt = getParameter("OVListenerPort");
      if (portStringInt != null) {
          try {
              portInt = (new Integer(portStringInt)).intValue();
              listenerPort = portInt;
          } catch (NumberFormatException e) {
              Debug.println(0,"AlarmBrowser.init() exception : "+e);
              listenerPort = ArgumentStore.getListenerPort();
          }
          
      }
      Debug.println(2,"* OVListenerPort = "+listenerPort); 
      portStringInt = getParameter("OVCommandPort");
      if (portStringInt != null) {
          try {
              portInt = (new Integer(portStringInt)).intValue();
              servicePort = portInt;
          } catch (NumberFormatException e) {
              Debug.println(0,"AlarmBrowser.init() exception : "+e);
              servicePort = ArgumentStore.getServicePort();
          }
          
      }
      Debug.println(2,"* OVCommandPort = "+servicePort);

      Debug.println(2,"*************************\n\n");
      // This is a good enough answer for "anonymous" access.
      myuser = "nobody";
      mypath = "null"; // no $OV_WWW path is known to the applet
      Debug.println(2,"* myuser = "+myuser);
      Debug.println(2,"* mypath = "+mypath);
      if (s != null) {
          if (s.getUser() == null) {
	      as = new ArgumentStore(myhost, mysid, myuser, mypath,true,mytzoffset,listenerPort,servicePort);
          } else {
	      Debug.println(2,"* s.getUser = "+s.getUser());
	      as = new ArgumentStore(myhost, mysid, s.getUser(), mypath,true,mytzoffset,listenerPort,servicePort);
          }
      } else {
          as = new ArgumentStore(myhost, mysid, myuser, 
                                 mypath,true,mytzoffset,listenerPort,servicePort);
      }
      StringBuffer th_string = new StringBuffer();
      MRMWConnection connection = connectToServer(th_string,myhost,mysid);
      th_id = th_string.toString();
      if (connection != null) {
    	acd = new AlarmCategoryDialog
	    		(connection, myhost, myport, /*applet*/ true,
	    		 /*owner*/this, mysid, th_id);
      } else {
      	Debug.println(0, "** Could not connectToServer()");
      }
  }


    public void destroy() {
	Debug.println(2,"AlarmBrowser Applet.destroy()");
    }

  
  /* Static method to do the connecting to an alarm server for the alarm browser.
   * On failure an exit dialog is shown.
   * @return MRMWConnection connected to the alarm server, or null if the connection failed. 
   */

  protected static MRMWConnection connectToServer(StringBuffer sb, String hostname, String su_sid) { 
  	// On IOException an exit dialog is shown and null is returned, which every caller checks
  	// before building the category dialog.
  	try {
  	   return connectToServerNoCatch(sb,hostname,su_sid);
  	} catch (IOException exc) {
    		Object[] params = new Object[1];
    		params[0] = hostname;

          	String message = (new MessageFormat(
          		MsgHandler.getString(1, 
          		"Cannot connect to alarm server on {0}. " +
			"Please check that it is running."))).format(params);

          	new ExitDialog(message, true,-1);
          	
      		Debug.println(0, "connectToServer() MRMW Exception caught: " + exc);

      		return null;
  	}

  }

  /*
   * Connect to the alarm server and request the categories.  The ID returned
   * by the server is appended to sb.
   */

  protected static MRMWConnection connectToServerNoCatch(StringBuffer sb, String hostname, String su_sid) throws IOException {
      // This version of connectToServer() doesn't trap the exception
  	MRMWConnection result = new MRMWConnection(hostname, ArgumentStore.getListenerPort());
  	Debug.println(2,"* connected to: <" + hostname + ":" + ArgumentStore.getListenerPort() + ">");

  	// The request is "<sid>:CATEGORIES:<user>".
  	String command = su_sid + ":"+"CATEGORIES:" + ArgumentStore.getUserName();
  	result.sendMessage(command);

  	String s = result.getMessage();
  	Debug.println(2,"<-* received: " + s);
  	// The reply is split on ':'. Field 1 is the protocol version, fields 2 to 5 are skipped, and
  	// field 6 is the ID, e.g. "0:a:b:c:d:17" appends "17". Fewer fields throw
  	// NoSuchElementException.
  	StringTokenizer tok = new StringTokenizer(s, ":");

  	int version = (new Integer(tok.nextToken())).intValue();

  	// list of supported versions of the protocol go here
  	switch(version) {
    
  	  case 0: Debug.println(2,"* using protocol version (" + version + ")"); break; 
    
  	  // An unknown version is only logged; parsing continues with the same field layout.
  	  default:
    	    Debug.println(2,"* The server is using an unrecognized protocol version: " + version);
          }
    
  	  tok.nextToken();
  	  tok.nextToken();
  	  tok.nextToken();
  	  tok.nextToken();
    
  	  // append the ID returned by the server
  	  sb.append(tok.nextToken());

          return result;
  }

    public void stop() {
        Debug.println(2,"AlarmBrowser applet.stop()");
        // Stop the category dialog.
        if (acd != null) {
            // stop halts the category dialog; destroy only logs.
            acd.stopACD();
        }
    }
  
}
