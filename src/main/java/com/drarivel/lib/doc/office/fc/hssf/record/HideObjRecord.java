package com.drarivel.lib.doc.office.fc.hssf.record;

/**
 * Title:        Hide Obj Record<P>
 * Description:  Stores options for the OBJ records (hide always, place holders etc.)<P>
 */
public abstract class HideObjRecord extends ObjRecord
{

    /**
     * Passes 0 to the ObjRecord constructor; subclasses add their own data.
     */
    protected HideObjRecord()
    {
        super(0);
    }
}
