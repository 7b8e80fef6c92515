package com.drarivel.lib.doc.office.fc.hssf.record;

/**
 * Column info record (COLINFO).
 */
public abstract class ColumnInfoRecord extends ObjRecord
{
    /**
     * Passes 0 to the ObjRecord constructor; subclasses add their own data.
     */
    protected ColumnInfoRecord()
    {
        super(0);
    }

}
