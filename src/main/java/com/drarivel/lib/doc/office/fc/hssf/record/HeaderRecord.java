package com.drarivel.lib.doc.office.fc.hssf.record;

/**
 * Header record
 *
 * @see com.drarivel.lib.doc.office.fc.hssf.record.FooterRecord
 */
public abstract class HeaderRecord extends BOFRecord
{

}
