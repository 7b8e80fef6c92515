/*
 * Abstract ObjRecord subtype mirroring InterfaceEndRecord: one protected constructor that passes 0
 * to ObjRecord.
 */
package com.drarivel.lib.doc.office.fc.hssf.record;

/**
 * Interface Header record
 *
 * @see com.drarivel.lib.doc.office.fc.hssf.record.InterfaceEndRecord
 */
public abstract class InterfaceHdrRecord extends ObjRecord
{

    protected InterfaceHdrRecord()
    {
        super(0);
    }

}
