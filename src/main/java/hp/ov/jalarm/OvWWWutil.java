package hp.ov.jalarm;

import java.io.IOException;

class OvWWWutil
{
    /**
     * True when spans marks column col as spanning the columns after it.
     */
    public static boolean columnIsSpanning(int col, int[] spans)
    {
	return spans != null && col < spans.length && spans[col] > 0;
    }

    /**
     * Connects to the service port. On failure the message is printed, and the program exits with
     * status 1 when exitOnFailure is set; otherwise null is returned.
     */
    public static PSIConnection connectPSI(String host, int port, boolean exitOnFailure, String message)
    {
	try
	{
	    return new PSIConnection(host, port);
	}
	catch (IOException e)
	{
	    System.out.println(message);
	    Debug.println(0, "connectPSI: " + e);
	    if (exitOnFailure)
		System.exit(1);
	    return null;
	}
    }
}
