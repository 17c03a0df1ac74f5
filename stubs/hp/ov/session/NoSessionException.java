/*
 * Stand-in for the sign-in session service, which is not rebuilt: thrown when no session is found.
 */
package hp.ov.session;

public class NoSessionException extends Exception
{
    public NoSessionException(String message)
    {
	super(message);
    }
}
