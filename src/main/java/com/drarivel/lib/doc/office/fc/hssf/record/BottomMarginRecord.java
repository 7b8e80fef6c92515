package com.drarivel.lib.doc.office.fc.hssf.record;

/**
 * Record for the bottom margin
 */
public abstract class BottomMarginRecord extends ObjRecord
{
    /**
     * Passes 0 to the ObjRecord constructor; subclasses add their own data.
     */
    protected BottomMarginRecord()
    {
        super(0);
    }
}
