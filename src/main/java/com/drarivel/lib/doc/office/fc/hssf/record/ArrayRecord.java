/*
 * Abstract CellRecord subtype that declares no members of its own.
 */
package com.drarivel.lib.doc.office.fc.hssf.record;

public abstract class ArrayRecord extends CellRecord
{
}
