package hp.ov.jalarm;

import alarmserver.AlarmServer;

import java.awt.Window;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;

import static org.junit.Assert.assertTrue;

/**
 * Starts the stand-in alarm server in-process on free ports, with its own alarm and spec files,
 * and points ArgumentStore at it. Every window is disposed after each test.
 */
abstract class ServerTestBase
{
    AlarmServer server;

    @Before
    public void startServer() throws Exception
    {
	Debug.init(0, null);
	server = new AlarmServer(0, 0, "stubs/alarmserver/alarms.txt", "stubs/alarmserver/spec.txt");
	new ArgumentStore("localhost", "0:0", "tester", "/nonexistent/", false, 0,
			  server.getListenerPort(), server.getServicePort());
    }

    @After
    public void stopServer()
    {
	server.command("quit");
	for (Window w : Window.getWindows())
	    w.dispose();
    }

    static void waitFor(String what, Callable<Boolean> condition) throws Exception
    {
	long end = System.currentTimeMillis() + 10000;
	while (!condition.call())
	{
	    assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
	    Thread.sleep(50);
	}
    }

    /**
     * The showing windows whose title is the given one.
     */
    static boolean windowShowing(String title)
    {
	for (Window w : Window.getWindows())
	    if (w.isShowing() && w instanceof java.awt.Frame && title.equals(((java.awt.Frame) w).getTitle()))
		return true;
	return false;
    }
}
