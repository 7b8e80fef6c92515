/*
 * One class plays many unrelated roles, and each constructor sets $r8$classId and fills zza and
 * zzb for one role. The roles are a bitmap pool strategy and bitmap cache, image orientation
 * reading and drawable encoding, a Room-backed preference store, an EditText emoji helper, a raw
 * block list that follows an allocation chain, an EMF tag registry, a binary table parser, an auth
 * token refresh over HTTP, a source policy builder, a JPEG export callback and remote calls
 * through a GmsClient. Most methods cast zza or zzb to the type their role stores, so a method
 * must only be called on an instance built by the matching constructor; any other instance fails
 * with ClassCastException or NullPointerException. Only toString and accept branch on $r8$classId
 * directly.
 */
package com.google.android.gms.cast;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.appcompat.R$styleable;
import androidx.collection.internal.Lock;
import androidx.core.app.NavUtils;
import androidx.core.view.ViewKt;
import androidx.datastore.preferences.protobuf.CodedOutputStream;
import androidx.datastore.preferences.protobuf.CodedOutputStream$ArrayEncoder;
import androidx.emoji2.text.MetadataRepo;
import androidx.emoji2.viewsintegration.EmojiEditTextHelper$HelperInternal19;
import androidx.loader.content.Loader;
import androidx.media3.common.FlagSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener$EventTime;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.work.WorkInfo;
import androidx.work.WorkInfo$$ExternalSyntheticOutline0;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.WorkTagDao_Impl$1;

import coil.util._Logs;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils$OrientationReader;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.AttributeStrategy$Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool$KeyPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruPoolStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.Poolable;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.util.Util;
import com.drarivel.lib.doc.office.fc.fs.storage.IntList;
import com.drarivel.lib.doc.office.fc.fs.storage.RawDataBlock;
import com.drarivel.lib.doc.office.fc.hwpf.model.Tbkd;
import com.drarivel.lib.doc.office.thirdpart.emf.EMFTag;
import com.drarivel.lib.doc.office.thirdpart.emf.data.AlphaBlend;
import com.drarivel.lib.doc.office.thirdpart.emf.data.AngleArc;
import com.drarivel.lib.doc.office.thirdpart.emf.data.Arc;
import com.drarivel.lib.doc.office.thirdpart.emf.data.BitBlt;
import com.drarivel.lib.doc.office.thirdpart.emf.data.CreateDIBPatternBrushPt;
import com.drarivel.lib.doc.office.thirdpart.emf.data.CreatePen;
import com.drarivel.lib.doc.office.thirdpart.emf.data.EOF;
import com.drarivel.lib.doc.office.thirdpart.emf.data.Ellipse;
import com.drarivel.lib.doc.office.thirdpart.emf.data.ExtSelectClipRgn;
import com.drarivel.lib.doc.office.thirdpart.emf.data.ExtTextOutA;
import com.drarivel.lib.doc.office.thirdpart.emf.data.GDIComment;
import com.drarivel.lib.doc.office.thirdpart.emf.data.GradientFill;
import com.drarivel.lib.doc.office.thirdpart.emf.data.LineTo;
import com.drarivel.lib.doc.office.thirdpart.emf.data.PolyBezier16;
import com.drarivel.lib.doc.office.thirdpart.emf.data.PolyBezierTo16;
import com.drarivel.lib.doc.office.thirdpart.emf.data.PolyDraw;
import com.drarivel.lib.doc.office.thirdpart.emf.data.PolyPolygon;
import com.drarivel.lib.doc.office.thirdpart.emf.data.PolyPolygon16;
import com.drarivel.lib.doc.office.thirdpart.emf.data.PolyPolyline;
import com.drarivel.lib.doc.office.thirdpart.emf.data.PolyPolyline16;
import com.drarivel.lib.doc.office.thirdpart.emf.data.Polygon16;
import com.drarivel.lib.doc.office.thirdpart.emf.data.Polyline;
import com.drarivel.lib.doc.office.thirdpart.emf.data.Polyline16;
import com.drarivel.lib.doc.office.thirdpart.emf.data.PolylineTo16;
import com.drarivel.lib.doc.office.thirdpart.emf.data.ResizePalette;
import com.drarivel.lib.doc.office.thirdpart.emf.data.RoundRect;
import com.drarivel.lib.doc.office.thirdpart.emf.data.ScaleWindowExtEx;
import com.drarivel.lib.doc.office.thirdpart.emf.data.SelectClipPath;
import com.drarivel.lib.doc.office.thirdpart.emf.data.SetBkColor;
import com.drarivel.lib.doc.office.thirdpart.emf.data.SetROP2;
import com.drarivel.lib.doc.office.thirdpart.emf.data.SetWindowExtEx;
import com.drarivel.lib.doc.office.thirdpart.emf.data.StretchDIBits;
import com.drarivel.lib.doc.office.thirdpart.emf.io.UndefinedTag;
import com.drarivel.lib.doc.widget.DocView$showDoc$iOffice$1;
import com.facebook.imagepipeline.cache.ValueDescriptor;
import com.google.ads.mediation.zzd;
import com.google.android.gms.ads.internal.util.zzf;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.cast.internal.zzah;
import com.google.android.gms.cast.internal.zzy;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.zaae;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.common.moduleinstall.internal.zaf;
import com.google.android.gms.common.moduleinstall.internal.zar;
import com.google.android.gms.common.moduleinstall.internal.zaz;
import com.google.android.gms.internal.ads.zzcgn;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.internal.measurement.zzaq;
import com.google.android.gms.internal.measurement.zzbm;
import com.google.android.gms.internal.mlkit_translate.zzbv;
import com.google.android.gms.internal.mlkit_translate.zzle;
import com.google.android.gms.internal.mlkit_translate.zznk;
import com.google.android.gms.internal.mlkit_translate.zzop;
import com.google.android.gms.internal.mlkit_translate.zzot;
import com.google.android.gms.internal.mlkit_translate.zzox;
import com.google.android.gms.internal.mlkit_translate.zzrc;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzaa;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzad;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzk;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzkb;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.base.Objects;
import com.google.mlkit.vision.text.internal.zzo;
import com.belrorix.creativekit.internal.a;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.logging.Logger;

import okhttp3.Headers;
import okhttp3.Headers$Builder;
import okhttp3.internal.http2.Huffman$Node;

import org.apache.poi.util.ShortField;

/**
 * Each of the implemented interfaces is meaningful only for the roles whose constructor stored the
 * field types its methods cast to.
 */
public final class zzbh implements ImageHeaderParserUtils$OrientationReader, LruPoolStrategy, ResourceEncoder, ValueDescriptor, zzcgn, RemoteCall, zzbm, zzrc {
    /**
     * Fixed at construction. accept uses 0 for the device text call and any other value for the
     * module install call, and toString has special text for 10 and 26 only.
     */
    public final int $r8$classId;
    /**
     * Holds role-specific state: a Context, a database, a bitmap, a block array, a tag map, a key
     * pool and so on, depending on the constructor used.
     */
    public Object zza;
    /**
     * Second role-specific slot. It is often a delegate or a configuration value that works with
     * zza, such as the insertion adapter beside the database or the allocation table beside the
     * block array.
     */
    public Object zzb;

    /**
     * Records only the role id; the argument is ignored and both fields stay null.
     */
    public zzbh(int classId, Object obj) {
        this.$r8$classId = classId;
    }

    /**
     * Only zzb is set; zza stays null until assigned elsewhere.
     */
    public zzbh(Object obj, int classId) {
        this.$r8$classId = classId;
        this.zzb = obj;
    }

    /**
     * Parameter order is reversed relative to the fields: secondValue goes to zzb and firstValue
     * to zza.
     */
    public zzbh(Object secondValue, int classId, Object firstValue) {
        this.$r8$classId = classId;
        this.zzb = secondValue;
        this.zza = firstValue;
    }

    /**
     * Role 25: zza is a fresh builder, and zzb (a Boolean) stays null until assigned, so zzd
     * throws until then.
     */
    public zzbh() {
        this.$r8$classId = 25;
        this.zza = new zzaa();
    }

    /**
     * Role 29: zza is the Context and zzb the string value; zza(String) casts both back.
     */
    public zzbh(Context context) {
        this.$r8$classId = 29;
        this.zza = context;
        this.zzb = null;
    }

    /**
     * Role 2: wraps the EditText in an emoji helper stored as the children of a node kept in zzb.
     * getKeyListener, onCreateInputConnection and loadFromAttributes all reach the helper through
     * that node.
     */
    public zzbh(EditText editText) {
        this.$r8$classId = 2;
        this.zza = editText;
        Huffman$Node node = new Huffman$Node(0);
        node.symbol = Integer.MAX_VALUE;
        node.terminalBitCount = 0;
        // The null check comes after the node is built but before the helper is created, so a null
        // EditText never reaches the helper constructor.
        if (editText == null) {
            throw new NullPointerException("editText cannot be null");
        }
        node.children = new EmojiEditTextHelper$HelperInternal19(editText);
        this.zzb = node;
    }

    /**
     * Role 4: for each flag in the set, in index order, copies that flag's event time into a new
     * sparse array. For example, flags {1, 5} with times for 1, 5 and 9 produce an array holding
     * only 1 and 5.
     */
    public zzbh(FlagSet flagSet, SparseArray eventTimes) {
        this.$r8$classId = 4;
        this.zza = flagSet;
        SparseBooleanArray flags = flagSet.flags;
        // Presized to the flag count because exactly one entry is appended per flag.
        SparseArray selectedTimes = new SparseArray<>(flags.size());
        for (int i = 0; i < flags.size(); i++) {
            int type = flagSet.get(i);
            AnalyticsListener$EventTime time = (AnalyticsListener$EventTime) eventTimes.get(type);
            // fails fast when no event time exists for the flag
            time.getClass();
            selectedTimes.append(type, time);
        }
        this.zzb = selectedTimes;
    }

    /**
     * Role 1: zzb is an insertion adapter built over the same database, and insertPreference uses
     * it inside a transaction on zza.
     */
    public zzbh(WorkDatabase database) {
        this.$r8$classId = 1;
        this.zza = database;
        this.zzb = new WorkTagDao_Impl$1(this, database, 2);
    }

    /**
     * Role 17: the marker parameter only selects this overload; both fields stay null.
     */
    public zzbh(zzbh$$ExternalSynthetic$IA0 marker) {
        this.$r8$classId = 17;
    }

    /**
     * Role 20: the parent object goes in zzb and the dialog in zza.
     */
    public zzbh(zzbj parent, AlertDialog dialog) {
        this.$r8$classId = 20;
        this.zzb = parent;
        this.zza = dialog;
    }

    /**
     * Role 13: splits the stream into blocks of getBigBlockSize bytes. Reading continues only
     * while each read fills a whole block. With a block size of 512 and reads returning 512, 512
     * and then 76, three blocks are kept, the last holding 76 data bytes followed by zeros. A read
     * returning 0 or -1 stops without adding a block. zzb, the allocation table, stays null, so
     * fetchBlocks throws until it is set.
     */
    public zzbh(InputStream inputStream, ShortField shortField) {
        this.$r8$classId = 13;
        try {
            ArrayList arrayList = new ArrayList();
            int bigBlockSize = shortField.getBigBlockSize();
            int read;
            do {
                byte[] block = new byte[bigBlockSize];
                read = inputStream.read(block);
                if (read <= 0) {
                    break;
                }
                arrayList.add(new RawDataBlock(block));
            } while (read == bigBlockSize);
            this.zza = (RawDataBlock[]) arrayList.toArray(new RawDataBlock[arrayList.size()]);
        } catch (Throwable th) {
            // Checked exceptions from reading, including IOException, leave this constructor
            // unchanged and undeclared through sneakyThrow.
            throw sneakyThrow(th);
        }
    }

    /**
     * Role 13 with blocks already in memory; zzb still needs an allocation table before
     * fetchBlocks can run.
     */
    public zzbh(RawDataBlock[] rawDataBlocks) {
        this.$r8$classId = 13;
        this.zza = rawDataBlocks;
    }

    /**
     * Role 8: the argument is ignored and both fields stay null.
     */
    public zzbh(Object obj) {
        this.$r8$classId = 8;
    }

    /**
     * classId 15 builds an EMF tag registry. Any other classId allocates a byte array of
     * sizeOrVersion bytes and an array encoder writing into it, with the array in zzb and the
     * encoder in zza.
     */
    public zzbh(int sizeOrVersion, int classId) {
        this.$r8$classId = classId;
        switch (classId) {
            case 15:
                // zzb starts as a fallback tag and zza as an empty map from tag ID to tag; addTag
                // fills both.
                this.zzb = new UndefinedTag(new int[0], -1);
                this.zza = new HashMap();
                // A version below 1 returns with only the fallback and an empty map.
                if (sizeOrVersion >= 1) {
                    // Each addTag call keys the tag by its own tagID. A later tag with the same ID
                    // replaces the earlier one, and a tag whose ID is -1 replaces the fallback in
                    // zzb instead.
                    addTag(new Polyline(2));
                    addTag(new Polyline(1));
                    addTag(new Polyline(0));
                    addTag(new Polyline(3));
                    addTag(new Polyline(4));
                    addTag(new PolyPolyline(7, null, null, null, 1));
                    addTag(new PolyPolygon(8, null, null, null, 1));
                    addTag(new SetWindowExtEx(0));
                    addTag(new LineTo(5));
                    addTag(new SetWindowExtEx(1));
                    addTag(new LineTo(4));
                    addTag(new LineTo(3));
                    addTag(new EOF(0));
                    addTag(new RoundRect(1));
                    addTag(new SetROP2(9));
                    addTag(new SetROP2(8));
                    addTag(new SetROP2(6));
                    addTag(new SetROP2(11));
                    addTag(new SetROP2(0));
                    addTag(new SetROP2(12));
                    addTag(new SetROP2(13));
                    addTag(new SetBkColor(1));
                    addTag(new SetBkColor(0));
                    addTag(new LineTo(2));
                    addTag(new LineTo(1));
                    addTag(new EOF(8));
                    addTag(new Ellipse(2));
                    addTag(new Ellipse(4));
                    addTag(new ScaleWindowExtEx(1));
                    addTag(new ScaleWindowExtEx(0));
                    addTag(new EOF(7));
                    addTag(new SetROP2(2));
                    addTag(new SetBkColor(2));
                    addTag(new CreatePen(4));
                    addTag(new SetROP2(3));
                    addTag(new CreatePen(0));
                    addTag(new CreatePen(1));
                    addTag(new SetROP2(1));
                    addTag(new AngleArc());
                    addTag(new Ellipse(0));
                    addTag(new Ellipse(1));
                    addTag(new RoundRect(0));
                    addTag(new Arc(0));
                    addTag(new Arc(2));
                    addTag(new Arc(3));
                    addTag(new SetROP2(4));
                    addTag(new ResizePalette());
                    addTag(new EOF(6));
                    addTag(new GDIComment(1));
                    addTag(new LineTo(0));
                    addTag(new Arc(1));
                    addTag(new PolyDraw(0));
                    addTag(new SetROP2(5));
                    addTag(new SetROP2(10));
                    addTag(new EOF(2));
                    addTag(new EOF(4));
                    addTag(new EOF(3));
                    addTag(new Ellipse(3));
                    addTag(new Ellipse(5));
                    addTag(new Ellipse(6));
                    addTag(new EOF(5));
                    addTag(new EOF(9));
                    addTag(new SelectClipPath(67, 1));
                    addTag(new EOF(1));
                    addTag(new GDIComment(0));
                    addTag(new ExtSelectClipRgn(75, 5));
                    addTag(new BitBlt());
                    addTag(new StretchDIBits());
                    addTag(new CreatePen(2));
                    addTag(new ExtTextOutA(0));
                    addTag(new ExtTextOutA(1));
                    addTag(new PolyBezier16(85, null, 0, null, 2));
                    addTag(new Polygon16(86, null, 0, null, 1));
                    addTag(new Polyline16(87, null, 0, null, 0));
                    addTag(new PolyBezierTo16(88, null, 0, null, 3));
                    addTag(new PolylineTo16(89, null, 0, null, 4));
                    addTag(new PolyPolyline16(90, null, null, null, 1));
                    addTag(new PolyPolygon16(91, null, null, null, 1));
                    addTag(new PolyDraw(1));
                    addTag(new CreateDIBPatternBrushPt());
                    addTag(new CreatePen(3));
                    addTag(new SetROP2(7));
                    addTag(new AlphaBlend());
                    addTag(new GradientFill());
                    return;
                }
                return;
            default:
                // A negative size throws NegativeArraySizeException here, before any field is set.
                byte[] buffer = new byte[sizeOrVersion];
                this.zzb = buffer;
                Logger logger = CodedOutputStream.logger;
                this.zza = new CodedOutputStream$ArrayEncoder(buffer, sizeOrVersion);
                return;
        }
    }

    public zzbh(Object firstValue, Object secondValue, int classId) {
        this.$r8$classId = classId;
        this.zza = firstValue;
        this.zzb = secondValue;
    }

    /**
     * Role 14: sizes two tables from the byte length. tbkdCount = (length - 4) / 10 and
     * positionCount = (length - 6 * tbkdCount) / 4. For length 44 that gives 4 entries and (44 -
     * 24) / 4 = 5 positions, which fill 5 * 4 + 4 * 6 = 44 bytes.
     */
    public zzbh(byte[] data, int offset, int length) {
        this.$r8$classId = 14;
        int tbkdCount = (length - 4) / 10;
        int positionCount = (length - (tbkdCount * 6)) / 4;
        this.zza = new int[positionCount];
        this.zzb = new Tbkd[tbkdCount];
        for (int i = 0; i < positionCount; i++) {
            ((int[]) this.zza)[i] = Loader.getUShort(data, offset);
            offset += 4;
        }
        for (int i = 0; i < tbkdCount; i++) {
            Tbkd[] tbkds = (Tbkd[]) this.zzb;
            Tbkd tbkd = new Tbkd();
            // Entry i occupies 6 bytes starting at offset + 6 * i, read as three shorts.
            Loader.getShort(data, (i * 6) + offset);
            Loader.getShort(data, (i * 6) + offset + 2);
            Loader.getShort(data, (i * 6) + offset + 4);
            tbkds[i] = tbkd;
        }
    }

    /**
     * Produces the shared log label from width, height and config. Both logBitmap overloads use
     * it, so a pooled bitmap and a requested size print the same way.
     */
    public static String getBitmapString(int width, int height, Bitmap.Config config) {
        return WorkInfo$$ExternalSyntheticOutline0.m_3("[", width, "x", height, "], ").append(config).toString();
    }

    @Override
    public final boolean zza(String value) {
        Context context = (Context) this.zza;
        String configuredValue = (String) this.zzb;
        zzf utilHelper = zzs.zza;
        zzs util = com.google.android.gms.ads.internal.zzt.zza.zzd;
        zzs.zzH(context, configuredValue, value);
        return true;
    }

    /**
     * Prints one line to standard output for every registered tag.
     */
    public final void addTag(EMFTag tag) {
        System.out.println("addTag==========");
        int tagId = tag.tagID;
        // Only a tagID of exactly -1 is treated as the fallback; every other ID, negative or not,
        // goes into the map.
        if (tagId != -1) {
            ((Map) this.zza).put(new Integer(tagId), tag);
        } else {
            this.zzb = tag;
        }
    }

    public final void zaa() {
        ((zaae) ((zzbj) this.zzb).zzb).getClass();
        throw null;
    }

    /**
     * Reads the boolean at index 14 of the AppCompatTextView styleable, defaulting to true when
     * the attribute is absent. The finally block recycles the TypedArray even if reading throws,
     * and the helper is enabled or disabled only after that.
     */
    public final void loadFromAttributes(AttributeSet attributeSet, int defStyleAttr) {
        Context context = ((EditText) this.zza).getContext();
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R$styleable.AppCompatTextView, defStyleAttr, 0);
        boolean enabled;
        try {
            enabled = obtainStyledAttributes.hasValue(14) ? obtainStyledAttributes.getBoolean(14, true) : true;
        } finally {
            obtainStyledAttributes.recycle();
        }
        ((Lock) ((Huffman$Node) this.zzb).children).setEnabled(enabled);
    }

    @Override
    public final String logBitmap(Bitmap bitmap) {
        return getBitmapString(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    }

    /**
     * Hands out a block at most once: the slot is cleared, so a second call with the same index
     * returns null. A negative or too-large index also returns null.
     */
    public final RawDataBlock remove(int index) {
        if (index >= 0) {
            RawDataBlock[] rawDataBlocks = (RawDataBlock[]) this.zza;
            if (index < rawDataBlocks.length) {
                RawDataBlock rawDataBlock = rawDataBlocks[index];
                rawDataBlocks[index] = null;
                return rawDataBlock;
            }
        }
        return null;
    }

    /**
     * Follows a block chain. It starts at startBlock, removes each block, and takes the next index
     * from the allocation table entry for the current block. -2 ends the chain, and so does an
     * index at or beyond the table's limit. With entries [3, -2, x, 1] and start 0, the result is
     * blocks 0, 3 and 1.
     */
    public final RawDataBlock[] fetchBlocks(int startBlock, int skippableBlock) {
        try {
            zzd allocationTable = (zzd) this.zzb;
            if (allocationTable == null) {
                throw new IOException("Improperly initialized list: no block allocation table provided");
            }
            ArrayList blocks = new ArrayList<>();
            int currentBlock = startBlock;
            // Stays 1 only until the first block has been taken, so block 0 is tolerated in the
            // handler only when it is the starting block.
            int firstPass = 1;
            while (currentBlock != -2) {
                try {
                    // keeps the IOException handler below reachable for the compiler
                    if (false) {
                        throw (IOException) null;
                    }
                    blocks.add(remove(currentBlock));
                    IntList entries = (IntList) allocationTable.zza;
                    if (currentBlock >= entries._limit) {
                        currentBlock = -2;
                    } else {
                        currentBlock = entries._array[currentBlock];
                    }
                    firstPass = 0;
                } catch (IOException e) {
                    // An IOException ends the chain quietly, returning the blocks gathered so far,
                    // only when the failing index is skippableBlock or is 0 on the first pass; any
                    // other case rethrows.
                    if (currentBlock != skippableBlock && (currentBlock != 0 || firstPass == 0)) {
                        throw e;
                    }
                    currentBlock = -2;
                }
            }
            return (RawDataBlock[]) blocks.toArray(new RawDataBlock[blocks.size()]);
        } catch (Throwable th) {
            // Also carries the IOException for a missing allocation table out unchanged, without a
            // throws clause.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final String toString() {
        // Role 10 describes its delegate and role 26 a type and its adapter; every other role uses
        // Object.toString.
        switch (this.$r8$classId) {
            case 10:
                return "AttributeStrategy:\n  " + ((UCrop) this.zzb);
            case 26:
                String typeName = ((Class) this.zza).getName();
                String adapter = ((zzkb) this.zzb).toString();
                // Presized for the text: 23 covers the fixed "Factory[type=" (13), ",adapter=" (9)
                // and "]" (1) characters.
                StringBuilder sb = new StringBuilder(adapter.length() + (typeName.length() + 23));
                sb.append("Factory[type=");
                sb.append(typeName);
                sb.append(",adapter=");
                sb.append(adapter);
                sb.append("]");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * NumberKeyListener instances are returned as they are; any other listener is passed to the
     * emoji helper.
     */
    public final KeyListener getKeyListener(KeyListener listener) {
        return !(listener instanceof NumberKeyListener)
                ? ((Lock) ((Huffman$Node) this.zzb).children).getKeyListener(listener) : listener;
    }

    /**
     * A null connection yields null, and the helper is consulted only for a non-null connection.
     */
    public final InputConnection onCreateInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        Huffman$Node node = (Huffman$Node) this.zzb;
        InputConnection inputConnection2 = null;
        if (inputConnection != null) {
            inputConnection2 = ((Lock) node.children).onCreateInputConnection(inputConnection, editorInfo);
        } else {
            node.getClass();
        }
        return inputConnection2;
    }

    @Override
    public final MetadataRepo zza(zzaq value) {
        MetadataRepo repo = ((MetadataRepo) this.zza).zza_2();
        repo.zza((String) this.zzb, value);
        return repo;
    }

    @Override
    public final boolean zza$1() {
        zzot restClient = (zzot) this.zza;
        zzox parentTimer = (zzox) this.zzb;
        com.google.android.gms.internal.mlkit_translate.zzbl projectConfig = restClient.zza;
        String url = String.format("%s/projects/%s/installations/%s/authTokens:generate", new Object[]{restClient.zzf, (String) projectConfig.zza, ((zzop) restClient.zzd.zza).zza});
        Headers$Builder builder = new Headers$Builder();
        builder.add("authorization", "FIS_v2 ".concat(String.valueOf((String) restClient.zzd.zzc)));
        builder.add("x-goog-api-key", (String) projectConfig.zzb);
        Headers headers = builder.build();
        String body = String.format("{installation:{sdkVersion:'%s'}}", new Object[]{"o:a:mlkit:1.0.0"});
        // The clock is read before the request, so the expiry is measured from when the request
        // started, not from when the response arrived.
        long currentTimeMillis = System.currentTimeMillis();
        zzox timer = new zzox();
        timer.zzg();
        String response = restClient.zzf(headers, url, body, parentTimer, timer);
        timer.zze();
        zzle event = zzle.INSTALLATION_ID_FIS_GENERATE_AUTH_TOKEN;
        a eventLogger = restClient.zze;
        boolean refreshed = false;
        // A null response skips parsing, logs the event below and returns false.
        if (response != null) {
            try {
                com.google.android.gms.internal.mlkit_translate.zzbr json = null;
                boolean parsed;
                try {
                    // On a parse error the result is recorded as a malformed result on both this
                    // call's timer and the parent timer, and parsing stops.
                    json = Objects.zzb(response).zzb();
                    parsed = true;
                } catch (zzbv e2) {
                    Log.e("MLKitFbInstsRestClient", "Error parsing JSON object returned from <" + url + ">:\n" + response, e2);
                    zznk malformedResult = zznk.RPC_RETURNED_MALFORMED_RESULT;
                    timer.zzd(malformedResult);
                    parentTimer.zzf.zzc(malformedResult);
                    parsed = false;
                }
                if (parsed) {
                    try {
                        String token = json.zzd("token").zzd();
                        String expiresIn = json.zzd("expiresIn").zzd();
                        // expiresIn carries a trailing "s" for seconds. For example, "3600s"
                        // becomes 3600 * 1000 ms added to the start time. A non-numeric value
                        // throws NumberFormatException, which none of the inner catches handle, so
                        // it leaves through the outer catch below.
                        long expiryMillis = (Long.parseLong(expiresIn.replaceFirst("s$", "")) * 1000) + currentTimeMillis;
                        Log.d("MLKitFbInstsRestClient", "refreshed auth token");
                        Log.d("MLKitFbInstsRestClient", "auth token expires in: ".concat(expiresIn));
                        Log.d("MLKitFbInstsRestClient", "auth token expiry: ".concat(String.valueOf(expiryMillis)));
                        // Replaces the stored credential with one that keeps the installation and
                        // its auth value but carries the new token and expiry.
                        restClient.zzd = new zzo((zzop) restClient.zzd.zza, (String) restClient.zzd.zzc, token, expiryMillis, 1);
                        refreshed = true;
                    } catch (IllegalStateException | NullPointerException | ClassCastException e) {
                        zznk invalidResult = zznk.RPC_RETURNED_INVALID_RESULT;
                        timer.zzd(invalidResult);
                        parentTimer.zzf.zzc(invalidResult);
                        Log.e("MLKitFbInstsRestClient", "Error traversing JSON object returned from <" + url + ">:\n" + "raw json:\n" + response + "\n" + "parsed json:\n" + json.toString(), e);
                    }
                }
            } catch (Throwable th) {
                // Logs the event before rethrowing, so the event is logged exactly once whether
                // the method returns or throws.
                eventLogger.zza(event, timer);
                throw th;
            }
        }
        eventLogger.zza(event, timer);
        return refreshed;
    }

    @Override
    public final void put(Bitmap bitmap) {
        LruArrayPool$KeyPool keyPool = (LruArrayPool$KeyPool) this.zza;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap.Config config = bitmap.getConfig();
        Poolable poolable = (Poolable) ((Queue) keyPool.signature).poll();
        AttributeStrategy$Key key = (AttributeStrategy$Key) (poolable == null ? keyPool.create() : poolable);
        key.width = width;
        key.height = height;
        key.config = config;
        ((UCrop) this.zzb).put(key, bitmap);
    }

    /**
     * Keeps one cached ARGB_8888 bitmap. A request for the same size returns it again; a different
     * size recycles the old one and allocates a new one. For example, 100x50 twice reuses the
     * bitmap, and 200x50 after that replaces it. A zero width or height returns null and leaves
     * the cache untouched.
     */
    public final Bitmap getBitmap(int width, int height) {
        if (width == 0 || height == 0) {
            return null;
        }
        Bitmap bitmap = (Bitmap) this.zza;
        if (bitmap == null || bitmap.getWidth() != width || ((Bitmap) this.zza).getHeight() != height) {
            Bitmap bitmap2 = (Bitmap) this.zza;
            if (bitmap2 != null) {
                bitmap2.recycle();
            }
            this.zza = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        return (Bitmap) this.zza;
    }

    @Override
    public final String logBitmap(int width, int height, Bitmap.Config config) {
        return getBitmapString(width, height, config);
    }

    public final Long getLongValue(String key) {
        // The query has one bind argument, so its capacity is 1.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?");
        acquire.bindString(1, key);
        ((RoomDatabase) this.zza).assertNotSuspendingTransaction();
        Long l = null;
        Cursor query = WorkInfo.query((RoomDatabase) this.zza, acquire);
        try {
            // Returns null both when no row has the key and when the stored long_value is NULL.
            if (query.moveToFirst()) {
                if (!query.isNull(0)) {
                    l = Long.valueOf(query.getLong(0));
                }
            }
            return l;
        } finally {
            // Closing the cursor and releasing the query in finally returns both even when reading
            // throws.
            query.close();
            acquire.release();
        }
    }

    /**
     * The insert runs in a transaction. If the insert throws, setTransactionSuccessful is skipped
     * and endTransaction rolls it back.
     */
    public final void insertPreference(Preference preference) {
        ((RoomDatabase) this.zza).assertNotSuspendingTransaction();
        ((RoomDatabase) this.zza).beginTransaction();
        try {
            ((EntityInsertionAdapter) this.zzb).insert(preference);
            ((RoomDatabase) this.zza).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.zza).endTransaction();
        }
    }

    @Override
    public final Bitmap get(int width, int height, Bitmap.Config config) {
        LruArrayPool$KeyPool keyPool = (LruArrayPool$KeyPool) this.zza;
        Poolable poolable = (Poolable) ((Queue) keyPool.signature).poll();
        AttributeStrategy$Key key = (AttributeStrategy$Key) (poolable == null ? keyPool.create() : poolable);
        key.width = width;
        key.height = height;
        key.config = config;
        return (Bitmap) ((UCrop) this.zzb).get(key);
    }

    @Override
    public final Bitmap removeLast() {
        // Eviction is left entirely to the delegate's own order.
        return (Bitmap) ((UCrop) this.zzb).removeLast();
    }

    /**
     * Requires the Boolean in zzb to be set first, otherwise it throws. It sets the builder's zzc
     * flag, then builds the policy from that Boolean and the builder's zzb and zza.
     */
    public final zzk zzd() {
        if (((Boolean) this.zzb) != null) {
            Object defaultPolicy = zzk.zza;
            boolean booleanValue = ((Boolean) this.zzb).booleanValue();
            zzaa builder = (zzaa) this.zza;
            builder.zzc = true;
            return new zzk(booleanValue, zzad.zzg(builder.zzb, builder.zza));
        }
        throw new NullPointerException("Must call internal() or external() when building a SourcePolicy.");
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to export_image.jpg in a tempPic folder under the
     * app's cache path. The folder path is worked out only the first time and then kept on the
     * callback.
     */
    public final void callBack(Bitmap bitmap) {
        DocView$showDoc$iOffice$1 callback = (DocView$showDoc$iOffice$1) this.zzb;
        if (callback.tempFilePath == null) {
            callback.tempFilePath = "/data/data/" + ViewKt.getApp().getPackageName() + "/cache";
            File directory = new File(callback.tempFilePath + File.separatorChar + "tempPic");
            if (!directory.exists()) {
                directory.mkdir();
            }
            callback.tempFilePath = directory.getAbsolutePath();
        }
        File file = new File(callback.tempFilePath + File.separatorChar + "export_image.jpg");
        try {
            // Deleting and re-creating the file means each export overwrites the previous image.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            FileOutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the flag in the set given to the constructor, not in the event-time array.
     */
    public final boolean contains(int flag) {
        return ((FlagSet) this.zza).flags.get(flag);
    }

    @Override
    public final boolean encode(Object obj, File file, Options options) {
        // Takes the bitmap out of the drawable resource and wraps it in a BitmapResource with the
        // pool from zza, so the bitmap encoder in zzb can handle drawable resources.
        return ((ResourceEncoder) this.zzb).encode(new BitmapResource(((BitmapDrawable) ((Resource) obj).get$1()).getBitmap(), (BitmapPool) this.zza), file, options);
    }

    @Override
    public final int getEncodeStrategy(Options options) {
        // Uses the wrapped encoder's strategy, so it always agrees with encode.
        return ((ResourceEncoder) this.zzb).getEncodeStrategy(options);
    }

    @Override
    public final int getOrientationAndRewind(ImageHeaderParser imageHeaderParser) throws IOException {
        try {
            return imageHeaderParser.getOrientation((ByteBuffer) this.zza, (LruArrayPool) this.zzb);
        } finally {
            ByteBufferUtil.rewind((ByteBuffer) this.zza);
        }
    }

    @Override
    public final int getSize(Bitmap bitmap) {
        // Uses the bitmap's byte size, which lets the pool size and evict by memory rather than by
        // count.
        return Util.getBitmapByteSize(bitmap);
    }

    @Override
    public final void accept(GmsClient gmsClient, Object obj) {
        switch (this.$r8$classId) {
            case 0:
                zzbr castClient = (zzbr) this.zza;
                String text = (String) this.zzb;
                zzy deviceClient = (zzy) gmsClient;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj;
                // Throws IllegalStateException if the client is not connected, before anything is
                // sent.
                _Logs.checkState("Not connected to device", castClient.zzl());
                zzah service = (zzah) deviceClient.getService();
                Parcel parcel = service.zza_4();
                parcel.writeString(text);
                // The text is sent before the pending-source check, so the message goes out even
                // when this call's task then fails.
                service.zzd(parcel, 5);
                Object lock = castClient.zzo;
                synchronized (lock) {
                    // Only one pending task is kept. While another is outstanding, the new task
                    // fails with status 2001 and the earlier one stays registered; the lock guards
                    // zzc against concurrent calls.
                    if (castClient.zzc != null) {
                        taskCompletionSource.setException(NavUtils.fromStatus(new Status(2001, null, null, null)));
                    } else {
                        castClient.zzc = taskCompletionSource;
                    }
                }
                return;
            default:
                zaz moduleInstallClient = (zaz) gmsClient;
                TaskCompletionSource taskCompletionSource2 = (TaskCompletionSource) obj;
                zar resultCallback = new zar(taskCompletionSource2, 0);
                zaf moduleInstallService = (zaf) moduleInstallClient.getService();
                ApiFeatureRequest apiFeatureRequest = (ApiFeatureRequest) this.zzb;
                Parcel obtain = Parcel.obtain();
                // The interface token must be written first, ahead of the callback and the
                // request, for the service to accept the transaction.
                obtain.writeInterfaceToken(moduleInstallService.zab);
                zac.zad(obtain, resultCallback);
                zac.zac(obtain, apiFeatureRequest);
                moduleInstallService.zac(obtain, 1);
                return;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original Throwable is thrown as it is. The method never
        // returns normally; the throw keyword at call sites only satisfies the compiler's flow
        // checks.
        throw (T) thrown;
    }
}
