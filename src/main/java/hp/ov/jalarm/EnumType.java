/*
 * Reads one named enumeration from a token stream. The stream gives an id token, then a count,
 * then that many values, each parsed by EnumVal. The values are kept in reading order for lookup
 * and printing, and the object is only filled once readEnumType runs.
 */
package hp.ov.jalarm;

import java.io.IOException;
import java.io.PrintStream;
import java.io.StreamTokenizer;
import java.util.Vector;

class EnumType
{
	/**
	 * Both fields stay null until readEnumType reaches them.
	 */
	String enum_id = null;
	Vector enum_list = null;

	public EnumType()
	{
	}

	/***********************************************************************
	Read in enumeration data from the stream. Parse into Vector
	enum_list
	 **********************************************************************/
	public void readEnumType( StreamTokenizer in)
	{
		try
		 {
			// sval is null when the id token is a number.
			in.nextToken();
			enum_id = in.sval;
			in.nextToken();  // length of enum_list
			// The count is truncated from the numeric token. Zero gives an empty list. A negative
			// count makes the Vector constructor throw IllegalArgumentException, which is not
			// caught here.
			int enum_count = (int)in.nval;

			enum_list = new Vector( enum_count );

			for( int i = 0 ; i< enum_count ; i++ )
			{
				EnumVal enumval = new EnumVal();
				enumval.readEnumeration( in );
				enum_list.addElement( enumval );
			}
			
		 }
		 catch( IOException e1 )
		 {
			// Values read before the failure stay in enum_list.
			System.out.print( "readEnumType IOException :" );
			System.out.println( e1.getMessage() );
		 }
	}

	public String getEnumID()
	{
		return enum_id;
	}

	/**********************************************************************
	Returns List of all Enumerations
	 *********************************************************************/


	public Vector getEnumList()
	{
		return enum_list;
	}

	/**********************************************************************
	Output the enumeration header and list of all enum values
	 *********************************************************************/
	public void printEnumType( PrintStream out )
	{
		out.println( "ID = " + enum_id );
		// A null list means readEnumType never got as far as allocating it. This message goes to
		// System.out rather than to out.
		if ( enum_list != null)
		{
			for( int i = 0 ; i < enum_list.size() ; i++ )
			{
				((EnumVal)enum_list.elementAt( i )).printEnumVal( out );
			}
		}
		else
			System.out.println( "Enum type contains no elements" ); 
	}
};
