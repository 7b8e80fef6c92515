/*
 * Abstract ObjRecord subtype whose single protected constructor supplies 0 to ObjRecord.
 */
package com.drarivel.lib.doc.office.fc.hssf.record;

public abstract class DVALRecord extends ObjRecord
{

    protected DVALRecord()
    {
        super(0);
    }

}
