package com.drarivel.lib.doc.office.fc.hssf.record;

/**
 * Title:        Iteration Count Record<P>
 *
 * Description:  Describes the number of iterations to consider calculating a formula cell (used for
 *               certain formulas / types of circular reference calculations)<P>
 */

public abstract class CalcCountRecord extends ObjRecord
{
    /**
     * Passes 0 to the ObjRecord constructor; subclasses add their own data.
     */
    protected CalcCountRecord()
    {
        super(0);
    }

}
