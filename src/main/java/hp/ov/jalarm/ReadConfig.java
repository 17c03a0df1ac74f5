package hp.ov.jalarm;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.util.Vector;

/**
 * The spec data sent for request 41: sections COLORS, ENUMS, FIELDS, BUTTONS and ACTIONS, each a
 * keyword and a count of entries, ending with the word END. A list that ends before its count
 * keeps the entries read so far.
 */
class ReadConfig
{
    static final String SECTIONS = " COLORS ENUMS FIELDS BUTTONS ACTIONS END ";

    Vector color_list = new Vector();
    Vector enum_list = new Vector();
    Vector field_list = new Vector();
    Vector button_list = new Vector();
    Vector action_list = new Vector();

    public ReadConfig(BufferedReader in)
    {
	StreamTokenizer st = new StreamTokenizer(in);
	st.wordChars('_', '_');
	try
	{
	    while (st.nextToken() != StreamTokenizer.TT_EOF && !"END".equals(st.sval))
	    {
		String section = st.sval;
		st.nextToken();
		int count = (int) st.nval;
		for (int i = 0; i < count; i++)
		{
		    // A section keyword, END or the end of input ends a list early.
		    if (st.nextToken() == StreamTokenizer.TT_EOF || SECTIONS.indexOf(" " + st.sval + " ") >= 0)
		    {
			st.pushBack();
			break;
		    }
		    st.pushBack();
		    if ("COLORS".equals(section))
		    {
			st.nextToken();
			String id = st.sval;
			st.nextToken();
			int r = (int) st.nval;
			st.nextToken();
			int g = (int) st.nval;
			st.nextToken();
			color_list.addElement(new ColorSpec(id, r, g, (int) st.nval));
		    }
		    else if ("ENUMS".equals(section))
		    {
			EnumType et = new EnumType();
			et.readEnumType(st);
			enum_list.addElement(et);
		    }
		    else if ("FIELDS".equals(section))
		    {
			String[] field = new String[3];
			for (int j = 0; j < 3; j++)
			{
			    st.nextToken();
			    field[j] = st.sval;
			}
			if ("NULL".equals(field[2]))
			    field[2] = null;
			field_list.addElement(field);
		    }
		    else if ("BUTTONS".equals(section))
		    {
			ButtonItem bi = new ButtonItem();
			bi.readButtonItem(st);
			button_list.addElement(bi);
		    }
		    else if ("ACTIONS".equals(section))
		    {
			ActionItem ai = new ActionItem();
			ai.readActionItem(st);
			action_list.addElement(ai);
		    }
		    else
		    {
			Debug.println(0, "ReadConfig: unknown section " + section);
			break;
		    }
		}
	    }
	}
	catch (IOException e)
	{
	    Debug.println(0, "ReadConfig IOException: " + e);
	}
    }

    public Vector getColorList()
    {
	return color_list;
    }

    public Vector getEnumList()
    {
	return enum_list;
    }

    /**
     * Each entry is a String[3]: field id, column label, enum id or null.
     */
    public Vector getFieldList()
    {
	return field_list;
    }

    public Vector getButtonList()
    {
	return button_list;
    }

    public Vector getActionList()
    {
	return action_list;
    }

    public EnumType getEnumType(String id)
    {
	for (int i = 0; i < enum_list.size(); i++)
	    if (((EnumType) enum_list.elementAt(i)).getEnumID().equals(id))
		return (EnumType) enum_list.elementAt(i);
	return null;
    }

    public Color getColor(String id)
    {
	for (int i = 0; i < color_list.size(); i++)
	    if (((ColorSpec) color_list.elementAt(i)).getColorID().equals(id))
		return ((ColorSpec) color_list.elementAt(i)).getColor();
	return null;
    }

    public ActionItem getActionItem(String id)
    {
	for (int i = 0; i < action_list.size(); i++)
	    if (((ActionItem) action_list.elementAt(i)).getActionID().equals(id))
		return (ActionItem) action_list.elementAt(i);
	return null;
    }
}
