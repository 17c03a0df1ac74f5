/*
 * Stand-in for the native launcher's set-up, which is not rebuilt: it does nothing here.
 */
package hp.ov.util;

public class SetupExecNative
{
    public static void setupExecutable(String name, String[] args)
    {
    }
}
