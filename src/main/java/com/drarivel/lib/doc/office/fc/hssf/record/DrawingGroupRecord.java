/*
 * Abstract LabelRecord subtype declaring nothing, so all behavior comes from LabelRecord.
 */
package com.drarivel.lib.doc.office.fc.hssf.record;

public abstract class DrawingGroupRecord extends LabelRecord
{
}
