/*
 * Stand-in alarm server for trying the browser: stands in for the real alarm server's listener
 * and service ports, serving a small alarm store read from a text file (see alarms.txt).
 */
package alarmserver;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * An alarm is a String[8]: uuid, category, severity, acknowledged (yes/no), time, source,
 * message, parent uuid ("" = none).
 */
public class AlarmServer
{
    static final String SEV = " Critical Major Minor Warning Normal ";
    static final String NAMES[] = { "uuid", "category", "severity", "acknowledged", "time",
				    "source", "message", "parent" };

    ServerSocket lss, sss;
    Thread lst, sst;
    final Vector alarms = new Vector();
    final Vector categories = new Vector();
    final Vector clients = new Vector();
    String spec = "";
    int nextId = 1, nextUuid = 1;

    /**
     * One connection, listener or service port.  A listener client is a category list until its
     * hello names EVENTS; a browser selects by its title, or by the filter sent with 30.
     */
    class Client extends Thread
    {
	Socket s;
	PrintWriter out;
	BufferedReader in;
	boolean service, browser;
	String id, title, filter = "0";

	Client(Socket s, boolean service) throws IOException
	{
	    this.s = s;
	    this.service = service;
	    out = new PrintWriter(s.getOutputStream(), true);
	    in = new BufferedReader(new InputStreamReader(s.getInputStream()));
	    setDaemon(true);
	    start();
	}

	synchronized void send(String m)
	{
	    out.println(m);
	}

	void close()
	{
	    try { s.close(); } catch (IOException e) {}
	}

	public void run()
	{
	    try
	    {
		String m;
		while ((m = in.readLine()) != null)
		{
		    System.out.println((service ? "service" : "listener " + (id == null ? "hello" : id)) + ": " + m);
		    if (service)
			serve(m, this);
		    else if (!listen(m, this))
			break;
		}
	    }
	    catch (Exception e)
	    {
	    }
	    clients.removeElement(this);
	    close();
	}
    }

    public AlarmServer(int listenerPort, int servicePort, String alarmFile, String specFile) throws IOException
    {
	String line;
	BufferedReader in = new BufferedReader(new FileReader(alarmFile));
	while ((line = in.readLine()) != null)
	    if (line.trim().length() > 0 && !line.startsWith("#"))
		store(split(line, 8));
	in.close();
	in = new BufferedReader(new FileReader(specFile));
	while ((line = in.readLine()) != null)
	    spec += line + "\n";
	in.close();
	spec = spec.trim();
	lss = new ServerSocket(listenerPort);
	sss = new ServerSocket(servicePort);
	lst = accept(lss, false);
	sst = accept(sss, true);
    }

    public int getListenerPort()
    {
	return lss.getLocalPort();
    }

    public int getServicePort()
    {
	return sss.getLocalPort();
    }

    Thread accept(final ServerSocket ss, final boolean service)
    {
	Thread t = new Thread()
	{
	    public void run()
	    {
		try
		{
		    while (true)
			new Client(ss.accept(), service);
		}
		catch (IOException e)
		{
		}
	    }
	};
	t.setDaemon(true);
	t.start();
	return t;
    }

    /** Splits s at '|' into n trimmed fields, missing ones empty. */
    static String[] split(String s, int n)
    {
	String f[] = s.split("\\|", -1), r[] = new String[n];
	for (int i = 0; i < n; i++)
	    r[i] = i < f.length ? f[i].trim() : "";
	return r;
    }

    synchronized void store(String a[])
    {
	alarms.addElement(a);
	if (!categories.contains(a[1]))
	    categories.addElement(a[1]);
	nextUuid = Math.max(nextUuid, Integer.parseInt(a[0]) + 1);
    }

    /** Smaller is worse. */
    static int sev(String a[])
    {
	return SEV.indexOf(" " + a[2] + " ");
    }

    static String image(String a[])
    {
	return a[2].toLowerCase() + ".gif";
    }

    static String row(String a[])
    {
	return a[0] + "\007" + a[2] + "\007" + a[3] + "\007" + a[4] + "\007" + a[5] + "\007" + a[6];
    }

    synchronized String[] find(String uuid)
    {
	for (int i = 0; i < alarms.size(); i++)
	    if (((String[]) alarms.elementAt(i))[0].equals(uuid))
		return (String[]) alarms.elementAt(i);
	return null;
    }

    /** 27: each category with the image of its worst unacknowledged alarm. */
    synchronized String status()
    {
	String r = "27 " + categories.size();
	for (int i = 0; i < categories.size(); i++)
	{
	    String w[] = { "", "", "Normal" };
	    for (int j = 0; j < alarms.size(); j++)
	    {
		String a[] = (String[]) alarms.elementAt(j);
		if (a[1].equals(categories.elementAt(i)) && a[3].equals("no") && sev(a) < sev(w))
		    w = a;
	    }
	    r += (i == 0 ? " " : "\007") + categories.elementAt(i) + "\007" + image(w);
	}
	return r;
    }

    /** The alarms a browser holds. */
    synchronized Vector list(Client c)
    {
	Vector v = new Vector();
	StringTokenizer t = new StringTokenizer(c.filter);
	int n = Integer.parseInt(t.nextToken());
	String f = " ";
	for (int i = 0; i < n; i++)
	    f += t.nextToken() + "|" + t.nextToken() + " ";
	for (int i = 0; i < alarms.size(); i++)
	{
	    String a[] = (String[]) alarms.elementAt(i);
	    if (n == 0 ? a[1].equals(c.title) : f.indexOf(" " + a[1] + "|" + image(a) + " ") >= 0)
		v.addElement(a);
	}
	return v;
    }

    String eventList(Client c)
    {
	Vector v = list(c);
	String r = "31 " + v.size();
	for (int i = 0; i < v.size(); i++)
	    r += "\n32 " + row((String[]) v.elementAt(i));
	return r;
    }

    synchronized String details(String uuid)
    {
	String a[] = find(uuid), r = "";
	for (int i = 0; a != null && i < 8; i++)
	    r += "\n" + NAMES[i] + "\007" + (a[i].length() > 0 ? a[i] : "none");
	return "43 " + (a == null ? 0 : 8) + r;
    }

    /** The alarms under uuid, depth first. */
    synchronized void contrib(String uuid, int depth, Vector v)
    {
	for (int i = 0; i < alarms.size(); i++)
	{
	    String a[] = (String[]) alarms.elementAt(i);
	    if (a[7].equals(uuid))
	    {
		v.addElement("\n" + depth + "\007" + row(a));
		contrib(a[0], depth + 1, v);
	    }
	}
    }

    /** Acknowledge, Unacknowledge or Delete the alarms of v; null = every alarm. */
    synchronized void apply(String action, Vector v)
    {
	if (v == null)
	    v = (Vector) alarms.clone();
	for (int i = 0; i < v.size(); i++)
	{
	    String a[] = (String[]) v.elementAt(i);
	    if (action.equals("Delete"))
		alarms.removeElement(a);
	    else if (action.equals("Acknowledge"))
		a[3] = "yes";
	    else if (action.equals("Unacknowledge"))
		a[3] = "no";
	}
    }

    /** After a change of the store: statuses to the category clients, lists to the browsers. */
    void changed()
    {
	Vector v = (Vector) clients.clone();
	for (int i = 0; i < v.size(); i++)
	{
	    Client c = (Client) v.elementAt(i);
	    c.send(c.browser ? eventList(c) : status());
	}
    }

    /** A listener port message; false when the client leaves. */
    boolean listen(String m, Client c)
    {
	int k = m.indexOf(":EVENTS:");
	if (c.id == null)
	{
	    synchronized (this)
	    {
		c.id = "" + nextId++;
	    }
	    if (k >= 0)
	    {
		c.browser = true;
		c.title = m.substring(k + 8, m.lastIndexOf(':')).trim();
	    }
	    clients.addElement(c);
	    c.send("0:0:0:0:0:" + c.id);
	}
	else if (m.equals("6"))
	    return false;
	else if (m.equals("26"))
	    c.send(status());
	else if (m.startsWith("30"))
	{
	    c.filter = m.length() > 3 ? m.substring(3) : "0";
	    c.send(eventList(c));
	}
	return true;
    }

    /** A service port request. */
    void serve(String m, Client c) throws IOException
    {
	StringTokenizer t = new StringTokenizer(m);
	String code = t.nextToken();
	Vector v = new Vector();
	if (code.equals("41"))
	    c.send(spec);
	else if (code.equals("42"))
	    c.send(details(t.nextToken()));
	else if (code.equals("45"))
	{
	    contrib(t.nextToken(), 1, v);
	    String r = "46 " + v.size();
	    for (int i = 0; i < v.size(); i++)
		r += v.elementAt(i);
	    c.send(r);
	}
	else if (code.equals("48"))
	    c.send("49 2\n50 Acknowledge\n50 Delete");
	else if (code.equals("51"))
	    c.send("52 " + categories.size());
	else if (code.equals("44"))
	{
	    String b = t.nextToken(), u = t.nextToken();
	    Vector cl = (Vector) clients.clone();
	    if (!u.equals("0") && find(u) != null)
		v.addElement(find(u));
	    for (int i = 0; u.equals("0") && i < cl.size(); i++)
		if (((Client) cl.elementAt(i)).browser && b.equals(((Client) cl.elementAt(i)).id))
		    v = list((Client) cl.elementAt(i));
	    apply("Unacknowledge", v);
	    changed();
	}
	else if (code.equals("54"))
	{
	    boolean sel = t.nextToken().equals("1");
	    int n = Integer.parseInt(t.nextToken());
	    String action = t.nextToken("").trim();
	    for (int i = 0; sel && i < n; i++)
	    {
		String a[] = find(c.in.readLine().substring(3).trim());
		if (a != null)
		    v.addElement(a);
	    }
	    apply(action, sel ? v : null);
	    changed();
	}
    }

    /** Console commands: add, launch, quit. */
    public void command(String line)
    {
	line = line.trim();
	if (line.startsWith("add "))
	{
	    String f[] = split(line.substring(4), 5), a[];
	    synchronized (this)
	    {
		a = new String[] { "" + nextUuid, f[0], f[1], "no",
				   new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
				   f[2], f[3], f[4] };
		store(a);
	    }
	    System.out.println("added " + a[0]);
	    changed();
	}
	else if (line.startsWith("launch "))
	{
	    StringTokenizer t = new StringTokenizer(line.substring(7));
	    String r = t.nextToken();
	    r = "60 " + t.countTokens() / 2 + " " + r + "\007";
	    while (t.hasMoreTokens())
		r += "\n39 " + t.nextToken() + " " + t.nextToken();
	    Vector v = (Vector) clients.clone();
	    for (int i = 0; i < v.size(); i++)
		if (!((Client) v.elementAt(i)).browser)
		    ((Client) v.elementAt(i)).send(r);
	}
	else if (line.equals("quit"))
	{
	    Vector v = (Vector) clients.clone();
	    for (int i = 0; i < v.size(); i++)
	    {
		((Client) v.elementAt(i)).send("7");
		((Client) v.elementAt(i)).close();
	    }
	    try
	    {
		lss.close();
		sss.close();
		// The ports are free only once the accepting threads have left accept().
		lst.join();
		sst.join();
	    }
	    catch (Exception e)
	    {
	    }
	}
    }

    public static void main(String argv[]) throws Exception
    {
	AlarmServer s = new AlarmServer(argv.length > 0 ? Integer.parseInt(argv[0]) : 2953,
					argv.length > 1 ? Integer.parseInt(argv[1]) : 2954,
					argv.length > 2 ? argv[2] : "stubs/alarmserver/alarms.txt",
					argv.length > 3 ? argv[3] : "stubs/alarmserver/spec.txt");
	System.out.println("AlarmServer: listener port " + s.getListenerPort() +
			   ", service port " + s.getServicePort());
	BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
	String line;
	while ((line = in.readLine()) != null)
	{
	    s.command(line);
	    if (line.trim().equals("quit"))
		System.exit(0);
	}
	// No more standard input: keep serving.
	Thread.sleep(Long.MAX_VALUE);
    }
}
