/*
 * Abstract ObjRecord subtype; its protected constructor passes 0 to ObjRecord.
 */
package com.drarivel.lib.doc.office.fc.hssf.record;

public abstract class FeatHdrRecord extends ObjRecord
{
    protected FeatHdrRecord()
    {
        super(0);
    }
}
