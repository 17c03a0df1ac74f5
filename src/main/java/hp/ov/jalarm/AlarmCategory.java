/*
 * Wraps one alarm category as a label plus a colored, clickable canvas. The constructor turns a
 * severity image name into a color id, then searches the supplied ColorSpec list for that id to
 * build the ColorLabelCanvas. If no entry matches, it falls back to Color.gray.
 */
package hp.ov.jalarm;

import java.awt.Color;
import java.io.PrintStream;
import java.util.Vector;

class AlarmCategory 
{
    String color_string;
    String category_label;
    ColorLabelCanvas cl;

    public AlarmCategory()
    {
        color_string = null;
        category_label = null;
        cl = null;
    }

    /**
     * The five known severity gifs map to fixed color ids, and any other string is used directly
     * as the id, so "major.gif" becomes "c_orange" while "c_blue" stays "c_blue".
     */
    public AlarmCategory(String label, String image, Vector cs_color_list)
    {
        category_label = label;
	// severity images are mapped to their color ids
	if (image.equals("critical.gif"))
        {
	    color_string = "c_red";
        }
        else if (image.equals("major.gif"))
        {
	    color_string = "c_orange";
        }
        else if (image.equals("minor.gif"))
        {
	    color_string = "c_yellow";
        }
        else if (image.equals("warning.gif"))
        {
	    color_string = "c_cyan";
        }
        else if (image.equals("normal.gif"))
        {
	    color_string = "c_green";
	}
	else
	{
	    color_string = image;
	}
        cl = null;
	initColorLabelCanvas(cs_color_list);
    }

    private void initColorLabelCanvas(Vector cs_color_list)
    {

	int i;
	ColorSpec cs;
	// The loop never breaks, so when several ColorSpec entries share the id the last one wins.
	for (i=0; i< cs_color_list.size(); i++)
	{
	    cs = (ColorSpec) cs_color_list.elementAt(i);
	    if (cs.getColorID().equals(color_string))
	    {
		cl = new ColorLabelCanvas(category_label,cs.getColor());
	    }
	}
	// No match, including an empty list, gives a gray canvas.
	if (cl == null)
	{
	    System.out.println("Could not find: '"+color_string+"' defaulting to lightGray.");
	    cl = new ColorLabelCanvas(category_label,Color.gray);
	}
	// These settings apply to both the matched and the fallback canvas.
	cl.setLabelType(2);
        cl.setShapeWidth(20);
        cl.setColorRule(2);
        cl.setPad(15);
        cl.setEnable(true);
    }

    /**
     * Only the stored id changes; the canvas built earlier keeps its color.
     */
    public void setColorString(String s)
    {
        color_string = s;
    }

    public String getColorString()
    {
        return color_string;
    }

    public void setLabelString(String s)
    {
        category_label = s;
    }

    public String getLabelString()
    {
        return category_label;
    }

    public void setColorLabelCanvas(ColorLabelCanvas cl1)
    {
        cl = cl1;
    }

    public ColorLabelCanvas getColorLabelCanvas()
    {
        return cl;
    }

    public void printAlarmCategory(PrintStream pstream)
    {
        pstream.print("Color: " + color_string);
        pstream.println(" Category: " + category_label);
    }
} //end AlarmCategory
