package com.drarivel.lib.doc.office.fc.hssf.record;

/**
 * The BoundSheet record stores the names and stream offsets of all sheets
 * in this book.<p>
 */
public abstract class BoundSheetRecord extends ObjRecord
{

    /**
     * Passes 0 to the ObjRecord constructor; subclasses add their own data.
     */
    protected BoundSheetRecord()
    {
        super(0);
    }

}
