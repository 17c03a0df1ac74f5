package hp.ov.jalarm;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * A small image for a table cell: a filled square in a colour with a dark edge (2, the only shape
 * asked for), or an image read from the bitmap path.
 */
class ColoredSymbol
{
	static final int SIZE = 11;
	Image image;

	public ColoredSymbol(Component comp, int shape, Color color)
	{
		image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_ARGB);
		Graphics g = image.getGraphics();
		g.setColor(color);
		g.fillRect(0, 0, SIZE, SIZE);
		g.setColor(Color.darkGray);
		g.drawRect(0, 0, SIZE - 1, SIZE - 1);
		g.dispose();
	}

	public ColoredSymbol(Component comp, String gif)
	{
		image = ButtonItem.getImageFromPathThruToolkit(comp.getToolkit(),
				ArgumentStore.getBitmapPath() + gif);
	}

	public Image getImage()
	{
		return image;
	}
}
