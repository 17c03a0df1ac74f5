/*
 * Builds an editable list of strings inside a grid-bag panel: a multi-select list, a text field
 * below it, and Delete, Clear and Add buttons in a column to the right. An optional title label
 * can sit on top. The object listens to its own text field and buttons and sends each action to a
 * handler that edits the list. Callers place the panel from getEntryPanel, and use getList,
 * setList and clearList to read or replace the values.
 */
package hp.ov.jalarm;

import java.awt.Button;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class EntryList implements ActionListener
{
	private Label el_label;
	/**
	 * Created with the object and returned by getEntryPanel, so callers add the same panel that
	 * the constructors fill.
	 */
	private Panel borderPanel1 = new Panel();
	private List list1;
	private TextField textField1;
	private Button b_delete;
	private Button b_clear;
	private Button b_add;
	

	// These methods will grab the list from the GUI
	// And give the caller a String list array containing the values.

	public Panel getEntryPanel() { return borderPanel1; }
	/**
	 * Returns the strings in display order, and returns an empty array when the list has no items.
	 */
	public String[] getList() {
		String list_array[] = list1.getItems();
		return list_array; }
	/**
	 * Appends after any existing entries. To replace the contents, call clearList first.
	 */
	public void setList( String[] list ) { 
		for (int i = 0; i<list.length; i++)
		list1.add( list[i] ); }
	public void clearList() { 
		if ( list1.getItemCount()>0 )
		list1.removeAll(); }

	public EntryList() 
	{
		super();

		GridBagLayout bag = new GridBagLayout();
		borderPanel1.setLayout( bag );

		// Zero requests the default number of visible rows. The true argument turns on multiple
		// selection, which is why delete_Clicked handles several indexes.
		list1 = new List( 0 , true );

		GridBagConstraints con;
		con = new GridBagConstraints();
		con.gridx = 0;
		con.gridy = 0;
		con.gridwidth = 5;
		con.gridheight = 3;
		// The list has weighty 10 against 1 for the other cells, so it takes most of the extra
		// height. Its right inset of 20 keeps it apart from the button column.
		con.weightx = 4.;
		con.weighty = 10.;
		con.fill = GridBagConstraints.BOTH;
		con.insets = new Insets( 2,2,2,20 );
		bag.setConstraints( list1 , con );
		borderPanel1.add( list1 );


		textField1 = new TextField();

		con = new GridBagConstraints();
		con.gridx = 0;
		con.gridy = 4;
		con.gridwidth = 5;
		con.gridheight = 1;
		con.weightx = 1.;
		con.weighty = 1.;
		con.fill = GridBagConstraints.HORIZONTAL;
		con.insets = new Insets( 2,2,2,20 );
		bag.setConstraints( textField1, con );
		borderPanel1.add( textField1 );

		// The label comes from MsgHandler with an English default. actionPerformed dispatches on
		// the source object, not on the action command.
		b_delete = new Button( MsgHandler.getString( 12, "Delete" ) ); 
		b_delete.setActionCommand( "Delete" );
		con = new GridBagConstraints();
		// Delete and Clear sit beside rows 1 and 2 of the list, and Add sits in the text field's
		// row 4.
		con.gridx = 5;
		con.gridy = 1;
		con.weightx = 1.;
		con.weighty = 1.;
		con.fill = GridBagConstraints.NONE;
		con.insets = new Insets( 2,2,2,2 );
		bag.setConstraints( b_delete, con );
		borderPanel1.add( b_delete );

		b_clear = new Button( MsgHandler.getString( 13, "Clear" ) ); 
		b_clear.setActionCommand( "Clear" );
		con = new GridBagConstraints();
		con.gridx = 5;
		con.gridy = 2;
		con.weightx = 1.;
		con.weighty = 1.;
		con.fill = GridBagConstraints.NONE;
		con.insets = new Insets( 2,2,2,2 );
		bag.setConstraints( b_clear, con );
		borderPanel1.add( b_clear );

		b_add = new Button( MsgHandler.getString( 14, "Add" ) ); 
		b_add.setActionCommand( "Add" );
		con = new GridBagConstraints();
		con.gridx = 5;
		con.gridy = 4;
		con.weightx = 1.;
		con.weighty = 1.;
		con.fill = GridBagConstraints.NONE;
		con.insets = new Insets( 2,2,2,2 );
		bag.setConstraints( b_add, con );
		borderPanel1.add( b_add );

		textField1.addActionListener( this );
		b_add.addActionListener( this );
		b_clear.addActionListener( this );
		b_delete.addActionListener( this );
	}

	/**
	 * Same layout as the no-argument constructor, moved down one row so the title label can span
	 * all 6 columns at row 0. As a result, the text field and the Add button move to row 5.
	 */
	public EntryList( String title) 
	{
		super();

		GridBagLayout bag = new GridBagLayout();
		borderPanel1.setLayout( bag );

		el_label = new Label( title );
		GridBagConstraints con;
		con = new GridBagConstraints();
		con.gridx = 0;
		con.gridy = 0;
		con.gridwidth = 6;
		con.gridheight = 1;
		con.weightx = 1.;
		con.weighty = 1.;
		con.fill = GridBagConstraints.HORIZONTAL;
		con.insets = new Insets( 2,2,2,2 );
		bag.setConstraints( el_label , con );
		borderPanel1.add( el_label );

		list1 = new List( 0 , true );

		con = new GridBagConstraints();
		con.gridx = 0;
		con.gridy = 1;
		con.gridwidth = 5;
		con.gridheight = 3;
		con.weightx = 4.;
		con.weighty = 10.;
		con.fill = GridBagConstraints.BOTH;
		con.insets = new Insets( 2,2,2,20 );
		bag.setConstraints( list1 , con );
		borderPanel1.add( list1 );


		textField1 = new TextField();

		con = new GridBagConstraints();
		con.gridx = 0;
		con.gridy = 5;
		con.gridwidth = 5;
		con.gridheight = 1;
		con.weightx = 1.;
		con.weighty = 1.;
		con.fill = GridBagConstraints.HORIZONTAL;
		con.insets = new Insets( 2,2,2,20 );
		bag.setConstraints( textField1, con );
		borderPanel1.add( textField1 );

		b_delete = new Button( MsgHandler.getString( 12, "Delete" ) ); 
		b_delete.setActionCommand( "Delete" );
		con = new GridBagConstraints();
		con.gridx = 5;
		con.gridy = 1;
		con.weightx = 1.;
		con.weighty = 1.;
		con.fill = GridBagConstraints.NONE;
		con.insets = new Insets( 2,2,2,2 );
		bag.setConstraints( b_delete, con );
		borderPanel1.add( b_delete );

		b_clear = new Button( MsgHandler.getString( 13, "Clear" ) ); 
		b_clear.setActionCommand( "Clear" );
		con = new GridBagConstraints();
		con.gridx = 5;
		con.gridy = 2;
		con.weightx = 1.;
		con.weighty = 1.;
		con.fill = GridBagConstraints.NONE;
		con.insets = new Insets( 2,2,2,2 );
		bag.setConstraints( b_clear, con );
		borderPanel1.add( b_clear );

		b_add = new Button( MsgHandler.getString( 14, "Add" ) ); 
		b_add.setActionCommand( "Add" );
		con = new GridBagConstraints();
		con.gridx = 5;
		con.gridy = 5;
		con.weightx = 1.;
		con.weighty = 1.;
		con.fill = GridBagConstraints.NONE;
		con.insets = new Insets( 2,2,2,2 );
		bag.setConstraints( b_add, con );
		borderPanel1.add( b_add );

		textField1.addActionListener( this );
		b_add.addActionListener( this );
		b_clear.addActionListener( this );
		b_delete.addActionListener( this );

	}

	/**
	 * Events from any other source are ignored.
	 */
	public void actionPerformed( ActionEvent e )
	{
		Object obj = e.getSource();

		if( obj == textField1 )
			textField1_EnterHit( e );

		else if( obj == b_add )
			add_Clicked( e );
		else if( obj == b_clear )
			clear_Clicked( e );
		else if( obj == b_delete )
			delete_Clicked( e );
	}

	private void delete_Clicked( ActionEvent e )
	{
		// AWT's List returns -1 both when nothing is selected and when more than one item is
		// selected. The fallback below handles both cases.
		int index = list1.getSelectedIndex();
		if(index < 0)
		{
			int indexes[] = list1.getSelectedIndexes();
			// Example: if indexes 1 and 4 are selected, item 1 is removed first and the original
			// item 4 then sits at 3, which is 4 minus 1. A count below 2 here means nothing is
			// selected.
			if(indexes.length >= 2)
				/** multiple selections are allowed; remove every
				selected entry, shifting for those already removed **/
				for(int i=0;i<indexes.length;i++)
					list1.remove(indexes[i]-i);
			else
			{
				System.out.println("Nothing selected to delete.");
			}
		}
		else
   			list1.remove( index );
	}

	private void clear_Clicked( ActionEvent e )
	{
		clearList();
	}

	private void add_Clicked( ActionEvent e )
	{
		// Empty text is ignored. The field is cleared either way.
		if( textField1.getText().equals( "" ) )
		{
			textField1.setText( "" );
			return;
		}
		list1.add( textField1.getText() );
		textField1.setText( "" );
	}


	/**
	 * Enter adds the text as it is, even when empty, unlike the Add button.
	 */
	private void textField1_EnterHit( ActionEvent e )
	{
		list1.add( textField1.getText() );
		textField1.setText( "" );
	}
}
