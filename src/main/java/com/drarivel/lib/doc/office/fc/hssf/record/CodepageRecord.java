package com.drarivel.lib.doc.office.fc.hssf.record;

/**
 * Title: Code Page Record (CODEPAGE)<P>
 * Description: Stores the default codepage.<P>
 */
public abstract class CodepageRecord extends ObjRecord
{
    /**
     * Passes 0 to the ObjRecord constructor; subclasses add their own data.
     */
    protected CodepageRecord()
    {
        super(0);
    }

}
