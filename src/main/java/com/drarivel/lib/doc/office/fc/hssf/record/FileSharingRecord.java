package com.drarivel.lib.doc.office.fc.hssf.record;

/**
 * The FileSharing record stores the user name and the write protect flag.<p>
 */
public abstract class FileSharingRecord extends ObjRecord
{
    /**
     * Passes 0 to the ObjRecord constructor; subclasses add their own data.
     */
    protected FileSharingRecord()
    {
        super(0);
    }
    
}
