/*
 * Checks the category window against the test server: it colours each category from the server's
 * status, follows a newly added alarm, and shows the exit dialog when the server quits or cannot
 * be reached. It also checks that the window still shows when the service closes without replying.
 * Helpers render the category colours as "name=r,g,b " text and find the exit dialog among the
 * showing windows.
 */
package hp.ov.jalarm;

import java.awt.Color;
import java.awt.Label;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AlarmBrowserTest extends ServerTestBase
{
    /**
     * Reads each category's canvas label and colour in list order into one string that the waits
     * compare exactly.
     */
    static String shown(Vector categories)
    {
	StringBuffer sb = new StringBuffer();
	for (int i = 0; i < categories.size(); i++)
	{
	    ColorLabelCanvas cl = ((AlarmCategory) categories.elementAt(i)).getColorLabelCanvas();
	    sb.append(cl.label + "=" + cl.color.getRed() + "," + cl.color.getGreen() + "," + cl.color.getBlue() + " ");
	}
	return sb.toString();
    }

    static String exitMessage()
    {
	for (Window w : Window.getWindows())
	    if (w.isShowing() && w instanceof ExitDialog)
		return ((Label) w.getComponent(0)).getText();
	return null;
    }

    @Test
    public void categoryWindowShowsTheServersStatusesAndFollowsThem() throws Exception
    {
	// The last two arguments carry the test server's listener and service ports, so the browser
	// connects to that server.
	AlarmBrowser.main(new String[] { "localhost", "0:0", "tester", "/nonexistent/", "0", "NULL", "0",
					 "" + server.getListenerPort(), "" + server.getServicePort() });
	final AlarmCategoryList acl = AlarmBrowser.acd.ac;
	String expected = "Network=255,0,0 Systems=255,165,0 Database=0,255,255 Security=0,255,255 ";
	waitFor("categories", () -> expected.equals(shown(acl.categoryVectorList)));
	assertTrue(windowShowing("Alarm Categories"));
	assertEquals(5 * 31, AlarmBrowser.acd.win.getHeight());

	server.command("add Security|Critical|fw2|Intrusion detected");
	waitFor("new colour", () -> shown(acl.categoryVectorList).contains("Security=255,0,0 "));

	// After quit, the category list thread must end within ten seconds and the exit dialog must
	// appear.
	server.command("quit");
	acl.join(10000);
	assertTrue(!acl.isAlive());
	waitFor("exit dialog", () -> exitMessage() != null);
	assertTrue(exitMessage().contains("has exited"));
    }

    @Test
    public void categoryWindowShowsWhenTheServiceClosesWithoutReplying() throws Exception
    {
	// A service that accepts each connection, reads one request line and closes it without
	// replying.
	final ServerSocket silent = new ServerSocket(0);
	new Thread(() -> {
	    try
	    {
		while (true)
		    try (Socket s = silent.accept())
		    {
			new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
		    }
	    }
	    catch (IOException e)
	    {
	    }
	}).start();
	new ArgumentStore("localhost", "0:0", "tester", "/nonexistent/", false, 0,
			  server.getListenerPort(), silent.getLocalPort());
	StringBuffer id = new StringBuffer();
	MRMWConnection con = AlarmBrowser.connectToServer(id, "localhost", "0:0");
	AlarmCategoryDialog acd = new AlarmCategoryDialog(con, "localhost", 0, false, null, "0:0", id.toString());
	// Closing the socket makes accept throw, which ends the accepting thread.
	silent.close();
	assertTrue(windowShowing("Alarm Categories"));
	assertEquals(180, acd.win.getHeight());
    }

    @Test
    public void refusedConnectionShowsTheExitDialog() throws Exception
    {
	int port = server.getListenerPort();
	// With the server gone the port refuses connections, so connectToServer returns null and shows
	// the exit dialog with this message.
	server.command("quit");
	new ArgumentStore("localhost", "0:0", "tester", "/", false, 0, port, port);
	assertNull(AlarmBrowser.connectToServer(new StringBuffer(), "localhost", "0:0"));
	assertEquals("Cannot connect to alarm server on localhost. Please check that it is running.", exitMessage());
    }
}
