/*
 * Abstract ObjRecord subtype shaped like InterfaceHdrRecord: one protected constructor that passes
 * 0 to ObjRecord.
 */
package com.drarivel.lib.doc.office.fc.hssf.record;

/**
 * Interface End record.
 *
 * @see com.drarivel.lib.doc.office.fc.hssf.record.InterfaceHdrRecord
 */
public abstract class InterfaceEndRecord extends ObjRecord
{

    protected InterfaceEndRecord()
    {
        super(0);
    }

}
