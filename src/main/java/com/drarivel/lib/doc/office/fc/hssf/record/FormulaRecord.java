package com.drarivel.lib.doc.office.fc.hssf.record;

/**
 * Title:        Formula Cell<P>
 * Description:  Basic formula cell.<P>
 */
public abstract class FormulaRecord extends CellRecord
{

}
