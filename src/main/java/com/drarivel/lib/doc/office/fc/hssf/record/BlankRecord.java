package com.drarivel.lib.doc.office.fc.hssf.record;

/**
 * Record for a blank cell.
 */
public abstract class BlankRecord extends ObjRecord
{
    /**
     * Passes 0 to the ObjRecord constructor; subclasses add their own data.
     */
    protected BlankRecord() {
        super(0);
    }
}
