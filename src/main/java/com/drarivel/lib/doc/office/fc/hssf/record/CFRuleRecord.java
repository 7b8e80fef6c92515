/*
 * Abstract ObjRecord subtype, constructed only through subclasses, which pass 0 upward.
 */
package com.drarivel.lib.doc.office.fc.hssf.record;

public abstract class CFRuleRecord extends ObjRecord
{

    protected CFRuleRecord()
    {
        super(0);
    }

}
