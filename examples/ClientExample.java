/*
 * Builds an AlarmBrowserClient on the AWT event thread and shows it in a Frame. The client is
 * given this class's launch method, found by reflection, as its URL callback. Closing the window
 * disposes the client and the frame, then exits.
 */
import hp.ov.jalarm.AlarmBrowserClient;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Embeds an AlarmBrowserClient in a Frame; the URLs of the event browsers' URL actions reach
 * launch(). AlarmBrowserClient uses the ports 2953 and 2954.
 * Run: java -cp target/jalarm.jar examples/ClientExample.java [host]
 */
public class ClientExample {
    /**
     * getMethod below looks this up by name and two String parameters, so changing its signature
     * breaks construction at run time.
     */
    public void launch(String first, String second) {
        System.out.println("launch: " + first + " " + second);
    }

    public static void main(String[] args) throws Exception {
        String host = args.length > 0 ? args[0] : "localhost";
        Frame frame = new Frame("Alarm Browser component");
        // invokeAndWait builds the component on the event thread, and main blocks until that is
        // done.
        EventQueue.invokeAndWait(() -> {
            try {
                AlarmBrowserClient client = new AlarmBrowserClient(host, "/OvCgi/Jovgraph.exe", 1,
                    new ClientExample(),
                    ClientExample.class.getMethod("launch", String.class, String.class), false);
                frame.add(client);
                frame.addWindowListener(new WindowAdapter() {
                    public void windowClosing(WindowEvent e) {
                        client.dispose();
                        frame.dispose();
                        System.exit(0);
                    }
                });
            } catch (Exception e) {
                // Any failure, including the reflective lookup, ends the program with status 1
                // before the frame is shown.
                System.out.println("Information unavailable: " + e);
                System.exit(1);
            }
            frame.setSize(300, 250);
            frame.setVisible(true);
        });
    }
}
