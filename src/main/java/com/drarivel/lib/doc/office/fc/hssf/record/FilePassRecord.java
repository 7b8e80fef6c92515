package com.drarivel.lib.doc.office.fc.hssf.record;

/**
 * Title: File Pass Record<P>
 * Description: This tells whether a file's contents has been encrypted and if so what type.<P>
 */
public abstract class FilePassRecord extends ObjRecord
{
    /**
     * Passes 0 to the ObjRecord constructor; subclasses add their own data.
     */
    protected FilePassRecord()
    {
        super(0);
    }

}
