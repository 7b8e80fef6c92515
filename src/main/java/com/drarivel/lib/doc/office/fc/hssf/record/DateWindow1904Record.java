package com.drarivel.lib.doc.office.fc.hssf.record;

/**
 * The Date 1904 record store a flag for a bool value that indicates wheather
 * the date values in the document are in the 1904 data windowing system
 * or 1900 data windowing system.<P>
 */
public abstract class DateWindow1904Record extends ObjRecord
{

    /**
     * Passes 0 to the ObjRecord constructor; subclasses add their own data.
     */
    protected DateWindow1904Record()
    {
        super(0);
    }

}
