/*
 * Runs the AlarmBrowser applet inside an AWT Frame with no browser around it. Command-line
 * arguments fill a fixed parameter map. One invocation handler, wrapped in two dynamic proxies,
 * plays both the applet's stub and its applet context. After the stub is set, main drives the
 * applet through init and start, and closing the window calls stop and destroy before exiting.
 */
import hp.ov.jalarm.AlarmBrowser;

import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Map;

/**
 * Hosts AlarmBrowser as an applet in a Frame: the AppletStub and AppletContext give the applet its
 * parameters, code base and images; showDocument prints the URL.
 * Run: java -cp target/jalarm.jar examples/AppletHost.java [host [listenerPort commandPort]]
 */
@SuppressWarnings("removal")
public class AppletHost {
    public static void main(String[] args) throws Exception {
        // The ports are read only when three arguments are given, so "h 3000" still uses 2953 and
        // 2954; the host alone comes from one argument.
        Map<String, String> params = Map.of(
            "OVDebugLevel", "1",
            "OVHost", args.length > 0 ? args[0] : "localhost",
            "OVOvwSID", "0:0",
            "OVTZoffset", "0",
            "OVListenerPort", args.length > 2 ? args[1] : "2953",
            "OVCommandPort", args.length > 2 ? args[2] : "2954",
            "OVUser", System.getProperty("user.name"));
        URL codeBase = new URL("http://" + params.get("OVHost") + "/");
        // One-element holders let the lambda below refer to the context proxy before it exists;
        // the lambda reads context[0] only when called.
        Object[] context = new Object[1];
        Object[] stub = new Object[1];
        // Both proxies share this handler, which dispatches on the method name alone, so a stub
        // and a context method with the same name get the same answer; any unlisted method returns
        // null.
        java.lang.reflect.InvocationHandler host = (proxy, m, a) -> {
            switch (m.getName()) {
                case "getParameter": return params.get((String) a[0]);
                case "getCodeBase": case "getDocumentBase": return codeBase;
                case "getAppletContext": return context[0];
                case "isActive": return Boolean.TRUE;
                case "getImage": return Toolkit.getDefaultToolkit().getImage((URL) a[0]);
                case "showDocument": System.out.println("showDocument: " + a[0]); return null;
                default: return null;
            }
        };
        ClassLoader loader = AppletHost.class.getClassLoader();
        context[0] = Proxy.newProxyInstance(loader, new Class<?>[] { java.applet.AppletContext.class }, host);
        stub[0] = Proxy.newProxyInstance(loader, new Class<?>[] { java.applet.AppletStub.class }, host);

        AlarmBrowser applet = new AlarmBrowser();
        // The stub must be set before init, because getParameter, getCodeBase and getAppletContext
        // all go through it.
        applet.setStub((java.applet.AppletStub) stub[0]);
        Frame frame = new Frame("Alarm Browser applet");
        frame.add(applet);
        frame.setSize(300, 250);
        frame.setVisible(true);
        // The listener mirrors the applet lifecycle in reverse: stop, then destroy, then free the
        // frame and end the VM.
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                applet.stop();
                applet.destroy();
                frame.dispose();
                System.exit(0);
            }
        });
        // init runs after the frame is visible; validate afterwards lays out the components that
        // init and start added.
        applet.init();
        applet.start();
        frame.validate();
    }
}
