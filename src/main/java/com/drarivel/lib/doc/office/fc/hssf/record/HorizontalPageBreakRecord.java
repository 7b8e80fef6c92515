package com.drarivel.lib.doc.office.fc.hssf.record;

/**
 * Title:        Horizontal Page Break Record
 * Description:  Stores the rows where page breaks should be placed.
 */
public abstract class HorizontalPageBreakRecord extends BackupRecord
{

}
