/*
 * Abstract ObjRecord subtype, constructible only via subclasses, passing 0 upward.
 */
package com.drarivel.lib.doc.office.fc.hssf.record;

public abstract class FeatRecord extends ObjRecord
{
    protected FeatRecord()
    {
        super(0);
    }

}
