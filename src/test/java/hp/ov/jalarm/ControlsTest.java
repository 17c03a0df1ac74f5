/*
 * Unit tests of standalone controls: the time/date entry, the editable entry list, the toolbar
 * layout and Vectorizer's splitting. find locates a component of a given type depth-first, so
 * tests can reach the widgets inside a control's panel.
 */
package hp.ov.jalarm;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.List;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.util.Arrays;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ControlsTest
{
    /**
     * Depth-first search for a component of the given type; with nth at 0 it returns the first
     * match reached, or null if there is none.
     */
    static Component find(Container c, Class type, int nth)
    {
	for (Component child : c.getComponents())
	{
	    if (type.isInstance(child) && nth-- == 0)
		return child;
	    if (child instanceof Container)
	    {
		Component found = find((Container) child, type, nth);
		if (found != null)
		    return found;
	    }
	}
	return null;
    }

    @Test
    public void timeDateEntryRoundTripsTimeAndOperators()
    {
	new ArgumentStore("localhost", "0:0", "tester", "/", false, -530, 1, 2);
	TimeDateEntry tde = new TimeDateEntry("since");
	for (long t : new long[] { 1700000000L, 946684799L })
	{
	    // A value set in seconds must read back unchanged.
	    tde.settime_t(t);
	    assertEquals(t, tde.gettime_t());
	}
	for (int op = TimeDateEntry.ALL; op <= TimeDateEntry.GT; op++)
	{
	    tde.setCompareOp(op);
	    assertEquals(op, tde.getCompareOp());
	}
	((TextField) find(tde.getTimeDateEntryPanel(), TextField.class, 0)).setText("not a date");
	assertEquals(0, tde.gettime_t());
    }

    @Test
    public void entryListAddsDeletesAndClears()
    {
	EntryList el = new EntryList("Sources:");
	Container p = el.getEntryPanel();
	TextField text = (TextField) find(p, TextField.class, 0);
	List list = (List) find(p, List.class, 0);
	Button delete = (Button) find(p, Button.class, 0);
	Button clear = (Button) find(p, Button.class, 1);
	Button add = (Button) find(p, Button.class, 2);

	text.setText("a");
	// The three events add "a" and a single empty entry, and setList appends b, c and d rather
	// than replacing the list.
	el.actionPerformed(new ActionEvent(add, ActionEvent.ACTION_PERFORMED, "Add"));
	el.actionPerformed(new ActionEvent(add, ActionEvent.ACTION_PERFORMED, "Add"));
	el.actionPerformed(new ActionEvent(text, ActionEvent.ACTION_PERFORMED, ""));
	el.setList(new String[] { "b", "c", "d" });
	assertArrayEquals(new String[] { "a", "", "b", "c", "d" }, el.getList());

	// Delete removes the selected rows: first "a", then b and d at indices 1 and 3 of the
	// shortened list, leaving the empty entry and c.
	list.select(0);
	el.actionPerformed(new ActionEvent(delete, ActionEvent.ACTION_PERFORMED, "Delete"));
	list.deselect(0);
	list.select(1);
	list.select(3);
	el.actionPerformed(new ActionEvent(delete, ActionEvent.ACTION_PERFORMED, "Delete"));
	assertArrayEquals(new String[] { "", "c" }, el.getList());

	// Clear empties the list, so getList returns a zero-length array.
	el.actionPerformed(new ActionEvent(clear, ActionEvent.ACTION_PERFORMED, "Clear"));
	assertEquals(0, el.getList().length);
    }

    @Test
    public void toolBarPanelLaysOutLeftToRightAndSizesByItsRule()
    {
	ToolBarPanel tb = new ToolBarPanel();
	Button b1 = new Button("one");
	b1.setSize(50, 20);
	Button b2 = new Button("two");
	b2.setSize(60, 24);
	tb.add(b1);
	tb.add(b2);
	// At width 200 the buttons sit left to right and the preferred width equals the panel's;
	// narrowed to 50 it reports 68, the height staying 32 in both cases.
	tb.setSize(200, 40);
	tb.doLayout();
	assertTrue(b1.getX() < b2.getX());
	assertEquals(new Dimension(200, 32), tb.getPreferredSize());
	tb.setSize(50, 40);
	assertEquals(new Dimension(68, 32), tb.getPreferredSize());
    }

    @Test
    public void vectorizerKeepsEmptyFieldsUnlessTwoFers()
    {
	// Without the flag every empty field before, between and after separators is kept; with it,
	// runs of separators yield no empty fields.
	assertEquals(Arrays.asList("", "a", "", "b", ""), Vectorizer.parseData(",a,,b,", ",", false));
	assertEquals(Arrays.asList("a", "b"), Vectorizer.parseData("a,,,b", ",", true));
    }
}
