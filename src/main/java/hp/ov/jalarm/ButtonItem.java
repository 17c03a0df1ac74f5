/*
 * Holds one button description: an id, an image file name, an action id and a tooltip, read as
 * four consecutive tokens. The two initImage variants load the image through a frame's toolkit
 * from the bitmap path or through an applet from a code base URL. Each blocks on a MediaTracker
 * until loading ends. The static helper chooses between an http URL and a filesystem path.
 */
package hp.ov.jalarm;

import java.applet.Applet;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StreamTokenizer;
import java.net.MalformedURLException;
import java.net.URL;

class ButtonItem 
{
    String button_id = null;
    String gif_file_label = null;
    String action_id = null;
    String tool_tip = null;
    Image button_image = null;

    public ButtonItem()
    {
    }

    /**
     * Tokens are taken in fixed order. A numeric token leaves sval null for that field. After an
     * IOException, fields read before the failure keep their values.
     */
    public void readButtonItem(StreamTokenizer stok)
    {
        try
        {
            stok.nextToken();
            button_id = stok.sval;
            stok.nextToken();
            gif_file_label = stok.sval;
            stok.nextToken();
            action_id = stok.sval;
            stok.nextToken();
            tool_tip = stok.sval;
        }
        catch (IOException e)
        {
            System.out.print("readButtonItem IOException :");
            System.out.println(e.getMessage());
        }
    }

    /* initImage loads images when running in a separate frame */
    public void initImage(Frame win)
    {
        Toolkit toolkit = win.getToolkit();
	// The bitmap path is prefixed with no separator added, so it must already end with one.
	String imgpath = ArgumentStore.getBitmapPath() + gif_file_label;

	button_image = getImageFromPathThruToolkit (toolkit,imgpath);
        MediaTracker tracker = new MediaTracker(win);

        try
        {
            tracker.addImage(button_image, 0);
            // Blocks until the image has loaded or failed; an interrupt only logs, and the image
            // may be incomplete.
            tracker.waitForID(0);
        }
        catch (InterruptedException e)
        {
            System.out.println("Error: interrupted load of gif "+imgpath+": "+e);
        }
    }

    /* initImage loads images when running under an applet.  */
    public void initImage(Applet applet)
    {
        try
	{
            URL thisURL = null;

	    // look for the location the class was loaded from
	    // for purposes of finding the icons.
            URL codeBase = ArgumentStore.getCodeBase();
            // A code base stored in ArgumentStore takes precedence over the applet's own.
            if (codeBase == null) {
                codeBase = applet.getCodeBase();
            }
            thisURL = new URL(codeBase, "/OvDocs/C/images/nnm/jalarm/" + gif_file_label);

            button_image = applet.getImage(thisURL);

            MediaTracker tracker = new MediaTracker(applet);

            try
            {
                tracker.addImage(button_image, 0);
                tracker.waitForID(0);
            }
            catch (InterruptedException e)
            {
                System.out.println("Error: interrupted load of gif - "+e);
            }
        }
        catch (MalformedURLException e)
        {
            // button_image keeps its previous value, null unless set before.
            System.out.println("Error: malformed exception: "+e);
        }
    }

    public Image getImage()
    {
        return button_image;
    }

/**
 * @return Returns the button_id.
 */
    public String getButtonID() 
    {
	return(button_id);
    }

    public String getActionID() 
    {
	return(action_id);
    }

    public String getToolTip() 
    {
	return(tool_tip);
    }

    public String getGifFileLabel() 
    {
	return(gif_file_label);
    }

    public void printButtonItem(PrintStream pstream)
    {
        pstream.print("ID = " + button_id);
        pstream.print(" IMAGE = " + gif_file_label);
	pstream.print(" ACTION = " + action_id);
        pstream.println(" TOOLTIP = " + tool_tip);
    }

    /** Loads an image from an http:// URL or, otherwise or if the URL is
     ** malformed, from the filesystem.
     */

    public static Image getImageFromPathThruToolkit (

    Toolkit toolkit           /* toolkit being used for GUI components */,
    String imagePath          /* full http:// url or filesystem path for image to load */

    ) {

        Debug.println(2, "getImageFromPathThruToolkit(" + imagePath + ")");

        if (imagePath.startsWith("http://")) {

            try {

                return toolkit.getImage( new URL (imagePath) );
            }

            catch (MalformedURLException e) {
                // After the log, control falls through to the filesystem lookup with the same
                // string.
                Debug.println(1, "Could not create URL for " + imagePath + ": " + e);
            }

        }

        // Toolkit.getImage loads lazily, so a missing file shows up only when the image is drawn
        // or tracked.
        return toolkit.getImage( imagePath );

    }

}// end ButtonItem class
