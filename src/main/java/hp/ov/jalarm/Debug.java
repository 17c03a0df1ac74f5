package hp.ov.jalarm;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * Debug lines: a line is printed when its level is at most the level set by init, to standard
 * output or appended to the file given.
 */
class Debug
{
    static int level = 0;
    static PrintStream out = System.out;

    public static void init(int lvl, String file)
    {
	level = lvl;
	out = System.out;
	if (file != null)
	{
	    try
	    {
		out = new PrintStream(new FileOutputStream(file, true), true);
	    }
	    catch (IOException e)
	    {
		System.out.println("Debug: cannot open " + file + ": " + e);
	    }
	}
    }

    public static void println(int lvl, String s)
    {
	if (lvl <= level)
	    out.println(s);
    }

    /**
     * As println, with each BEL shown as ^G.
     */
    public static void printMessageString(int lvl, String s)
    {
	println(lvl, String.valueOf(s).replace("\007", "^G"));
    }
}
