package hp.ov.jalarm;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

/**
 * Short connection to the alarm server's service port, one request per connection.
 */
class PSIConnection
{
    Socket socket;
    PrintWriter out;
    BufferedReader in;

    public PSIConnection(String host, int port) throws IOException
    {
	socket = new Socket(host, port);
	out = new PrintWriter(socket.getOutputStream(), true);
	in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
    }

    public PrintWriter getOutputStream()
    {
	return out;
    }

    public BufferedReader getInputStream()
    {
	return in;
    }

    public void closeConnection()
    {
	try
	{
	    socket.close();
	}
	catch (IOException e)
	{
	    Debug.println(2, "PSIConnection.closeConnection(): " + e);
	}
    }
}
