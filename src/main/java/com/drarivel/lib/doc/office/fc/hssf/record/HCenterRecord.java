package com.drarivel.lib.doc.office.fc.hssf.record;

/**
 * Title: HCENTER Record
 * <P>Description: This record center aligns the sheet horizontally when printing</P>
 */
public abstract class HCenterRecord extends ObjRecord
{
    /**
     * Passes 0 to the ObjRecord constructor; subclasses add their own data.
     */
    protected HCenterRecord()
    {
        super(0);
    }

}
