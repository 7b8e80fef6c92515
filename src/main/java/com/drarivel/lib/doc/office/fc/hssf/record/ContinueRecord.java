package com.drarivel.lib.doc.office.fc.hssf.record;

/**
 * Title:        Continue Record<P>
 * Description:  Used for spanning over records<P>
 */
public abstract class ContinueRecord extends ObjRecord
{

    /**
     * Passes 0 to the ObjRecord constructor; subclasses add their own data.
     */
    protected ContinueRecord()
    {
        super(0);
    }

}
