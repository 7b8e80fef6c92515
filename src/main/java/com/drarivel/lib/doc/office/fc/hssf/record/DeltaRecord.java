/*
 * Abstract ObjRecord subtype declaring only a protected constructor that passes 0.
 */
package com.drarivel.lib.doc.office.fc.hssf.record;

public abstract class DeltaRecord extends ObjRecord
{

    protected DeltaRecord()
    {
        super(0);
    }

}
