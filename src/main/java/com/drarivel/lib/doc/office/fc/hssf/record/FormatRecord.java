/*
 * Abstract ObjRecord subtype with one protected constructor that supplies 0.
 */
package com.drarivel.lib.doc.office.fc.hssf.record;

/**
 * Title:        Format Record<P>
 */
public abstract class FormatRecord extends ObjRecord
{
    protected FormatRecord()
    {
        super(0);
    }

}
