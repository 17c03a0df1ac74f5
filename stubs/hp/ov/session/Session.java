/*
 * Stand-in for the sign-in session service, which is not rebuilt: the user is the applet's OVUser
 * parameter, and there is no session without it.
 */
package hp.ov.session;

import java.applet.Applet;

public class Session
{
    String user;

    public Session(Applet applet) throws NoSessionException
    {
	user = applet.getParameter("OVUser");
	if (user == null)
	    throw new NoSessionException("no OVUser parameter");
    }

    public String getUser()
    {
	return user;
    }
}
