/*
 * Wraps an EventBrowser in a top-level window. The constructor builds the browser from the
 * connection and configuration, hands it this frame, sets the window icon, then runs init and
 * start. Closing the window calls terminate through EBFAdapter, which stops and then destroys the
 * browser.
 */
package hp.ov.jalarm;

import java.applet.Applet;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.URL;

class EventBrowserFrame extends Frame
{

	EventBrowser eventBrowser = null;

	public EventBrowserFrame(String title, MRMWConnection connection,
				 String serverName, int serverPort,
				 ReadConfig readConfig,  boolean isStandAlone, 
				 Container initApplet,
				 String browserId, String filter,
				 AlarmUrlLaunchable urlLauncher, 
				 boolean isTemplateEventBrowser)
	{
		super();
		eventBrowser = new EventBrowser(serverName, serverPort, connection, 
					readConfig,  isStandAlone, 
					browserId, title, 
					filter, urlLauncher, isTemplateEventBrowser);

		// The browser gets its frame before init runs.
		eventBrowser.setFrame(this);
		Image img = null;
		// The icon is loaded relative to the applet's code base only when the program is
		// standalone and the container is an Applet. In every other case it comes from the bitmap
		// path through the default toolkit.
		if(isStandAlone && (initApplet instanceof Applet))
		{
			try
			{
				Applet applt = (Applet) initApplet;
				img = applt.getImage( new URL(applt.getCodeBase(),
						 "/OvDocs/C/images/nnm/jalarm/minor.gif"));
			}
			catch(MalformedURLException e)
			{
				System.out.println("Error: Malformed URL - " + e);
			}
		}
		else
		  img = ButtonItem.getImageFromPathThruToolkit(Toolkit.getDefaultToolkit(), ArgumentStore.getBitmapPath() + "minor.gif");
		// If no image could be loaded, the frame keeps its default icon.
		if(img!=null)
		  this.setIconImage (img);
		// The applet must be set before init, and init must run before start.
		eventBrowser.setInitApplet(initApplet);
		eventBrowser.init();
		eventBrowser.start();
		addWindowListener(new EBFAdapter(this));
	}


	/**
	 * Stops the browser before destroying it. The frame itself is not disposed here.
	 */
	public void terminate()
	{
		Debug.println(2,"EBF terminate() starting.");
		eventBrowser.stop();
		eventBrowser.destroy();
		Debug.println(2,"EBF terminate() complete.");
	}
	
	static class EBFAdapter extends WindowAdapter
	{
		private final EventBrowserFrame frame;

		EBFAdapter(EventBrowserFrame frame) 
		{
			this.frame = frame;
		}
	
		public void windowClosing(WindowEvent event) 
		{

			Debug.println(2,"Window closing in EBF.");

			// First Kill the Event Browser
			frame.terminate();
		}
	}
}
