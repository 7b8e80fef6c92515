package com.drarivel.lib.doc.office.fc.hssf.record;

/**
 * Title:        Beginning Of File record. <P>
 * Description:  Indicates the beginning of a block of records that represent a sheet, chart,
 *               macro, workspace, etc.
 */
public abstract class BOFRecord extends ObjRecord
{
    /**
     * Passes 0 to the ObjRecord constructor, as every record base here does.
     */
    protected BOFRecord() {
        super(0);
    }
}
