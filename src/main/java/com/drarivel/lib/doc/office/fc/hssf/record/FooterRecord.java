package com.drarivel.lib.doc.office.fc.hssf.record;

/**
 * Footer record
 *
 * @see com.drarivel.lib.doc.office.fc.hssf.record.HeaderRecord
 */
public abstract class FooterRecord extends BOFRecord
{

}
