/*
 * Holds the raw bytes of a drawing record with sid 0x00EC, plus an optional contd byte array.
 * clone gives a new record with its own array copies, so writes to the clone's arrays leave the
 * source's unchanged.
 */
package com.drarivel.lib.doc.office.fc.hssf.record;

/**
 * Drawing record (0x00EC)
 */
public final class DrawingRecord extends ObjRecord
{
    /** An empty byte array */
    public static final byte[] EMPTY_BYTE_ARRAY = {};

    /**
     * Raw unstructured data.
     */
    public byte[] recordData = EMPTY_BYTE_ARRAY;
    /**
     * Stays null unless assigned; clone copies it only when it is set.
     */
    public byte[] contd;

    public DrawingRecord()
    {
        super(0);
    }

    @Override
	public final short getSid()
    {
        return 0x00EC;
    }

    @Override
	public final Object clone()
    {
        final DrawingRecord rec = new DrawingRecord();
        rec.recordData = recordData.clone();
        if(contd != null)
            rec.contd = contd.clone();
        return rec;
    }
}
