/*
 * Checks ReadConfig on the shared spec file and on short inline text, and AlarmCategory's mapping
 * of image names to colours. The spec test pins the counts and sample entries of each section. The
 * inline test shows that a list announcing more items than follow keeps those it read, and that
 * nothing after END is read.
 */
package hp.ov.jalarm;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.StringReader;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ConfigTest
{
    static ReadConfig spec() throws Exception
    {
	return new ReadConfig(new BufferedReader(new FileReader("stubs/alarmserver/spec.txt")));
    }

    @Test
    public void readsEverySectionOfTheSpecData() throws Exception
    {
	ReadConfig rc = spec();
	assertEquals(5, rc.getColorList().size());
	assertEquals(new Color(255, 165, 0), rc.getColor("c_orange"));
	assertEquals(5, rc.getEnumType("severity").getEnumList().size());
	assertEquals("c_red", ((EnumVal) rc.getEnumType("severity").getEnumList().elementAt(0)).getColorID());
	// Element 1 is the column label ReadContrib shows; the third element is null for the Id field
	// and names an enum type for Severity.
	assertArrayEquals(new String[] { "uuid", "Id", null }, (String[]) rc.getFieldList().elementAt(0));
	assertArrayEquals(new String[] { "severity", "Severity", "severity" },
			  (String[]) rc.getFieldList().elementAt(1));
	assertEquals(5, rc.getButtonList().size());
	assertEquals("a_info", ((ButtonItem) rc.getButtonList().elementAt(3)).getActionID());
	assertEquals("hp.ov.jalarm.ViewAlarmInfo", rc.getActionItem("a_info").getActionString());
	assertEquals("URL", rc.getActionItem("a_source").getActionType());
	assertNull(rc.getActionItem("a_none"));
    }

    @Test
    public void listsThatEndEarlyKeepWhatWasRead()
    {
	// BUTTONS announces 3 and ACTIONS 2 but only one of each follows, and the COLORS line after
	// END is never read, so the colour list stays empty.
	ReadConfig rc = new ReadConfig(new BufferedReader(new StringReader(
	    "BUTTONS 3 b_one one.gif a_one \"One\"\nACTIONS 2 a_one CLASS some.Class 0 0\nEND\nCOLORS 1 c_x 1 2 3\n")));
	assertEquals(1, rc.getButtonList().size());
	assertEquals("One", ((ButtonItem) rc.getButtonList().elementAt(0)).getToolTip());
	assertEquals(1, rc.getActionList().size());
	assertEquals("some.Class", rc.getActionItem("a_one").getActionString());
	assertEquals(0, rc.getColorList().size());
    }

    @Test
    public void categoryImagesMapToTheirColoursAndUnknownToGray() throws Exception
    {
	ReadConfig rc = spec();
	// Each image name should map to its colour, and a colour id given directly should map to
	// itself.
	String[][] map = { { "critical.gif", "c_red" }, { "major.gif", "c_orange" }, { "minor.gif", "c_yellow" },
			   { "warning.gif", "c_cyan" }, { "normal.gif", "c_green" }, { "c_red", "c_red" } };
	for (String[] m : map)
	    assertEquals(m[0], rc.getColor(m[1]),
			 new AlarmCategory("cat", m[0], rc.getColorList()).getColorLabelCanvas().color);
	// An id that is neither a known image nor a known colour falls back to gray.
	assertEquals(Color.gray, new AlarmCategory("cat", "c_purple", rc.getColorList()).getColorLabelCanvas().color);
    }
}
