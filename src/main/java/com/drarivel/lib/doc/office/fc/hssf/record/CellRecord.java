package com.drarivel.lib.doc.office.fc.hssf.record;

/**
 * Base class for cell records.
 */
public abstract class CellRecord extends ObjRecord
{
    /**
     * Protected, so only cell record subclasses such as FormulaRecord can call it.
     */
    protected CellRecord()
    {
        super(0);
    }

}
