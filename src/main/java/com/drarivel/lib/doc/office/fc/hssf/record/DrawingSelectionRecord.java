package com.drarivel.lib.doc.office.fc.hssf.record;

/**
 * Description:  Specifies the selected objects in the current sheet.
 */
public abstract class DrawingSelectionRecord extends ObjRecord
{

    /**
     * Passes 0 to the ObjRecord constructor; subclasses add their own data.
     */
    protected DrawingSelectionRecord()
    {
        super(0);
    }

}
