package com.drarivel.lib.doc.office.fc.hssf.record;

/**
 * Title:        External Name record <P>
 * Description:  An external name record. (for external lookup REFERENCES such as DDE and OLE links)<P>
 */
public abstract class ExternalNameRecord extends ObjRecord {

    /**
     * Passes 0 to the ObjRecord constructor; subclasses add their own data.
     */
    protected ExternalNameRecord() {
        super(0);
    }
    
}
