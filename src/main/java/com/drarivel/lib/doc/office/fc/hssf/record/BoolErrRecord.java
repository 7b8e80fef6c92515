package com.drarivel.lib.doc.office.fc.hssf.record;

/**
 * Title:        Boolean/Error Flag record <P>
 */
public abstract class BoolErrRecord extends CellRecord
{
}
