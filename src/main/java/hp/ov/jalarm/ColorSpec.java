package hp.ov.jalarm;

import java.awt.Color;

/**
 * One entry of the spec data's COLORS section: an id and its colour.
 */
class ColorSpec
{
    String color_id;
    Color color;

    public ColorSpec(String id, int r, int g, int b)
    {
	color_id = id;
	color = new Color(r, g, b);
    }

    public String getColorID()
    {
	return color_id;
    }

    public Color getColor()
    {
	return color;
    }
}
