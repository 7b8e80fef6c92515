/*
 * Abstract ObjRecord subtype whose only member hands 0 to ObjRecord.
 */
package com.drarivel.lib.doc.office.fc.hssf.record;

public abstract class FnGroupCountRecord extends ObjRecord
{
    protected FnGroupCountRecord()
    {
        super(0);
    }
}
