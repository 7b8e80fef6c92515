/*
 * Abstract ObjRecord subtype; its only member is a protected constructor passing 0.
 */
package com.drarivel.lib.doc.office.fc.hssf.record;

/**
 * Title:        Calculation Mode Record<P>
 */
public abstract class CalcModeRecord extends ObjRecord
{
    protected CalcModeRecord()
    {
        super(0);
    }

}
