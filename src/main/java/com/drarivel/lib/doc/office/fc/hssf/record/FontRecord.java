package com.drarivel.lib.doc.office.fc.hssf.record;

/**
 * Record for the font-table.<P>
 */
public abstract class FontRecord extends ObjRecord
{

    /**
     * Passes 0 to the ObjRecord constructor; subclasses add their own data.
     */
    protected FontRecord()
    {
        super(0);
    }

}
