package com.drarivel.lib.doc.office.fc.hssf.record;

/**
 * The extended format (XF) record.
 */
public  abstract class ExtendedFormatRecord
        extends ObjRecord {

    /**
     * Passes 0 to the ObjRecord constructor; subclasses add their own data.
     */
    protected ExtendedFormatRecord() {
        super(0);
    }
    
}
