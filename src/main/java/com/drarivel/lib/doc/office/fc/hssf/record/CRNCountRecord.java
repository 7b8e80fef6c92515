/*
 * Abstract ObjRecord subtype whose protected constructor hands 0 to ObjRecord.
 */
package com.drarivel.lib.doc.office.fc.hssf.record;

/**
 * CRN Count record<p>
 */
public abstract class CRNCountRecord extends ObjRecord
{
    protected CRNCountRecord()
    {
        super(0);
    }

}
