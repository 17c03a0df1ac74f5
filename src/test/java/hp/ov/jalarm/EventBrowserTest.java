/*
 * Tests the event browser windows opened from the category list against the test server, and the
 * page cache behind them. open starts one AlarmCategoryList per test and waits for the four
 * categories, and the @After hook stops it. Helpers read private Table fields by reflection,
 * render a grid column as text and press toolbar buttons by dispatching action events. The cache
 * tests render each page as v when valid and - otherwise, to show which pages an operation
 * invalidates.
 */
package hp.ov.jalarm;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Vector;

import jclass.table3.Table;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class EventBrowserTest extends ServerTestBase
{
    AlarmCategoryList acl;

    /**
     * Stops the list thread and waits up to ten seconds for it to end, so it does not outlive the
     * test.
     */
    @After
    public void stopList() throws Exception
    {
	if (acl != null)
	{
	    acl.stopThread();
	    acl.join(10000);
	}
    }

    static Object get(Table t, String name) throws Exception
    {
	Field f = Table.class.getDeclaredField(name);
	f.setAccessible(true);
	return f.get(t);
    }

    /** Column c of every row in the grid. */
    static String col(EventBrowser eb, int c) throws Exception
    {
	String s = "";
	// numRows is private in Table, so the row count comes by reflection; each cell is appended
	// through string conversion with a trailing space.
	for (int r = 0; r < (Integer) get(eb.grid, "numRows"); r++)
	    s += eb.grid.getCell(r, c) + " ";
	return s;
    }

    static Container bar(EventBrowser eb)
    {
	// The toolbar is taken to be the browser's first component.
	return (ToolBarPanel) eb.getComponent(0);
    }

    static void press(EventBrowser eb, int i)
    {
	Button b = (Button) bar(eb).getComponent(i);
	b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand()));
    }

    /** Starts the category list on first use, then clicks the category (if any). */
    EventBrowser open(AlarmUrlLaunchable l, String category) throws Exception
    {
	if (acl == null)
	{
	    Panel p = new Panel();
	    // The panel gets a parent frame before the list is built on it.
	    new Frame().add(p);
	    acl = new AlarmCategoryList(AlarmBrowser.connectToServerNoCatch(new StringBuffer(), "localhost", "0:0"),
					"localhost", 0, "0:0", p, l);
	    acl.start();
	    waitFor("categories", () -> acl.categoryVectorList.size() == 4);
	}
	if (category == null)
	    return null;
	acl.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, category));
	return browser(acl.eblist.size() - 1);
    }

    EventBrowser browser(int i) throws Exception
    {
	waitFor("browser " + i, () -> acl.eblist.size() > i);
	return ((EventBrowserFrame) acl.eblist.elementAt(i)).eventBrowser;
    }

    @Test
    public void categoryClickOpensABrowserOfItsAlarmsThatFollowsThemUntilClosed() throws Exception
    {
	EventBrowser eb = open(null, "Network");
	// The added alarm must appear as a new row with id 13 after the four existing ones.
	waitFor("rows", () -> col(eb, 0).equals("1 2 3 4 "));
	assertTrue(windowShowing("Network"));
	String labels = "";
	for (Component b : bar(eb).getComponents())
	    labels += ((Button) b).getLabel() + ",";
	assertEquals("Unacknowledge Selected,Unacknowledge All,Additional Actions,Alarm Details,Source Page,", labels);
	assertEquals(Arrays.asList("Id", "Severity", "Ack", "Time", "Source", "Message"), get(eb.grid, "labels"));
	assertTrue(eb.grid.getCell(0, 1) instanceof Image);
	assertEquals("Router router1 is not responding", eb.grid.getCell(0, 5));

	server.command("add Network|Major|router2|Fan failure");
	waitFor("added row", () -> col(eb, 0).equals("1 2 3 4 13 "));

	EventBrowserFrame f = (EventBrowserFrame) acl.eblist.elementAt(0);
	ByteArrayOutputStream log = new ByteArrayOutputStream();
	PrintStream out = System.out;
	// System.out is redirected to capture the expected listener line, and restored in finally even
	// if the wait fails.
	System.setOut(new PrintStream(log, true));
	try
	{
	    f.terminate();
	    waitFor("6 at the server, frame disposed",
		    () -> log.toString().contains("listener " + eb.browserId + ": 6") && !f.isDisplayable());
	}
	finally
	{
	    System.setOut(out);
	}
    }

    @Test
    public void newClientLaunchOpensABrowserOfWhatItsFilterNames() throws Exception
    {
	open(null, null);
	// A launch with items shows only the matching alarms 1 and 5; one naming just Database shows
	// all three of its alarms.
	server.command("launch Hot Network critical.gif Systems major.gif");
	EventBrowser hot = browser(0);
	waitFor("filtered rows", () -> col(hot, 0).equals("1 5 "));
	server.command("launch Database");
	EventBrowser db = browser(1);
	waitFor("rows without filter items", () -> col(db, 0).equals("8 9 10 "));
    }

    @Test
    public void toolBarButtonsRunTheirClassAndUrlActions() throws Exception
    {
	String[] url = new String[2];
	// The lambda records the title and URL a URL action asks to open, so press(eb, 4) can be
	// checked directly.
	EventBrowser eb = open((t, u) -> { url[0] = t; url[1] = u; }, "Database"), net = open(null, "Network");
	waitFor("rows", () -> col(eb, 2).equals("yes no yes ") && col(net, 2).equals("no no no yes "));
	eb.grid.setRowSelected(0, true);
	eb.grid.setRowSelected(2, true);
	// Button 0 unacknowledges rows 0 and 2, whose ids 8 and 10 are also the selection list.
	press(eb, 0);
	waitFor("selected unacknowledged", () -> col(eb, 2).equals("no no no ")
		&& String.join(" ", eb.getSelectionList()).equals("8 10"));
	press(eb, 4);
	assertEquals("Source Page", url[0]);
	assertEquals("http://localhost:8080/source?name=db1", url[1]);

	press(net, 1);
	waitFor("all unacknowledged", () -> col(net, 2).equals("no no no no "));
    }

    static String valid(EventCache c)
    {
	String s = "";
	for (int i = 0; i < c.getPageCount(); i++)
	    s += c.getPage(i).isPageValid() ? "v" : "-";
	return s;
    }

    static void fill(EventCache c)
    {
	for (int i = 0; i < c.getPageCount(); i++)
	    c.getPage(i).setRows(new Vector());
    }

    @Test
    public void cacheGrowsPastTheAskedPageShrinksAndDropsContents()
    {
	// Asking for pages 3 and 4 grows the cache; pages 0, 2 and 4 get rows and 4 is dirtied, so it
	// reads v-v--. adjustCacheSize(149) leaves three pages with their state, while 50 followed by
	// getPage(2) leaves four pages with only page 0 valid; a negative index gives null.
	EventCache c = new EventCache(1, 50);
	c.getPage(3);
	c.getPage(0).setRows(new Vector());
	c.getPage(2).setRows(new Vector());
	c.getPage(4).setRows(new Vector());
	c.getPage(4).setDirty();
	assertEquals("v-v--", valid(c));
	c.adjustCacheSize(149);
	assertEquals("v-v", valid(c));
	c.adjustCacheSize(50);
	c.getPage(2);
	assertEquals("v---", valid(c));
	assertNull(c.getPage(-1));
    }

    @Test
    public void insertAndDeleteDirtyOnlyThePagesTheirWalksReach()
    {
	// Each step fills every page and dirties some, then checks which stay valid: inserting at 0
	// with page 1 dirty also invalidates page 2, inserting at 2 with page 0 dirty changes nothing,
	// and a further insert at 0 adds a fifth, invalid page.
	EventCache c = new EventCache(4, 2);
	fill(c);
	c.getPage(1).setDirty();
	c.eventInserted(0, 7);
	assertEquals("v--v", valid(c));
	fill(c);
	c.getPage(0).setDirty();
	c.eventInserted(2, 7);
	assertEquals("-vvv", valid(c));
	c.eventInserted(0, 9);
	assertEquals("--vv-", valid(c));

	fill(c);
	c.getPage(1).setDirty();
	c.getPage(4).setDirty();
	c.eventDeleted(2, 9);
	assertEquals("v-v--", valid(c));
	fill(c);
	c.eventDeleted(9, 3);
	assertEquals("vv----", valid(c));
    }
}
