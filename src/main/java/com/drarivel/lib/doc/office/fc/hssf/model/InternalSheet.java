/*
 * Starts building a sheet from a record stream and requires the stream's next record to have sid
 * 2057 before reading further; any other sid stops construction with a RuntimeException.
 */
package com.drarivel.lib.doc.office.fc.hssf.model;

import androidx.media3.common.DeviceInfo$Builder;
import androidx.work.WorkInfo$$ExternalSyntheticOutline0;

import com.drarivel.lib.doc.office.fc.util.POILogFactory;

import java.util.ArrayList;

public final class InternalSheet
{

    static{
		POILogFactory.getLogger(InternalSheet.class);
	}

    /**
     * The sid check happens before getNext is called, so a stream positioned on the wrong record
     * is rejected before getNext reads from it.
     */
    public InternalSheet( final DeviceInfo$Builder in ) {
        new ArrayList<>();
        new ArrayList<>(128);
        // 2057 is the sid of the BOF record
        if (in.peekNextSid() != 2057)
        {
            throw new RuntimeException("BOF record expected");
        }
        WorkInfo$$ExternalSyntheticOutline0.m(in.getNext());
        throw null;
    }

}
