/*
 * Configures an ABTable as an event grid. The default constructor asks for 20 rows, 5 columns and
 * no fixed rows. configure then installs custom scrollbars, scrolling behaviour, cell borders, a
 * 12-point monospaced font, selection rules and a text cell editor.
 */
package hp.ov.jalarm;

import java.awt.Font;
import java.awt.Scrollbar;

import jclass.table3.StandardCellBorder;

public class EventGrid extends ABTable
{
	EGSB           vertSB = null;
	EventGridSB           horzSB = null;

public EventGrid()
{
	super();
	this.configure(20,5,0);
}

public void configure (int initial_table_rows, int initial_table_cols,
		int init_fixed_tbl_rows)
{
	// Every setting is applied between freezeLayout and thawLayout, and thawLayout is the final
	// call.
	freezeLayout();
	super.configure(initial_table_rows,initial_table_cols,init_fixed_tbl_rows);

	// Each call to configure builds new scrollbars and replaces the fields.
	vertSB = new EGSB(this, Scrollbar.VERTICAL);
	this.setVertSB(vertSB);

	horzSB = new EventGridSB(Scrollbar.HORIZONTAL); 
	this.setHorizSB(horzSB);

	this.setVertSBPosition(1);
	this.setHorizSBPosition(1);
	this.setVertSBAttachment(1);
	this.setHorizSBAttachment(1);

	this.setJumpScroll(2);
	this.setAutoScroll (3);
	this.setMinCellVisibility (100);

	this.setCellBorderType (-1, -998,
			new StandardCellBorder(4));

	this.setDefaultFonts(null, new Font("Monospaced", Font.PLAIN, 12));

	this.setSelectionPolicy(3);
	this.setSelectionMode(1);
	this.setSelectIncludeLabels(false);
	this.setAllowCellResize(2);
	this.setColumnTrigger (16, 1);

	// One step scrolls one maximum row height and a block scrolls 19. With a maxRowHeight of 16, a
	// block is 304.
	vertSB.setUnitIncrement(maxRowHeight);
	vertSB.setBlockIncrement(maxRowHeight*19);

	EGTextCellEditor textCellEditor = new EGTextCellEditor();
	// defaultFont is read after setDefaultFonts, so the editor uses whatever value that call left
	// in it.
	textCellEditor.setFont(defaultFont);

	// Stored as the default editor and also registered for the string cell class.
	defaultTextCellEditor = textCellEditor;
	this.setCellEditor ( getStringClass(), textCellEditor );

	this.setEditHeightPolicy(0);
	this.setEditWidthPolicy(0);
	thawLayout();
}

}
