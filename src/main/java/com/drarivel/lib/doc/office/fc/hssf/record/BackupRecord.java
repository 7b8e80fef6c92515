/*
 * Abstract ObjRecord base that HorizontalPageBreakRecord extends; construction passes 0 upward.
 */
package com.drarivel.lib.doc.office.fc.hssf.record;

/**
 * Backup record.
 */
public abstract class BackupRecord extends ObjRecord
{

    protected BackupRecord() {
        super(0);
    }

}
