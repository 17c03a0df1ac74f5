package hp.ov.jalarm;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.TimeZone;

import javax.swing.JComponent;

/**
 * To use the AlarmBrowserClient, create the class: <br>
 * <pre>
 * // display alarm browser
 * String openview_server_hostname = "alarmserver.example";
 * AlarmBrowserClient alarmBrowserClient;
 * try {
 *     Method method =
 *         this.getClass().getMethod("launchURL", new Class[] { String.class, String.class });
 *         alarmBrowserClient = 
 *             new AlarmBrowserClient(openview_server_hostname, "/OvCgi/Jovgraph.exe", 1, this, method, false);
 *         // add the alarm browser to the panel
 *         add(alarmBrowserClient);
 *     } catch (Exception e) {
 *         alarmBrowser = new JLabel("Information unavailable.");
 *     }
 * </pre><p>
 * When the panel should go away, you must call alarmBrowserClient.dispose() so that the
 * category list thread is stopped and joined.
 * <p>The method param that this class must Reflect to is used to launch external URLs.  This is the only 
 * place this class will invoke that reflected method.
 */
public class AlarmBrowserClient extends JComponent 
    implements AlarmUrlLaunchable {
  /**
   * Started in the constructor; dispose stops it and waits for it to end.
   */
  private final AlarmCategoryList alarmCategoryListThread;
  private final Object methodObject;
  private final Method urlHandlerMethod;

  /**
   * @param methodObject the object whose method will be invoked.
   * @param urlHandlerMethod a Reflected Java Method object that will be invoked to launch a perspective
   * browser.  This method must accept two args, both Strings, the first will be the resync URL and the
   * second will be an URL for the full perspective browser.
   */ 
  public AlarmBrowserClient(String server_hostname, String perspective_url, 
                            int perspective_urlvariable, Object methodObject, 
                            Method url_handler_method, 
                            boolean debug) throws IOException {

    // Debug level 3 when debug is set, otherwise 0, with no log file.
    Debug.init((debug?3:0),null);
    this.methodObject = methodObject;
    this.urlHandlerMethod = url_handler_method;
    
    // set image path: the docs folder of the server, not of the perspective program
    String bitmappath=
      "http://"+server_hostname+"/OvDocs/C/images/nnm/jalarm/";
    Debug.println(2,"creating AlarmBrowserClient()"+ 
		  " bitmappath:"+bitmappath);

    // create arguments
    String sessionid="0:0";
    String hostname = server_hostname;
    URL codebase=null; // not used
    // timezone offset as hhmm
    TimeZone tz = TimeZone.getDefault();
    int tz_offset_ms = tz.getRawOffset();
    int tz_offset_s = tz_offset_ms / 1000;
    // Hours times 100 plus minutes: +5:30 gives 19800 s, so 5*100+30 = 530; -3:30 gives -300-30 =
    // -330. getRawOffset ignores daylight saving.
    int tz_offset_m = ((tz_offset_s / 60) / 60) * 100 + ((tz_offset_s / 60) % 60);
    Debug.println(2, "Using timezone offset of "+tz_offset_m);

    // The instance is not kept; it is built so that ArgumentStore's static getters, used by
    // connectToServerNoCatch, return these values.
    new ArgumentStore(hostname, sessionid, "nobody", 
		    codebase, bitmappath, 
		    /*applet*/true, tz_offset_m, 2953, 2954);

    // create a connection
    StringBuffer sb = new StringBuffer();
    // A connection failure throws IOException out of the constructor, with no exit dialog.
    MRMWConnection con = 
      AlarmBrowser.
      connectToServerNoCatch(sb,hostname, sessionid);

    // The perspective_url and perspective_urlvariable parameters are not used.
    alarmCategoryListThread = 
      new AlarmCategoryList (con, hostname, 0, sessionid, this, this);
    // launch the thread
    alarmCategoryListThread.start();
  }

  public void launchURL(String resync_url, String perspective_url) {
    Object[] args = new Object[] { resync_url, perspective_url };
    try {
      // Failures of the reflected call are printed and never passed to the caller.
      urlHandlerMethod.invoke(methodObject, args);
    } catch (Exception e) {
      System.out.println("Could not invoke for launchURL("+resync_url+", "+
			 perspective_url+")");
      e.printStackTrace();
    }
  }

  /**
   * Must implement our own dispose() method so that the AlarmCategoryList Thread object
   * will be shutdown properly. 
   */
  public void dispose() {
    Debug.println(2, "AlarmBrowserClient.dispose()");

    // join blocks until the thread's run ends; an interrupt only ends the wait early and is
    // printed.
    alarmCategoryListThread.stopThread();
    try {
      alarmCategoryListThread.join();
    } catch (InterruptedException e) {
      System.out.println("Interrupt occured: " + e);
    }
  } 

  public void finalize() throws Throwable {
    Debug.println(2, "AlarmBrowserClient.finalize()");
    // dispose can run here even after an explicit call; join on a finished thread returns at once.
    dispose();
    super.finalize();
  }
}
