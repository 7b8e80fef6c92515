/*
 * Abstract ObjRecord subtype whose protected constructor passes 0 upward.
 */
package com.drarivel.lib.doc.office.fc.hssf.record;

public abstract class HeaderFooterRecord extends ObjRecord
{
    protected HeaderFooterRecord() 
    {
        super(0);
    }

}
