/*
 * Holds one enumeration value, read as three word tokens: a name, a kind, and an id that may be
 * the word NULL. getImage builds the matching image on demand and caches the first non-null
 * result, so later calls return it whatever component or colour they pass.
 */
package hp.ov.jalarm;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StreamTokenizer;

class EnumVal
{
	/**
	 * Image kinds tested in getImage. Any kind word other than COLOR or GIF becomes UNSET, which
	 * yields no image.
	 */
	static final int UNSET = 0;
	static final int COLOR = 1; 
	static final int GIF = 2;   
	
	String color_id;
	int id_type;
	String enum_name;
	Image img = null;

	public EnumVal()
	{
		color_id = null;
		enum_name = null;
		id_type = UNSET;	//Not sure what this will be yet
	}

	/**********************************************************************
	Reads an enumeration from the stream
	 *********************************************************************/
	public void readEnumeration( StreamTokenizer in)
	{
		try
		{
			in.nextToken();
			enum_name = in.sval;
			in.nextToken();
			// The kind must be a word token. For a number token sval is null and equals throws,
			// and only IOException is caught below.
			if( in.sval.equals("COLOR") )
			{
				id_type = COLOR;
			}
			else if( in.sval.equals("GIF") )
			{
				id_type = GIF;
			}
			else
				id_type = UNSET;
			in.nextToken();
			// The literal word NULL is stored as a null id.
			if( in.sval.equals("NULL") )
				color_id = null;
			else
				color_id = in.sval;
		}
		catch( IOException e )
		{
			System.out.print( "EnumVal IOException : " );
			System.out.println( e.getMessage() );
		}
	}

	/*******************************************************************
	Returns an Image of the Enumeration 
	 *******************************************************************/
	public Image getImage( Component comp, Color backColor )
	{
		// The cache only holds a non-null image, so an UNSET value is worked out again on every
		// call.
		if(img!=null)
			return img;
			
		switch(id_type) {
			case UNSET:
				img = null;
				break;
			case COLOR:
				// A COLOR value ignores color_id and builds its symbol from the fixed 2 and the
				// given background colour.
				ColoredSymbol coloredSymbol = new ColoredSymbol( comp, 2, backColor );
				img = coloredSymbol.getImage();
				return coloredSymbol.getImage();
			case GIF:
				// A GIF value passes color_id to ColoredSymbol as the image id.
				ColoredSymbol image_icon = new ColoredSymbol( comp, color_id );
				img = image_icon.getImage();
				return image_icon.getImage();
			default:
				img = null;
				break;
		}
		return img; 
	}

	public String getColorID()
	{
		return color_id;
	}

	public int getIDType()
	{
		return id_type;
	}

	public String getEnumName()
	{
		return enum_name;
	}

	public void printEnumVal( PrintStream out )
	{
		if ( color_id != null )
		{
			out.print( enum_name );
			out.print( " = " );
			out.println( color_id );
		}
		else
			out.println( enum_name );
	}
};
