package com.drarivel.lib.doc.office.fc.hssf.record;

/**
 * Title:        INDEX Record
 * <P>Description:  Speeds up finding a row instead of linearly searching through
 *               rows, one can simply look this up and it will point to the correct place.</P>
 */
public abstract class IndexRecord extends ObjRecord
{

    /**
     * Passes 0 to the ObjRecord constructor; subclasses add their own data.
     */
    protected IndexRecord() {
        super(0);
    }
    

}
