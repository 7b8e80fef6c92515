package com.drarivel.lib.doc.office.fc.hssf.record;

/**
 * Record which stores the number of conditional format rules which will follow
 */
public abstract class CFHeaderRecord extends ObjRecord
{

    /**
     * Passes 0 to the ObjRecord constructor; subclasses add their own data.
     */
    protected CFHeaderRecord()
    {
        super(0);
    }
}
