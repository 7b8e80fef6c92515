/*
 * Abstract ObjRecord subtype; subclasses construct it, passing 0 to ObjRecord.
 */
package com.drarivel.lib.doc.office.fc.hssf.record;

/**
 * Title:        Gridset Record<P>
 */
public abstract class GridsetRecord extends ObjRecord
{
    protected GridsetRecord()
    {
        super(0);
    }

}
