/*
 * Holds a workbook's record list together with references to its window, SST and linkTable objects
 * and the XF and font counts. The constructor starts with an empty record list whose position
 * markers are all zero, apart from palettepos at -1. insertSST places a new, empty SST and its
 * ExtSST companion just ahead of the list's last record. getNameRecord reads one entry from the
 * linkTable object's attributeByName list by index.
 */
package com.drarivel.lib.doc.office.fc.hssf.model;

import ai.onnxruntime.MapInfo$$ExternalSyntheticOutline0;

import androidx.media3.common.util.GlProgram;
import androidx.work.Operation$1;
import androidx.work.impl.StartStopTokens;

import com.drarivel.lib.doc.office.fc.hssf.record.ExtSSTRecord;
import com.drarivel.lib.doc.office.fc.hssf.record.SSTRecord;
import com.drarivel.lib.doc.office.fc.hssf.record.WindowOneRecord;
import com.drarivel.lib.doc.office.fc.util.NullLogger;
import com.drarivel.lib.doc.office.fc.util.POILogFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class InternalWorkbook
{

    public final WorkbookRecordList records;

    public WindowOneRecord             windowOne;

    public SSTRecord                   sst;
    public GlProgram    linkTable;

    public int                numxfs      = 0; // hold the number of extended format records
    public int                numfonts    = 0; // hold the number of font records

    public static final NullLogger log = POILogFactory.getLogger(InternalWorkbook.class);

    /**
     * Every position marker is set explicitly, so a new workbook's markers do not depend on
     * WorkbookRecordList's field defaults.
     */
    public InternalWorkbook()
    {
        final WorkbookRecordList list = new WorkbookRecordList();
        list.records = new ArrayList<>();
        list.protpos = 0;
        list.bspos = 0;
        list.tabpos = 0;
        list.fontpos = 0;
        list.xfpos = 0;
        list.backuppos = 0;
        list.namepos = 0;
        list.supbookpos = 0;
        list.externsheetPos = 0;
        list.palettepos = -1;
        records = list;
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new LinkedHashMap<>();
    }

    public final void getNameRecord( final int index )
    {
        // attributeByName is cast to a raw List, so an index outside its size fails with the
        // List's out-of-range exception.
        MapInfo$$ExternalSyntheticOutline0.m( ( (List) linkTable.attributeByName ).get( index ) );
    }

    public final void insertSST()
    {

        sst = new SSTRecord(1);
        sst.field_1_num_strings = 0;
        sst.field_2_num_unique_strings = 0;
        sst.field_3_strings = new StartStopTokens(13);
        // The index is taken before any insertion, so it still refers to the slot of the current
        // last record.
        final int i = records.records.size() - 1;
        final ExtSSTRecord extsst = new ExtSSTRecord(1);
        extsst._sstInfos = new Operation$1[0];
        extsst._stringsPerBucket = 8;
        records.add( i, extsst );
        final WorkbookRecordList recordList = records;
        // The size is read again after ExtSST was added, so SST lands directly before it. With
        // five records (0–4), ExtSST goes to index 4 and pushes the last record to 5. The size is
        // then 6, so SST goes to 4, giving SST(4), ExtSST(5), last(6).
        recordList.add( recordList.records.size() - 2, sst );
    }

}
