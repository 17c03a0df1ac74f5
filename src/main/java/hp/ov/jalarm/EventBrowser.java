/*
 * Shows one alarm browser: init builds a tool bar button for each ButtonItem and a grid column for
 * each field, and start requests the event list (30, with the filter) and starts a reader thread.
 * For each list reply (31), the thread reads the count and then that many lines, splits them into
 * pages of 50 and stores them in the cache under its lock. It then posts refresh to the event
 * thread, which rebuilds the grid from the valid pages and reselects rows by uuid. Tool bar
 * actions either run an AlarmAction class or fill field values into a URL. stop sends 6, and
 * destroy closes the connection.
 */
package hp.ov.jalarm;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The alarms of one browser in an EventGrid under a tool bar of actions. A reader thread takes
 * each list the server pushes on the browser's connection into an EventCache and the grid then
 * shows it, keeping the selected alarms selected.
 */
class EventBrowser extends Panel implements AlarmCallback, ActionListener, Runnable
{
	/**
	 * Rows per cache page: 120 events fill pages 0, 1 and 2 with 50, 50 and 20 rows.
	 */
	static final int PAGE_SIZE = 50;

	String host;
	MRMWConnection con;
	ReadConfig rc;
	String browserId, title, filter;
	AlarmUrlLaunchable urlLauncher;
	Frame frame = null;
	Container initApplet = null;
	Vector fields, buttons;
	/**
	 * Set by init to the column of the "uuid" field; selection is carried across refreshes and
	 * passed to actions through this column.
	 */
	int uuidCol = -1;
	EventGrid grid;
	EventCache cache = new EventCache(1, PAGE_SIZE);
	int eventCount = 0;
	Vector shown = new Vector();	// rows in the grid, each a Vector of field strings
	/**
	 * Written by stop on another thread and read by the reader loop, so it must be volatile. The
	 * loop sees it only after getMessage returns.
	 */
	volatile boolean done = false;

	public EventBrowser(String host, int port, MRMWConnection con, ReadConfig rc,
			    boolean isStandAlone, String browserId, String title, String filter,
			    AlarmUrlLaunchable urlLauncher, boolean isTemplateEventBrowser)
	{
		this.host = host;
		this.con = con;
		this.rc = rc;
		this.browserId = browserId;
		this.title = title;
		this.filter = filter;
		this.urlLauncher = urlLauncher;
		fields = rc.getFieldList();
		buttons = rc.getButtonList();
	}

	public void setFrame(Frame frame)
	{
		this.frame = frame;
	}

	public void setInitApplet(Container initApplet)
	{
		this.initApplet = initApplet;
	}

	/**
	 * setFrame must come first, since init adds this panel to the frame and shows it.
	 */
	public void init()
	{
		setLayout(new BorderLayout());
		ToolBarPanel bar = new ToolBarPanel();
		Font font = new Font("Dialog", Font.PLAIN, 12);
		FontMetrics fm = getFontMetrics(font);
		for (int i = 0; i < buttons.size(); i++)
		{
			String tip = ((ButtonItem) buttons.elementAt(i)).getToolTip();
			Button b = new Button(tip);
			b.setFont(font);
			// The command holds the button's index, which actionPerformed parses back to find its
			// ButtonItem.
			b.setActionCommand("" + i);
			b.setSize(fm.stringWidth(tip) + 20, fm.getHeight() + 10);
			b.addActionListener(this);
			bar.add(b);
		}
		add(bar, BorderLayout.NORTH);

		grid = new EventGrid();
		grid.configure(0, fields.size(), 0);
		for (int i = 0; i < fields.size(); i++)
		{
			String[] f = (String[]) fields.elementAt(i);
			grid.setColumnLabel(i, f[1]);
			if (f[0].equals("uuid"))
				uuidCol = i;
		}
		grid.thawLayout();
		add(grid, BorderLayout.CENTER);

		frame.add(this);
		frame.setTitle(title);
		frame.setSize(760, 420);
		frame.setVisible(true);
	}

	public void start()
	{
		// Sends "30" alone, or "30 " plus the filter, for example "30 Critical".
		con.sendMessage(OvWWWipc.ipcToString(30) + (filter == null ? "" : " " + filter));
		Debug.println(2, "EB  +- " + OvWWWipc.getName(30) + " " + filter);
		new Thread(this).start();
	}

	public void run()
	{
		String m;
		// The loop ends on done, at end of stream, or when the server sends 7.
		while (!done && (m = con.getMessage()) != null)
		{
			Debug.printMessageString(2, "<--* EB received: " + m);
			StringTokenizer stok = new StringTokenizer(m);
			String command = stok.nextToken();
			if (command.equals(OvWWWipc.ipcToString(7)))
				break;
			if (command.equals(OvWWWipc.ipcToString(31)))
			{
				// Each of the n following lines starts with "32 ", which the substring skips. Row
				// i opens a new page when i is a multiple of 50. If the stream ends early, fewer
				// rows are stored.
				int n = Integer.parseInt(stok.nextToken());
				Vector pages = new Vector(), page = null;
				for (int i = 0; i < n && (m = con.getMessage()) != null; i++)
				{
					if (i % PAGE_SIZE == 0)
						pages.addElement(page = new Vector());
					// the fields follow "32 "
					page.addElement(Vectorizer.parseData(m.substring(3), "\007", false));
				}
				// Every existing page is first marked dirty, so pages beyond the new list stay
				// invalid. The new pages then refill from page 0, and eventCount bounds what
				// refresh reads.
				synchronized (cache)
				{
					for (int p = 0; p < cache.getPageCount(); p++)
						cache.getPage(p).setDirty();
					for (int p = 0; p < pages.size(); p++)
						cache.getPage(p).setRows((Vector) pages.elementAt(p));
					cache.adjustCacheSize(n);
					eventCount = n;
					cache.printCache();
				}
				// Grid changes are made on the event thread, never on this reader thread.
				EventQueue.invokeLater(new Runnable() {
					public void run() {
						refresh();
					}
				});
			}
		}
		Debug.println(2, "EB reader thread ends.");
	}

	void refresh()
	{
		// The selection is taken as uuids before the rows are replaced, because row indices change
		// between lists.
		List keep = Arrays.asList(getSelectionList());
		Vector rows = new Vector();
		synchronized (cache)
		{
			// p * 50 < eventCount visits exactly the pages the count needs: 120 events give pages
			// 0 to 2.
			for (int p = 0; p * PAGE_SIZE < eventCount; p++)
				if (cache.getPage(p).isPageValid())
					rows.addAll(cache.getPage(p).getRows());
		}
		shown = rows;
		grid.freezeLayout();
		grid.setNumRows(rows.size());
		grid.clearSelection();
		for (int r = 0; r < rows.size(); r++)
		{
			Vector row = (Vector) rows.elementAt(r);
			// The column count is the smaller of the field count and the row's length, so short
			// rows leave trailing cells unset.
			for (int c = 0; c < fields.size() && c < row.size(); c++)
				grid.setCell(r, c, cellValue(c, (String) row.elementAt(c)));
			if (keep.contains(row.elementAt(uuidCol)))
				grid.setRowSelected(r, true);
		}
		grid.thawLayout();
	}

	/**
	 * The field's text, or for a field with an enum the symbol of the matching enum value.
	 */
	Object cellValue(int col, String value)
	{
		// Index 2 of a field is its enum id, or null when the spec said NULL. The first enum value
		// whose name equals the text supplies the symbol.
		String enumId = ((String[]) fields.elementAt(col))[2];
		EnumType et = enumId == null ? null : rc.getEnumType(enumId);
		for (int i = 0; et != null && i < et.getEnumList().size(); i++)
		{
			EnumVal ev = (EnumVal) et.getEnumList().elementAt(i);
			if (ev.getEnumName().equals(value))
				return ev.getImage(this, rc.getColor(ev.getColorID()));
		}
		return value;
	}

	public void actionPerformed(ActionEvent e)
	{
		// The action command gives the button's index in the list.
		ButtonItem bi = (ButtonItem) buttons.elementAt(Integer.parseInt(e.getActionCommand()));
		ActionItem ai = rc.getActionItem(bi.getActionID());
		int[] sel = grid.getSelectedRows();
		Debug.println(2, "EB " + bi.getButtonID() + " runs " + ai.getActionString());
		try
		{
			if (ai.getActionType().equals("CLASS"))
			{
				// argv is host, browser id, then one uuid for each selected row, as AlarmAction
				// expects.
				String[] argv = new String[sel.length + 2];
				argv[0] = host;
				argv[1] = browserId;
				System.arraycopy(getSelectionList(), 0, argv, 2, sel.length);
				((AlarmAction) Class.forName(ai.getActionString()).newInstance()).init(argv, this);
				return;
			}
			String url = ai.getActionString();
			// Each "$" plus field id is replaced with that field's value from the first selected
			// row; for example "?id=$uuid" becomes "?id=abc". With no selection the URL is
			// unchanged.
			for (int i = 0; sel.length > 0 && i < fields.size(); i++)
				url = url.replace("$" + ((String[]) fields.elementAt(i))[0],
						  (String) ((Vector) shown.elementAt(sel[0])).elementAt(i));
			// The launcher is preferred; an applet's context is used next; otherwise the URL is
			// only logged.
			if (urlLauncher != null)
				urlLauncher.launchURL(bi.getToolTip(), url);
			else if (initApplet instanceof Applet)
				((Applet) initApplet).getAppletContext().showDocument(new URL(url));
			else
				Debug.println(1, "EB no browser to show " + url);
		}
		catch (Exception ex)
		{
			// Class loading, instantiation and URL errors all end here, at debug level 0.
			Debug.println(0, "EB action " + ai.getActionID() + " failed: " + ex);
		}
	}

	public void stop()
	{
		// done is set before 6 is sent, so the reader stops at the next line it receives.
		done = true;
		con.sendMessage(OvWWWipc.ipcToString(6));
		Debug.println(2, "EB  +- " + OvWWWipc.getName(6));
	}

	/**
	 * The frame is disposed on the event thread, which may be waiting for the category list
	 * that calls this to end.
	 */
	public void destroy()
	{
		// Closing the socket makes the reader's blocked readLine fail, so getMessage returns null
		// and the thread ends.
		con.closeConnection();
		EventQueue.invokeLater(new Runnable() {
			public void run()
			{
				frame.dispose();
			}
		});
	}

	/**
	 * Selected grid row indices map to shown, which refresh keeps in grid order.
	 */
	public String[] getSelectionList()
	{
		int[] sel = grid.getSelectedRows();
		String[] uuids = new String[sel.length];
		for (int i = 0; i < sel.length; i++)
			uuids[i] = (String) ((Vector) shown.elementAt(sel[i])).elementAt(uuidCol);
		return uuids;
	}

	public String getCategoryString()
	{
		return title;
	}

	public ReadConfig getReadConfig()
	{
		return rc;
	}
}
