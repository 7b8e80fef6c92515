package com.drarivel.lib.doc.office.fc.hssf.record;

/**
 * Title: Default Row Height Record
 * <P>Description: This record specifies the default height and hidden status of undefined rows.</P>
 *@see       DefaultColWidthRecord
 */
public abstract class DefaultRowHeightRecord extends ObjRecord
{

    /**
     * Passes 0 to the ObjRecord constructor; subclasses add their own data.
     */
    protected DefaultRowHeightRecord()
    {
        super(0);
    }
 
}
