package com.drarivel.lib.doc.office.fc.hssf.record;

/**
 * Description:  Defines the size of the sheet.<P>
 * Title:        Dimensions Record<P>
 */
public abstract class DimensionsRecord extends ObjRecord
{

    /**
     * Passes 0 to the ObjRecord constructor; subclasses add their own data.
     */
    protected DimensionsRecord()
    {
        super(0);
    }

}
