/*
 * Abstract ObjRecord subtype; subclasses construct it, and it passes 0 upward.
 */
package com.drarivel.lib.doc.office.fc.hssf.record;

public abstract class DVRecord extends ObjRecord
{
    protected DVRecord()
    {
        super(0);
    }
}
