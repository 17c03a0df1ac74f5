/*
 * Drives the alarm actions end to end against the local alarm server. Each Browser opens its own
 * listener connection for a category, keeps a live summary of the alarm list pushed to it, and
 * passes its selected ids to an action's init. Tests wait until that summary shows the
 * acknowledgement or deletion the action should cause, reach the dialogs the actions build through
 * the AWT window list, and compare the Alarm Information pages with what the service port returns
 * for the same requests. The last test checks ETOutlinerComponent's merging of spanning label
 * columns on its own.
 */
package hp.ov.jalarm;

import hp.ov.util.InfoDialog;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.Label;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import jclass.bwt.JCOutlinerComponent;
import jclass.bwt.JCOutlinerNode;
import jclass.util.JCString;
import jclass.util.JCVector;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ActionsTest extends ServerTestBase
{
    /**
     * Stands in for the event browser: a browser connection of the given title, whose pushed
     * list is kept as "uuid=acknowledged ..." in shown.
     */
    static class Browser implements AlarmCallback
    {
	String title, id, sel[];
	/**
	 * Written by the reader thread and polled by the test thread, hence volatile.
	 */
	volatile String shown;

	/**
	 * Registers with a colon-separated hello naming the category and user, and takes the browser
	 * id from the text after the last colon of the reply. It then sends 30 and leaves a daemon
	 * thread reading pushed messages until getMessage returns null.
	 */
	Browser(String title, String... sel) throws Exception
	{
	    this.title = title;
	    this.sel = sel;
	    final MRMWConnection c = new MRMWConnection("localhost", ArgumentStore.getListenerPort());
	    c.sendMessage("0:0:EVENTS:" + title + ":tester");
	    String r = c.getMessage();
	    id = r.substring(r.lastIndexOf(':') + 1);
	    c.sendMessage("30");
	    Thread t = new Thread(() -> {
		String m, s = "";
		int n = 0;
		while ((m = c.getMessage()) != null)
		{
		    // Split on spaces and BELs, f[1] is the alarm id and f[3] the field shown after it,
		    // which the expected strings give as yes or no.
		    String f[] = m.split("[ \007]");
		    if (f[0].equals("31"))
		    {
			s = "";
			n = Integer.parseInt(f[1]);
		    }
		    else if (f[0].equals("32"))
		    {
			s += f[1] + "=" + f[3] + " ";
			n--;
		    }
		    // A 31 message resets the summary and sets the row count, and each 32 row appends to
		    // it and counts down, so shown is published only when all announced rows have arrived;
		    // a count of 0 publishes an empty summary at once.
		    if (n == 0)
			shown = s;
		}
	    });
	    t.setDaemon(true);
	    t.start();
	}

	void run(AlarmAction a)
	{
	    // argv is host, browser id, then the selected alarm ids.
	    String[] argv = new String[sel.length + 2];
	    argv[0] = "localhost";
	    argv[1] = id;
	    System.arraycopy(sel, 0, argv, 2, sel.length);
	    a.init(argv, this);
	}

	public String[] getSelectionList()
	{
	    return sel;
	}

	public String getCategoryString()
	{
	    return title;
	}

	public ReadConfig getReadConfig()
	{
	    try
	    {
		// The path resolves against the working directory; any read failure is rethrown unchecked
		// because the interface method declares no exception.
		return new ReadConfig(new BufferedReader(new FileReader("stubs/alarmserver/spec.txt")));
	    }
	    catch (Exception e)
	    {
		throw new RuntimeException(e);
	    }
	}
    }

    void expect(final Browser b, final String list) throws Exception
    {
	// Polls until the pushed summary equals list exactly, trailing space included.
	waitFor(list, () -> list.equals(b.shown));
    }

    static List<String> ask(String request) throws Exception
    {
	// Sends one request line on the service port and returns the body lines; the count is the
	// second space-separated token of the first reply line, so a header with 3 there yields the
	// next three lines.
	PSIConnection c = new PSIConnection("localhost", ArgumentStore.getServicePort());
	c.getOutputStream().println(request);
	BufferedReader in = c.getInputStream();
	List<String> r = new ArrayList<String>();
	for (int n = Integer.parseInt(in.readLine().split(" ")[1]); n > 0; n--)
	    r.add(in.readLine());
	c.closeConnection();
	return r;
    }

    static <T> List<T> all(Container c, Class<T> type, List<T> r)
    {
	// Depth-first in component order, so the order of matches is stable; a match that is itself a
	// Container is searched too.
	for (Component child : c.getComponents())
	{
	    if (type.isInstance(child))
		r.add(type.cast(child));
	    if (child instanceof Container)
		all((Container) child, type, r);
	}
	return r;
    }

    static void click(Button b)
    {
	// dispatchEvent runs the button's action listeners synchronously on the calling thread.
	b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand()));
    }

    @Test
    public void unacknowledgeSelectedAndAll() throws Exception
    {
	// Database selects 8 and 10; Network selects nothing, so UnAcknowledgeAll must act with an
	// empty selection.
	Browser db = new Browser("Database", "8", "10"), net = new Browser("Network");
	expect(db, "8=yes 9=no 10=yes ");
	db.run(new UnAcknowledgeSelectedAction());
	expect(db, "8=no 9=no 10=no ");
	expect(net, "1=no 2=no 3=no 4=yes ");
	net.run(new UnAcknowledgeAllAction());
	expect(net, "1=no 2=no 3=no 4=no ");
    }

    @Test
    public void additionalActionsOnAllThenSelectedThenNone() throws Exception
    {
	Browser b = new Browser("Network", "2", "3");
	expect(b, "1=no 2=no 3=no 4=yes ");
	AdditionalAction aa = new AdditionalAction();
	b.run(aa);
	String title = "Additional Actions on Network";
	assertTrue(windowShowing(title));
	assertEquals("[Acknowledge,Delete]", Arrays.toString(aa.actionList.getItems()).replace(" ", ""));
	Checkbox[] scope = all(aa.radioDialog.getRadioDialogPanel(), Checkbox.class, new ArrayList<>()).toArray(new Checkbox[0]);

	// With the second scope box set, Acknowledge applies to all four alarms although only 2 and 3
	// are selected, and Apply leaves the window open.
	scope[1].setState(true);
	aa.actionList.select(0);
	click(aa.dialogFrame.getApplyButton());
	expect(b, "1=yes 2=yes 3=yes 4=yes ");
	assertTrue(windowShowing(title));

	// With the first scope box set, Delete removes only the selected 2 and 3, and OK disposes the
	// dialog.
	scope[0].setState(true);
	aa.actionList.select(1);
	click(aa.dialogFrame.getOKButton());
	expect(b, "1=yes 4=yes ");
	assertFalse(aa.dialogFrame.isDisplayable());

	aa = new AdditionalAction();
	b.run(aa);
	click(aa.dialogFrame.getOKButton());
	assertFalse(aa.dialogFrame.isDisplayable());
    }

    @Test
    public void alarmInformationShowsDetailsAndCorrelationsPerSelectedAlarm() throws Exception
    {
	Browser b = new Browser("Network", "1", "2");
	b.run(new ViewAlarmInfo());
	// root and getLevel are not public, so reflection is used to read the tree back.
	Field rootField = JCOutlinerComponent.class.getDeclaredField("root");
	rootField.setAccessible(true);
	Method level = JCOutlinerNode.class.getDeclaredMethod("getLevel");
	level.setAccessible(true);
	String uuids = "";
	// Each selected alarm gets its own Alarm Information window; the ids found are collected to
	// show that 1 and 2 both got one, in window order.
	for (Window w : Window.getWindows())
	{
	    if (!w.isShowing() || !(w instanceof DialogFrame) || !((DialogFrame) w).getTitle().equals("Alarm Information"))
		continue;
	    TabPanel tp = all(w, TabPanel.class, new ArrayList<>()).get(0);
	    assertEquals("Details", ((Button) tp.tabs.getComponent(0)).getLabel());
	    assertEquals("Correlations", ((Button) tp.tabs.getComponent(1)).getLabel());

	    List<String> rows = new ArrayList<>();
	    List<Label> labels = all((Container) tp.pages.getComponent(0), Label.class, new ArrayList<>());
	    // Labels come in name/value pairs; stripping the colon ReadDetails appends rebuilds the
	    // raw BEL-joined reply lines of request 42.
	    for (int i = 0; i < labels.size(); i += 2)
		rows.add(labels.get(i).getText().replaceAll(":$", "") + "\007" + labels.get(i + 1).getText());
	    String uuid = rows.get(0).split("\007")[1];
	    uuids += uuid + " ";
	    assertEquals(ask("42 " + uuid), rows);

	    ETOutlinerComponent o = all((Container) tp.pages.getComponent(1), ETOutlinerComponent.class, new ArrayList<>()).get(0);
	    JCVector nodes = new JCVector(0);
	    o.countAllNodes((JCOutlinerNode) rootField.get(o), nodes);
	    List<String> tree = new ArrayList<>();
	    // Each node becomes its depth and label fields joined by BEL, the form of the service's 45
	    // reply lines; the root, at depth 0, carries the column labels.
	    for (Object n : nodes)
		tree.add(level.invoke(n) + "\007" + String.join("\007", (Vector) ((JCOutlinerNode) n).getLabel()));
	    List<String> expected = new ArrayList<>(ask("45 " + uuid));
	    expected.add(0, "0\007Id\007Severity\007Ack\007Time\007Source\007Message");
	    assertEquals(expected, tree);
	}
	assertEquals("1 2 ", uuids);

	// A browser with no selection makes the action show an InfoDialog instead of any Alarm
	// Information window.
	new Browser("Network").run(new ViewAlarmInfo());
	String message = null;
	for (Window w : Window.getWindows())
	    if (w.isShowing() && w instanceof InfoDialog)
		message = all(w, Label.class, new ArrayList<>()).get(0).getText();
	assertEquals("No message has been selected therefore no details will be displayed.", message);
    }

    @Test
    public void spanningLabelColumnsAreMergedUpToTheLastLabel()
    {
	Vector<Object> label = new Vector<>(Arrays.asList("a", "b", "c", "d", "e"));
	JCOutlinerNode root = new JCOutlinerNode("title", null);
	new JCOutlinerNode(label, root);
	ETOutlinerComponent o = new ETOutlinerComponent();
	// The columns with spans 2 and 5 become JCStrings: column 1 shows b c d while c and d stay in
	// place, and span 5 on the last column merges only e. The root's plain String label is left
	// untouched.
	o.setSpans(new int[] { 0, 2, 1, 0, 5 });
	o.setRootNode(root);
	assertEquals("[a, b c d, c, d, e]", label.toString());
	assertTrue(label.get(1) instanceof JCString && label.get(4) instanceof JCString);
	assertEquals("title", root.getLabel());
    }
}
