package hp.ov.jalarm;

import jclass.table3.TextCellEditor;

/**
 * Text cell editor of an EventGrid; EventGrid gives it the grid's font.
 */
class EGTextCellEditor extends TextCellEditor
{
}
