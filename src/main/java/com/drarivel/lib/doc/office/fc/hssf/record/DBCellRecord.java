package com.drarivel.lib.doc.office.fc.hssf.record;

/**
 * Title:        DBCell<P>
 * Description:  Stream offsets for each row.<P>
 */

public abstract class DBCellRecord extends ObjRecord
{
    /**
     * Passes 0 to the ObjRecord constructor; subclasses add their own data.
     */
    protected DBCellRecord()
    {
        super(0);
    }
}
