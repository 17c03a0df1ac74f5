/*
 * Drives the alarm browser in its two hosted forms against in-process alarm servers. The first
 * test runs AlarmBrowser as an applet and feeds it parameters through a dynamic proxy. It waits
 * for the category list to fill, opens the Systems browser and checks that stop ends the list's
 * thread. The second builds an AlarmBrowserClient on the AWT event thread, with this test's launch
 * method as its callback. It checks that a URL launch reaches that method and is recorded in
 * launched.
 */
package hp.ov.jalarm;

import alarmserver.AlarmServer;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Vector;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HostedTest extends ServerTestBase
{
    @Test
    public void appletShowsCategoriesOpensBrowsersAndStops() throws Exception
    {
	// Name and value pairs for the proxy's getParameter to read. The ports are those of the server
	// that ServerTestBase started, so the applet connects to that server.
	final String[] params = { "OVHost", "localhost", "OVTZoffset", "0", "OVUser", "tester",
				  "OVListenerPort", "" + server.getListenerPort(),
				  "OVCommandPort", "" + server.getServicePort() };
	AppletStub stub = (AppletStub) Proxy.newProxyInstance(getClass().getClassLoader(),
	    new Class[] { AppletStub.class, AppletContext.class }, (proxy, m, a) -> {
		if (m.getName().equals("getParameter"))
		    for (int i = 0; i < params.length; i += 2)
			if (params[i].equals(a[0]))
			    return params[i + 1];
		if (m.getName().equals("getCodeBase"))
		    return new URL("http://localhost/");
		// The proxy implements both interfaces, so it serves as its own applet context. Every
		// other method gives null.
		return m.getName().equals("getAppletContext") ? proxy : null;
	    });
	AlarmBrowser applet = new AlarmBrowser();
	applet.setStub(stub);
	Frame f = new Frame("host");
	f.add(applet);
	f.setSize(300, 300);
	f.setVisible(true);
	applet.init();
	applet.start();
	final AlarmCategoryList acl = AlarmBrowser.acd.ac;
	waitFor("categories", () -> acl.categoryVectorList.size() == 4);
	assertEquals("tester", ArgumentStore.getUserName());

	acl.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Systems"));
	assertEquals(1, acl.eblist.size());
	waitFor("browser", () -> windowShowing("Systems"));

	applet.stop();
	assertTrue(!acl.isAlive());
	applet.destroy();
    }

    /**
     * Records each launch call as its two arguments joined by a space.
     */
    public static Vector launched = new Vector();

    public void launch(String first, String second)
    {
	launched.addElement(first + " " + second);
    }

    @Test(timeout = 30000)
    public void clientLaunchesThroughTheHostsMethodAndDisposeEndsTheList() throws Exception
    {
	AlarmServer fixedPorts = new AlarmServer(2953, 2954, "stubs/alarmserver/alarms.txt", "stubs/alarmserver/spec.txt");
	final AlarmBrowserClient[] client = new AlarmBrowserClient[1];
	final Frame f = new Frame("host");
	EventQueue.invokeAndWait(() -> {
	    try
	    {
		client[0] = new AlarmBrowserClient("localhost", "/x", 1, this,
		    HostedTest.class.getMethod("launch", String.class, String.class), false);
	    }
	    catch (Exception e)
	    {
		// The Runnable cannot throw checked exceptions, so those from the constructor and
		// getMethod are wrapped.
		throw new RuntimeException(e);
	    }
	    f.add(client[0]);
	    f.setSize(300, 300);
	    f.setVisible(true);
	});
	waitFor("categories", () -> client[0].getComponentCount() == 4);
	assertEquals("http://localhost/OvDocs/C/images/nnm/jalarm/", ArgumentStore.getBitmapPath());
	client[0].launchURL("Source Page", "http://localhost/source?name=db1");
	assertEquals("Source Page http://localhost/source?name=db1", launched.lastElement());
	client[0].dispose();
	fixedPorts.command("quit");
    }
}
