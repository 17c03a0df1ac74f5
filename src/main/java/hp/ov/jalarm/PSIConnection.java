package hp.ov.jalarm;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Short connection to the alarm server's service port, one request per connection; the caller
 * writes and reads its lines directly.
 */
class PSIConnection extends MRMWConnection
{
    public PSIConnection(String host, int port) throws IOException
    {
	super(host, port);
    }

    public PrintWriter getOutputStream()
    {
	return out;
    }

    public BufferedReader getInputStream()
    {
	return in;
    }
}
