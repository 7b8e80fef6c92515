/*
 * Abstract ObjRecord subtype, built only by subclasses, with 0 passed up.
 */
package com.drarivel.lib.doc.office.fc.hssf.record;

/**
 *  Double stream file.
 */
public abstract class DSFRecord extends ObjRecord
{
    protected DSFRecord()
    {
        super(0);
    }
}
