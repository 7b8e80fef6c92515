package com.drarivel.lib.doc.office.fc.hssf.record;

/**
 * The BookBool record stores options that are used inside a book<p>
 */
public abstract class BookBoolRecord extends ObjRecord
{
    /**
     * Passes 0 to the ObjRecord constructor; subclasses add their own data.
     */
    protected BookBoolRecord()
    {
        super(0);
    }

}
