/*
 * Stand-in for the text cell editor of a commercial table library (jclass.table3) that no
 * registry serves; written from its callers. Table records it; cells are not edited.
 */
package jclass.table3;

import java.awt.TextField;

public class TextCellEditor extends TextField
{
}
