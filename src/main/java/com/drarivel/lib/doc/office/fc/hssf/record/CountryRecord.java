package com.drarivel.lib.doc.office.fc.hssf.record;

/**
 * The COUNTRY record notes what country the sheet was compiled
 * for.
 */

public abstract class CountryRecord extends ObjRecord
{

    /**
     * Passes 0 to the ObjRecord constructor; subclasses add their own data.
     */
    protected CountryRecord()
    {
        super(0);
    }

}
