package hp.ov.jalarm;

import java.awt.Scrollbar;

/**
 * Scrollbar of an EventGrid; orientation 1 vertical, 0 horizontal.
 */
class EGSB extends Scrollbar
{
	public EGSB(EventGrid grid, int orientation)
	{
		super(orientation);
	}
}
