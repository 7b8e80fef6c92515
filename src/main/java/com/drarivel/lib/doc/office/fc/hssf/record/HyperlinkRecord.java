/*
 * Abstract ObjRecord subtype, built only through subclasses, with 0 passed up.
 */
package com.drarivel.lib.doc.office.fc.hssf.record;

/**
 * Title:        HyperLink record <P>
 */

public abstract class HyperlinkRecord extends ObjRecord
{
    protected HyperlinkRecord()
    {
        super(0);
    }
  
}
