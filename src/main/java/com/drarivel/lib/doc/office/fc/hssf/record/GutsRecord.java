package com.drarivel.lib.doc.office.fc.hssf.record;

/**
 * Title:        Guts Record<P>
 * Description:  The size of the row and column gutters as well as the maximum outline levels<P>
 */
public abstract class GutsRecord extends ObjRecord
{
    /**
     * Passes 0 to the ObjRecord constructor; subclasses add their own data.
     */
    protected GutsRecord()
    {
        super(0);
    }

}
