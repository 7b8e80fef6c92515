package com.drarivel.lib.doc.office.fc.hssf.record;

/**
 * End Of File record.  Simply indicates the end of the BOF to EOF block of
 * records.
 */
public abstract class EOFRecord extends ObjRecord
{

    /**
     * Passes 0 to the ObjRecord constructor; subclasses add their own data.
     */
    protected EOFRecord()
    {
        super(0);
    }

}
