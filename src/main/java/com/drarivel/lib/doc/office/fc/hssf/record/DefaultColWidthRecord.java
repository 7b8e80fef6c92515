package com.drarivel.lib.doc.office.fc.hssf.record;

/**
 * Title:        Default Column Width record<P>
 * Description:  Specifies the default column width for columns that don't specify a specific column
 *               width record.<P>
 */
public abstract class DefaultColWidthRecord extends ObjRecord
{

    /**
     * Passes 0 to the ObjRecord constructor; subclasses add their own data.
     */
    protected DefaultColWidthRecord()
    {
        super(0);
    }
  
}
