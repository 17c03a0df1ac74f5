package hp.ov.jalarm;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

/**
 * Connection to the alarm server: persistent on the listener port, one message a line.
 */
class MRMWConnection
{
    Socket socket;
    PrintWriter out;
    BufferedReader in;

    public MRMWConnection(String host, int port) throws IOException
    {
	socket = new Socket(host, port);
	out = new PrintWriter(socket.getOutputStream(), true);
	in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
    }

    public void sendMessage(String message)
    {
	out.println(message);
    }

    /**
     * @return the next line, or null at the end of the stream or on error
     */
    public String getMessage()
    {
	try
	{
	    return in.readLine();
	}
	catch (IOException e)
	{
	    Debug.println(2, "MRMWConnection.getMessage(): " + e);
	    return null;
	}
    }

    public void closeConnection()
    {
	try
	{
	    socket.close();
	}
	catch (IOException e)
	{
	    Debug.println(2, "closeConnection(): " + e);
	}
    }
}
