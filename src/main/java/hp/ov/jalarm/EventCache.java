package hp.ov.jalarm;

import java.util.Vector;

/**
 * Events are held in fixed-size pages. Page i covers event indexes i*page_size up to
 * (i+1)*page_size-1, and each page is built with its own position as its index.
 */
class EventCache
{
    public int page_size;	// size of page, in events
    public Vector pages;	// These are the pages

    private static final int NOT_FOUND = -1;
    private int uuidOnPage = NOT_FOUND;
    private int uuidIndex = NOT_FOUND;


    public EventCache( int page_count, int page_size )
    {		
	this.page_size = page_size;
	pages = new Vector( page_count );

	for( int i = 0 ; i < page_count ; i++ )	// instantiate 
		pages.addElement( new DataPage(i) );
    }

    // This page is the page with the indicated index
    // No searching is involved; the cache grows if the page doesn't exist yet
    // Returns null if the page can't be retrieved

    public DataPage getPage(int index)
    {
	DataPage page = null;

	// This grows to one page past the requested one. For example, with page size 50 and index 3,
	// the call asks for event 200, giving 200/50+1 = 5 pages.
	if (index >= getPageCount())
		adjustCacheSize((index + 1) * getPageSize());

	try
	{
		// A negative index throws here, and the method then returns null.
		page = (DataPage) pages.elementAt( index );
	}
	catch( Exception e )
	{
		System.out.println("Exception encountered while attempting to retrieve page " + index + " from EventCache");
		System.out.println(e.toString());
		e.printStackTrace();
	}
	return page;
    }


    public int getPageSize()
    {
	return page_size;
    }


    // Number of pages currently in the cache

    public int getPageCount()
    {
	return pages.size();
    }

    // Grow the cache so it holds the page for the given event index,
    // or shrink it if it has more pages than needed

    protected void adjustCacheSize(int event_index)
    {
	// page_size must be positive. For example, with size 50, event index 120 needs 120/50+1 = 3
	// pages, numbered 0 to 2.
	int page_count = (event_index / getPageSize() + 1);

	if (page_count >= getPageCount())
	{
		while (page_count > getPageCount())
		{
			DataPage page = new DataPage( getPageCount() );
			pages.addElement( page );
		}
	}
	else
	{ 
		// Shrinking drops the trailing pages, along with their contents.
		pages.setSize(page_count);
		pages.trimToSize(); // Keeps the Vector from keeping the extra space
	}

    }



    // Input: The index into the overall Filtered array where the
    // event was deleted.  Result: All pages following the page that the
    // event was deleted from are invalidated.

    public void eventDeleted(int deleted_event_index, int last_event_index)
    {

	// Sizes the cache to the current event count before any page is read.
	adjustCacheSize(last_event_index);

	int first_page_index = deleted_event_index / getPageSize();
	int last_page_index = getPageCount();
	// getPage grows the cache again if the deleted index falls beyond it.
	DataPage current_page = getPage(first_page_index);

	// First, see if the event that filled the deleted event
	// from a later page, if so, invalidate the second page
	// then do the same thing for subsequent pages

	for(int i = first_page_index; i+1 < last_page_index; i++)
	{
		// Walks forward from the page of the deleted event. A page is dirtied only when the page
		// after it is null or invalid. Earlier pages and the last page are left untouched.
		DataPage next_page = getPage(i + 1);
	
		if (current_page != null)
		{
			// So it doesn't depend on cache size already
			// being the correct length

			if ((next_page == null) || 
				!next_page.isPageValid())
				current_page.setDirty();
		}

		current_page = next_page;
	}
    }


// Input: The index into the overall Filtered array where the
// event will be inserted.  Result: All pages following the page that
// this event will be inserted in are invalidated.

    public void eventInserted(int inserted_event_index, int last_event_index)
    {

	// Sizes the cache to the current event count before walking it.
	adjustCacheSize(last_event_index);

	int first_page_index = inserted_event_index / getPageSize();
	int last_page_index = getPageCount();
	DataPage current_page = getPage(last_page_index - 1);

	// First, see if the event filled a new page, if so,
	// then invalidate the second page and
	// then do the same thing for subsequent pages

	for(int i = last_page_index - 1; i>first_page_index; i--)
	{
		// Walks backward from the last page. Each page above the insertion page is dirtied when
		// the page before it is null or invalid; the insertion page itself is not.
		DataPage next_page = getPage(i - 1);
	
		if (current_page != null)
		{
			if ((next_page == null) || 
				!next_page.isPageValid())
				current_page.setDirty();
		}

		current_page = next_page;
	}
    }

    public void printCache()
    {
	for (int i =0; i<pages.size(); i++)
	{
		((DataPage) pages.elementAt(i)).printPage();
	}

    }
}
