package hp.ov.jalarm;

import java.awt.Scrollbar;

/**
 * Scrollbar of an EventGrid; orientation 1 vertical, 0 horizontal.
 */
class EventGridSB extends Scrollbar
{
	public EventGridSB(int orientation)
	{
		super(orientation);
	}
}
