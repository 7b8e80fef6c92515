package com.drarivel.lib.doc.office.fc.hssf.record;

/**
 * CRN Records hold the data for a series of external worksheet cell values.
 */
public abstract class CRNRecord extends ObjRecord
{
    /**
     * Passes 0 to the ObjRecord constructor; subclasses add their own data.
     */
    protected CRNRecord()
    {
        super(0);
    }

}
