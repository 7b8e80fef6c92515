/*
 * Bundles unrelated behaviours behind one class: the int chosen at construction selects which
 * behaviour the shared methods perform, and the single Object field holds whatever that behaviour
 * works on, such as an InputStream, a ContentResolver, a RemoteMediaClient, an Application or a
 * TelemetryData. Image headers are read byte by byte from a stream, Glide loader factories build
 * fetchers from a content resolver, and remote calls write Parcels to Play services binders and
 * complete a TaskCompletionSource. Queue-change notifications fan out over a RemoteMediaClient's
 * callback list to update a cached queue. Every method casts the stored object without checking,
 * so a constructor must be paired with the methods that expect its type, or a ClassCastException
 * follows.
 */
package com.google.android.gms.cast;

import _COROUTINE.ArtificialStackFrames;

import ai.onnxruntime.MapInfo$$ExternalSyntheticOutline0;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.util.SparseIntArray;

import androidx.lifecycle.LifecycleKt;
import androidx.loader.content.Loader;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.MediaStoreFileLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.UriLoader;
import com.bumptech.glide.load.model.UriLoader$LocalUriFetcherFactory;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser$Reader;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser$Reader$EndOfFileException;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.drarivel.lib.doc.office.common.PaintKit;
import com.drarivel.lib.doc.office.pg.control.PGEditor;
import com.drarivel.lib.doc.office.pg.model.PGModel;
import com.drarivel.lib.doc.office.ss.view.SheetView;
import com.drarivel.lib.doc.office.system.IControl;
import com.drarivel.lib.doc.office.system.IDialogAction;
import com.drarivel.lib.doc.office.wp.view.WPLayouter;
import com.drarivel.lib.doc.pdf.PdfDownloader;
import com.example.garterio.Hilt_App$1;
import com.facebook.common.internal.Suppliers$2;
import com.google.android.gms.ads.internal.zzi;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.RemoteMediaClient$Callback;
import com.google.android.gms.cast.framework.media.internal.zzu;
import com.google.android.gms.cast.internal.CastUtils;
import com.google.android.gms.cast.internal.Logger;
import com.google.android.gms.cast.internal.zzah;
import com.google.android.gms.cast.internal.zzy;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.service.zai;
import com.google.android.gms.common.internal.service.zap;
import com.google.android.gms.internal.ads.zzbis;
import com.google.android.gms.internal.ads.zzbjg;
import com.google.android.gms.internal.ads.zzfoy;
import com.google.android.gms.internal.ads.zzfro;
import com.google.android.gms.internal.appset.zzd;
import com.google.android.gms.internal.appset.zzg;
import com.google.android.gms.internal.appset.zzo;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.internal.cast.zzfd;
import com.google.android.gms.internal.cast.zzfq;
import com.google.android.gms.internal.cast.zzfw;
import com.google.android.gms.internal.consent_sdk.zzaa;
import com.google.android.gms.internal.consent_sdk.zzac;
import com.google.android.gms.internal.consent_sdk.zzaf;
import com.google.android.gms.internal.consent_sdk.zzal;
import com.google.android.gms.internal.consent_sdk.zzan;
import com.google.android.gms.internal.consent_sdk.zzdj;
import com.google.android.gms.internal.consent_sdk.zzdn;
import com.google.android.gms.internal.consent_sdk.zzv;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.ump.ConsentForm$OnConsentFormDismissedListener;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform$OnConsentFormLoadFailureListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

import retrofit2.Retrofit$Builder;

/**
 * Each interface method reads the stored object as the type it needs; methods that switch on the
 * id also fall back to a default branch for ids they do not list.
 */
public final class zzbc implements ModelLoaderFactory, UriLoader$LocalUriFetcherFactory, DefaultImageHeaderParser$Reader, RequestManagerTreeNode, IDialogAction, zzfoy, RemoteCall, OnFailureListener, UserMessagingPlatform$OnConsentFormLoadFailureListener {
    /**
     * Shared instance created lazily by instance(); it is built with id 8, which takes the
     * constructor's default branch and so holds a new Rect.
     */
    public static zzbc kit;
    // Selects which of the merged behaviours this instance provides.
    public int $r8$classId;
    /**
     * Working object for the selected behaviour; its runtime type depends on the id and on which
     * constructor ran, and it stays null for ids 11, 14, 15 and 28.
     */
    public Object zza;

    public zzbc(Object obj, int i) {
        this.$r8$classId = i;
        this.zza = obj;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast is erased at run time, so the original Throwable is thrown unchanged; callers
        // infer T as an unchecked type, which lets checked exceptions such as those from
        // Binder.transact leave accept without a throws clause, and writing "throw rethrow(...)"
        // tells the compiler the path ends.
        throw (T) th;
    }

    @Override
    public final void doAction(Vector vector) {
    }

    @Override
    public final void onFailure(Exception exc) {
        com.google.android.gms.internal.cast.zzbn stateStore = (com.google.android.gms.internal.cast.zzbn) this.zza;
        // Fails with NullPointerException before logging if no store was given.
        stateStore.getClass();
        Logger logger = com.google.android.gms.internal.cast.zzbn.zza;
        Log.w(logger.zza, logger.zza("Fail to store SessionState", new Object[0]), exc);
        // The store is notified with code 100 only after the warning, with the exception, is
        // logged.
        stateStore.zzp(100);
    }

    public zzbc() {
        // Id 11 skips every branch of the int constructor, so the default instance holds null.
        this(11);
    }

    /**
     * Reads a length-prefixed int table starting at offset i: a 16-bit count, then that many
     * 32-bit values packed right after it. Example: with the count 3 at offset 10, the values are
     * read at offsets 12, 16 and 20. The count is a signed short, so a prefix of 0x8000 or more
     * gives a negative length and the array allocation throws NegativeArraySizeException.
     */
    public zzbc(byte[] bArr, int i) {
        this.$r8$classId = 7;
        short s = Loader.getShort(bArr, i);
        i += 2;
        this.zza = new int[s];
        for (int i2 = 0; i2 < s; i2++) {
            ((int[]) this.zza)[i2] = Loader.getInt(bArr, (i2 * 4) + i);
        }
    }

    public zzbc(int i) {
        this.$r8$classId = i;
        // Id 11 leaves the field null, id 19 falls through to the metadata branch, and any other
        // id goes through the switch.
        if (i != 11) {
            if (i != 19) {
                switch (i) {
                    case 13:
                        this.zza = new Suppliers$2();
                        return;
                    case 14:
                        return;
                    case 15:
                        this.zza = null;
                        return;
                    // Every id not listed, including 8 used by instance(), gets a fresh Rect.
                    default:
                        this.zza = new Rect();
                        return;
                }
            }
            // Id 19 stores a container metadata object whose numeric fields are zero and whose
            // reference fields are null.
            MediaQueueContainerMetadata metadata = new MediaQueueContainerMetadata();
            metadata.zza_3 = 0;
            metadata.zzb = null;
            metadata.zzc = null;
            metadata.zzd = null;
            metadata.zze = 0.0;
            this.zza = metadata;
        }
    }

    public zzbc(Object obj) {
        // The argument is ignored; the field stays null.
        this.$r8$classId = 28;
    }

    public zzbc(RemoteMediaClient remoteMediaClient) {
        this.$r8$classId = 22;
        this.zza = remoteMediaClient;
    }

    public zzbc(Suppliers$2 suppliers$2) {
        this.$r8$classId = 13;
        this.zza = suppliers$2;
    }

    public static zzbc instance() {
        // The check and the assignment are not synchronized together.
        if (kit == null) {
            kit = new zzbc(8);
        }
        return kit;
    }

    @Override
    public final void onConsentFormLoadFailure(FormError formError) {
        ((ConsentForm$OnConsentFormDismissedListener) this.zza).onConsentFormDismissed(formError);
    }

    @Override
    public final int read(byte[] bArr, int i) throws IOException {
        int i2 = 0;
        int i3 = 0;
        while (i2 < i) {
            i3 = ((InputStream) this.zza).read(bArr, i2, i - i2);
            if (i3 == -1) {
                break;
            }
            i2 += i3;
        }
        // Only an end of stream with no byte read at all is an error; when i is 0 the loop never
        // runs, i3 stays 0 and 0 is returned without throwing.
        if (i2 == 0 && i3 == -1) {
            throw new DefaultImageHeaderParser$Reader$EndOfFileException();
        }
        return i2;
    }

    @Override
    public final long skip(long j) throws IOException {
        // A negative count skips nothing and reports 0.
        if (j < 0) {
            return 0;
        }
        long j2 = j;
        while (j2 > 0) {
            long skip = ((InputStream) this.zza).skip(j2);
            // InputStream.skip may return 0 without the stream having ended, so one byte is read
            // to tell a stall from the end; reading -1 stops the loop, otherwise that byte counts
            // as one skipped. Example: skipping 10 on a stream with 4 bytes left returns 10 minus
            // the remaining 6, which is 4.
            if (skip <= 0) {
                if (((InputStream) this.zza).read() == -1) {
                    break;
                }
                skip = 1;
            }
            j2 -= skip;
        }
        return j - j2;
    }

    @Override
    public final String toString() {
        switch (this.$r8$classId) {
            case 4:
                // Only id 4 adds its fragment to the text; every other id uses Object's form.
                return super.toString() + "{fragment=" + ((SupportRequestManagerFragment) this.zza) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Assembles a consent component from the stored Application, filling its fields in an order
     * where later objects are constructed from fields already set: the primary provider in zzc
     * feeds the loader, the aggregator and the consent info, and the consent info in zzk needs
     * zzd, zzf, zzg and the aggregator. Moving a step ahead of what it reads would hand it a null.
     */
    public final zzaf zza() {
        Application application = (Application) this.zza;
        if (application != null) {
            zzaf component = new zzaf();
            // The component refers to itself through zza.
            component.zza = component;
            Hilt_App$1 applicationHolder = Hilt_App$1.zzb(application);
            component.zzb = applicationHolder;
            component.zzc = zzdj.zzb(new zzan(applicationHolder, 0));
            component.zzd = zzdj.zzb(zzac.zza);
            // The downloader receives the partly built component and code 16, so it must come
            // after zzb to zzd are set.
            PdfDownloader downloader = new PdfDownloader(component, 16);
            component.zze = downloader;
            component.zzf = zzdj.zzb(new zzan(downloader));
            zzdn primaryProvider = (zzdn) component.zzc;
            component.zzg = new com.google.android.gms.internal.consent_sdk.zzo(applicationHolder, primaryProvider);
            zzdn frameProvider = zzdj.zzb(new ArtificialStackFrames(23, null));
            component.zzh = frameProvider;
            zzal loader = new zzal(applicationHolder, primaryProvider);
            component.zzi = loader;
            zzaa aggregator = new zzaa(frameProvider, loader, primaryProvider);
            component.zzj = aggregator;
            zzdn secondaryProvider = (zzdn) component.zzd;
            zzdn downloadProvider = (zzdn) component.zzf;
            zzdn consentProvider = (zzdn) component.zzg;
            zzv consentInfo = new zzv(applicationHolder, secondaryProvider, primaryProvider, downloadProvider, consentProvider, aggregator, frameProvider);
            component.zzk = consentInfo;
            // The last provider wraps the consent info, so it must be created after zzk.
            component.zzl = zzdj.zzb(new zzaw(primaryProvider, consentInfo, downloadProvider, 7, 0));
            return component;
        }
        // A null Application throws IllegalStateException whose message is the class's canonical
        // name followed by " must be set".
        throw new IllegalStateException(String.valueOf(Application.class.getCanonicalName()).concat(" must be set"));
    }

    @Override
    public final void accept(GmsClient gmsClient, Object obj) {
        try {
            switch (this.$r8$classId) {
                case 0: {
                    zzy castClient = (zzy) gmsClient;
                    TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj;
                    zzah castService = (zzah) castClient.getService();
                    // The request comes from the zzbr held in the field, is written into a Parcel
                    // from the service and sent as code 18, then a second call with a fresh Parcel
                    // is sent as code 17.
                    zzbq request = ((zzbr) this.zza).zza;
                    Parcel data = castService.zza_4();
                    com.google.android.gms.internal.cast.zzc.zze(data, request);
                    castService.zzd(data, 18);
                    castService = (zzah) castClient.getService();
                    castService.zzd(castService.zza_4(), 17);
                    // The task completes with null once both calls have returned.
                    taskCompletionSource.setResult(null);
                    return;
                }
                case 23: {
                    zap telemetryClient = (zap) gmsClient;
                    TaskCompletionSource taskCompletionSource2 = (TaskCompletionSource) obj;
                    zai telemetryService = (zai) telemetryClient.getService();
                    TelemetryData telemetryData = (TelemetryData) this.zza;
                    Parcel obtain = Parcel.obtain();
                    // The interface token goes first so the remote side can check which interface
                    // the Parcel is for.
                    obtain.writeInterfaceToken(telemetryService.zab);
                    zac.zac(obtain, telemetryData);
                    try {
                        // Flag 1 is IBinder.FLAG_ONEWAY, so no reply Parcel is passed and the call
                        // does not wait for the remote side; the finally block recycles the Parcel
                        // even when transact throws.
                        telemetryService.zaa.transact(1, obtain, null, 1);
                    } finally {
                        obtain.recycle();
                    }
                    // The task completes as soon as the telemetry is sent, not when it has been
                    // handled remotely.
                    taskCompletionSource2.setResult(null);
                    return;
                }
                case 25: {
                    zzd appSetClient = (zzd) gmsClient;
                    TaskCompletionSource taskCompletionSource3 = (TaskCompletionSource) obj;
                    zzg appSetService = (zzg) appSetClient.getService();
                    // The task is not completed here; the zzo callback is given the task and
                    // receives the result through the binder written below.
                    zzo resultCallback = new zzo(taskCompletionSource3);
                    Parcel obtain2 = Parcel.obtain();
                    obtain2.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
                    obtain2.writeInt(1);
                    LifecycleKt.zzb(obtain2, LifecycleKt.zza(obtain2, 20293));
                    obtain2.writeStrongBinder(resultCallback);
                    Parcel obtain3 = Parcel.obtain();
                    try {
                        // A synchronous call with flags 0; readException turns a failure the
                        // service reports in the reply into an exception here, and both Parcels
                        // are recycled whatever happens.
                        appSetService.zza.transact(1, obtain2, obtain3, 0);
                        obtain3.readException();
                    } finally {
                        obtain2.recycle();
                        obtain3.recycle();
                    }
                    return;
                }
                default: {
                    zzfw mediaClient = (zzfw) gmsClient;
                    TaskCompletionSource taskCompletionSource4 = (TaskCompletionSource) obj;
                    // The command wraps the task, so its completion depends on the zzfd object
                    // rather than on this method; it is sent as code 2.
                    zzfd mediaCommand = new zzfd(taskCompletionSource4);
                    zzfq mediaService = (zzfq) mediaClient.getService();
                    Parcel data2 = mediaService.zza_4();
                    com.google.android.gms.internal.cast.zzc.zze(data2, mediaCommand);
                    mediaService.zzc(data2, 2);
                    return;
                }
            }
        } catch (Throwable undeclared) {
            // Any failure, checked or not, leaves unchanged through rethrow.
            throw rethrow(undeclared);
        }
    }

    /**
     * Handles removal of the item ids in iArr. For each callback with id 3, its target holds the
     * queue state: root is an LruCache of items keyed by item id, paraAttr is a SparseIntArray
     * from item id to position with -1 for unknown ids, and shapeViews is the ordered id list.
     * Each id is dropped from the cache and from the position map, and its position is collected.
     * Example: removing ids [7, 3] where 7 maps to 2 and 3 to 0 collects [2, 0], sorted to [0, 2].
     * Callbacks with other ids are skipped.
     */
    public final void zzh(int[] iArr) {
        nextCallback:
        for (RemoteMediaClient$Callback callback : (CopyOnWriteArrayList<RemoteMediaClient$Callback>) ((RemoteMediaClient) this.zza).zzj) {
            com.google.android.gms.cast.framework.zzt target = (com.google.android.gms.cast.framework.zzt) callback;
            switch (target.$r8$classId) {
                case 3:
                    ArrayList arrayList = new ArrayList();
                    for (int i : iArr) {
                        ((LruCache) ((WPLayouter) target.zza).root).remove(i);
                        int position = ((SparseIntArray) ((WPLayouter) target.zza).paraAttr).get(i, -1);
                        // An unknown id makes the target resync through zzo and moves on to the
                        // next callback; the cache and map entries already removed for earlier ids
                        // stay removed.
                        if (position == -1) {
                            ((WPLayouter) target.zza).zzo();
                            continue nextCallback;
                        }
                        ((SparseIntArray) ((WPLayouter) target.zza).paraAttr).delete(i);
                        arrayList.add(Integer.valueOf(position));
                    }
                    // An empty iArr collects nothing, so the list and the target's other hooks are
                    // left untouched.
                    if (!arrayList.isEmpty()) {
                        Collections.sort(arrayList);
                        ((WPLayouter) target.zza).zzx();
                        ((WPLayouter) target.zza).shapeViews.removeAll(CastUtils.zzd(iArr));
                        // zzk runs only after the ids are removed from shapeViews, so it sees the
                        // shortened list.
                        WPLayouter.zzk((WPLayouter) target.zza);
                        WPLayouter wPLayouter = (WPLayouter) target.zza;
                        CastUtils.zzf(arrayList);
                        synchronized ((Set) wPLayouter.hfTableLayout) {
                            Iterator iterator = ((Set) wPLayouter.hfTableLayout).iterator();
                            if (iterator.hasNext()) {
                                MapInfo$$ExternalSyntheticOutline0.m(iterator.next());
                                throw null;
                            }
                        }
                        ((WPLayouter) target.zza).zzu();
                        break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void zza(int i, long j) {
        ((zzi) this.zza).zzi.zzd(i, System.currentTimeMillis() - j);
    }

    @Override
    public final void zzb(long j, int i, String str) {
        ((zzi) this.zza).zzi.zzh(i, System.currentTimeMillis() - j, null, null, str);
    }

    @Override
    public final DataFetcher build(Uri uri) {
        // The stored ContentResolver opens the URI's stream; id 1 instances reach this through the
        // UriLoader built in build.
        return new StreamLocalUriFetcher((ContentResolver) this.zza, uri, 0);
    }

    @Override
    public final IControl getControl() {
        return (IControl) this.zza;
    }

    @Override
    public final int getUInt16() throws IOException {
        // Reads two bytes with the first as the high byte. Example: bytes 0x01 and 0x02 give 258.
        // Hitting the end of the stream at either byte throws.
        return (getUInt8() << 8) | getUInt8();
    }

    @Override
    public final short getUInt8() throws IOException {
        // InputStream.read returns 0 to 255 or -1, so any value that gets past the check fits in a
        // short without changing sign.
        int read = ((InputStream) this.zza).read();
        if (read != -1) {
            return (short) read;
        }
        throw new DefaultImageHeaderParser$Reader$EndOfFileException();
    }

    /**
     * Handles a reorder: arrayList is the new full id order, arrayList2 the ids that moved and i
     * the id they were placed before, with 0 meaning the end. Every moved id must already have a
     * position, or the target resyncs with zzo and the next callback is taken. On success the
     * target's list is set to arrayList itself, not a copy, so later changes to the caller's list
     * change the target's state.
     */
    public final void zzi(ArrayList arrayList, ArrayList arrayList2, int i) {
        nextCallback:
        for (RemoteMediaClient$Callback callback : (CopyOnWriteArrayList<RemoteMediaClient$Callback>) ((RemoteMediaClient) this.zza).zzj) {
            com.google.android.gms.cast.framework.zzt target = (com.google.android.gms.cast.framework.zzt) callback;
            switch (target.$r8$classId) {
                case 3:
                    ArrayList arrayList3 = new ArrayList();
                    if (i == 0) {
                        ((WPLayouter) target.zza).shapeViews.size();
                    } else if (arrayList2.isEmpty()) {
                        Logger logger = (Logger) ((WPLayouter) target.zza).docAttr;
                        Log.w(logger.zza, logger.zza("Received a Queue Reordered message with an empty reordered items IDs list.", new Object[0]));
                    } else if (((SparseIntArray) ((WPLayouter) target.zza).paraAttr).get(i, -1) == -1) {
                        ((SparseIntArray) ((WPLayouter) target.zza).paraAttr).get(((Integer) arrayList2.get(0)).intValue(), -1);
                    }
                    for (Integer itemId : (ArrayList<Integer>) arrayList2) {
                        int position = ((SparseIntArray) ((WPLayouter) target.zza).paraAttr).get(itemId.intValue(), -1);
                        if (position == -1) {
                            ((WPLayouter) target.zza).zzo();
                            continue nextCallback;
                        } else {
                            arrayList3.add(Integer.valueOf(position));
                        }
                    }
                    ((WPLayouter) target.zza).zzx();
                    ((WPLayouter) target.zza).shapeViews = arrayList;
                    // zzk runs after the new list is in place.
                    WPLayouter.zzk((WPLayouter) target.zza);
                    WPLayouter wPLayouter = (WPLayouter) target.zza;
                    synchronized ((Set) wPLayouter.hfTableLayout) {
                        Iterator iterator = ((Set) wPLayouter.hfTableLayout).iterator();
                        if (iterator.hasNext()) {
                            MapInfo$$ExternalSyntheticOutline0.m(iterator.next());
                            throw null;
                        }
                    }
                    ((WPLayouter) target.zza).zzu();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory multiModelLoaderFactory) {
        switch (this.$r8$classId) {
            case 1:
                return new UriLoader(this);
            default:
                return new MediaStoreFileLoader((Context) this.zza, 2);
        }
    }

    /**
     * Handles insertion of the ids in iArr before item i, where 0 appends them at the end of the
     * list. The position looked up for i is used directly as the insert index. Example: with list
     * [5, 6, 9] and 9 mapped to 2, inserting [7, 8] gives [5, 6, 7, 8, 9].
     */
    public final void zzf(int[] iArr, int i) {
        for (RemoteMediaClient$Callback callback : (CopyOnWriteArrayList<RemoteMediaClient$Callback>) ((RemoteMediaClient) this.zza).zzj) {
            com.google.android.gms.cast.framework.zzt target = (com.google.android.gms.cast.framework.zzt) callback;
            switch (target.$r8$classId) {
                case 3:
                    int position = i == 0 ? ((WPLayouter) target.zza).shapeViews.size() : ((SparseIntArray) ((WPLayouter) target.zza).paraAttr).get(i, -1);
                    // If i is not known the target resyncs through zzo, and this callback gets no
                    // insertion.
                    if (position == -1) {
                        ((WPLayouter) target.zza).zzo();
                        break;
                    } else {
                        ((WPLayouter) target.zza).zzx();
                        ((WPLayouter) target.zza).shapeViews.addAll(position, CastUtils.zzd(iArr));
                        // zzk runs only after the new ids are in the list.
                        WPLayouter.zzk((WPLayouter) target.zza);
                        WPLayouter wPLayouter = (WPLayouter) target.zza;
                        synchronized ((Set) wPLayouter.hfTableLayout) {
                            Iterator iterator = ((Set) wPLayouter.hfTableLayout).iterator();
                            if (iterator.hasNext()) {
                                MapInfo$$ExternalSyntheticOutline0.m(iterator.next());
                                throw null;
                            }
                        }
                        ((WPLayouter) target.zza).zzu();
                        break;
                    }
                default:
                    break;
            }
        }
    }

    public final void zza$3() {
        // The callbacks are visited only when the zzi collection is empty.
        Iterator iterator = ((RemoteMediaClient) this.zza).zzi.iterator();
        if (iterator.hasNext()) {
            MapInfo$$ExternalSyntheticOutline0.m(iterator.next());
            throw null;
        }
        for (RemoteMediaClient$Callback callback : (CopyOnWriteArrayList<RemoteMediaClient$Callback>) ((RemoteMediaClient) this.zza).zzj) {
            com.google.android.gms.cast.framework.zzt target = (com.google.android.gms.cast.framework.zzt) callback;
            switch (target.$r8$classId) {
                // Only callbacks with id 2 react, by calling zzl on their zzu target.
                case 2:
                    ((zzu) target.zza).zzl();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Replaces the whole queue with the ids in iArr. If the target's list already equals the new
     * ids, nothing happens, so a repeated identical update keeps the cached items. Otherwise the
     * cached items and the list named doc are cleared before the new list is set, then zzk, zzv
     * and zzu run in that order.
     */
    public final void zze(int[] iArr) {
        for (RemoteMediaClient$Callback callback : (CopyOnWriteArrayList<RemoteMediaClient$Callback>) ((RemoteMediaClient) this.zza).zzj) {
            com.google.android.gms.cast.framework.zzt target = (com.google.android.gms.cast.framework.zzt) callback;
            switch (target.$r8$classId) {
                case 3:
                    WPLayouter wPLayouter = (WPLayouter) target.zza;
                    ArrayList itemIds = CastUtils.zzd(iArr);
                    if (!wPLayouter.shapeViews.equals(itemIds)) {
                        wPLayouter.zzx();
                        ((LruCache) wPLayouter.root).evictAll();
                        ((List) wPLayouter.doc).clear();
                        wPLayouter.shapeViews = itemIds;
                        WPLayouter.zzk(wPLayouter);
                        wPLayouter.zzv();
                        wPLayouter.zzu();
                        break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Handles updates to the items with the ids in iArr: their cached entries are dropped so they
     * will be fetched again, while the list and position map keep them. Positions are collected in
     * ascending order and passed to CastUtils.zzf before WPLayouter.zzh runs. An unknown id makes
     * the target resync with zzo and skips the rest for that callback. An empty iArr still runs
     * zzx, zzh and zzu.
     */
    public final void zzj(int[] iArr) {
        nextCallback:
        for (RemoteMediaClient$Callback callback : (CopyOnWriteArrayList<RemoteMediaClient$Callback>) ((RemoteMediaClient) this.zza).zzj) {
            com.google.android.gms.cast.framework.zzt target = (com.google.android.gms.cast.framework.zzt) callback;
            switch (target.$r8$classId) {
                case 3:
                    ArrayList arrayList = new ArrayList();
                    int i = 0;
                    while (i < iArr.length) {
                        int itemId = iArr[i];
                        ((LruCache) ((WPLayouter) target.zza).root).remove(itemId);
                        int position = ((SparseIntArray) ((WPLayouter) target.zza).paraAttr).get(itemId, -1);
                        if (position == -1) {
                            ((WPLayouter) target.zza).zzo();
                            continue nextCallback;
                        }
                        arrayList.add(Integer.valueOf(position));
                        i++;
                    }
                    Collections.sort(arrayList);
                    ((WPLayouter) target.zza).zzx();
                    WPLayouter wPLayouter = (WPLayouter) target.zza;
                    CastUtils.zzf(arrayList);
                    WPLayouter.zzh(wPLayouter);
                    ((WPLayouter) target.zza).zzu();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Stores received items in the cache keyed by their zzc id and collects the positions to
     * refresh. A HashSet drops duplicates, so an item that is also waiting in the doc list counts
     * once. Example: items at positions 4 and 1, plus waiting ids at positions 1 and 6, give [1,
     * 4, 6]. An unknown item id makes the target resync with zzo and leaves doc uncleared, while
     * items already put in the cache stay there.
     */
    public final void zzg(MediaQueueItem[] mediaQueueItemArr) {
        nextCallback:
        for (RemoteMediaClient$Callback callback : (CopyOnWriteArrayList<RemoteMediaClient$Callback>) ((RemoteMediaClient) this.zza).zzj) {
            com.google.android.gms.cast.framework.zzt target = (com.google.android.gms.cast.framework.zzt) callback;
            switch (target.$r8$classId) {
                case 3:
                    HashSet hashSet = new HashSet();
                    for (int i = 0; i < mediaQueueItemArr.length; i++) {
                        MediaQueueItem mediaQueueItem = mediaQueueItemArr[i];
                        int itemId = mediaQueueItem.zzc;
                        ((LruCache) ((WPLayouter) target.zza).root).put(itemId, mediaQueueItem);
                        int position = ((SparseIntArray) ((WPLayouter) target.zza).paraAttr).get(itemId, -1);
                        if (position == -1) {
                            ((WPLayouter) target.zza).zzo();
                            continue nextCallback;
                        }
                        hashSet.add(Integer.valueOf(position));
                    }
                    for (Integer pendingId : (List<Integer>) ((WPLayouter) target.zza).doc) {
                        int pendingPosition = ((SparseIntArray) ((WPLayouter) target.zza).paraAttr).get(pendingId.intValue(), -1);
                        // Waiting ids that no longer have a position are left out without a
                        // resync.
                        if (pendingPosition != -1) {
                            hashSet.add(Integer.valueOf(pendingPosition));
                        }
                    }
                    ((List) ((WPLayouter) target.zza).doc).clear();
                    ArrayList arrayList = new ArrayList(hashSet);
                    Collections.sort(arrayList);
                    ((WPLayouter) target.zza).zzx();
                    CastUtils.zzf(arrayList);
                    WPLayouter.zzh((WPLayouter) target.zza);
                    ((WPLayouter) target.zza).zzu();
                    break;
                default:
                    break;
            }
        }
    }

    public final void zzn$1() {
        // Throws NullPointerException when no client is stored, and otherwise has no effect.
        RemoteMediaClient remoteMediaClient = (RemoteMediaClient) this.zza;
        Logger logger = RemoteMediaClient.zza;
        remoteMediaClient.getClass();
    }

    public final void zza(zzfro overlayEvent) {
        Retrofit$Builder builder = (Retrofit$Builder) this.zza;
        builder.getClass();
        String str = overlayEvent.zzb;
        // A non-empty zzb is kept in callFactory unless the zzjk flag reads true; unboxing a null
        // flag value would throw NullPointerException.
        if (!TextUtils.isEmpty(str)) {
            zzbis flag = zzbjg.zzjk;
            if (!(Boolean) com.google.android.gms.ads.internal.client.zzba.zza.zzd.zzb(flag)) {
                builder.callFactory = str;
            }
        }
        HashMap params;
        int i = overlayEvent.zza;
        // Maps event codes to notifications sent through builder.zze: 8152, 8153 and 8155 send
        // opened, clicked and close events with empty parameters, and any code not listed is
        // ignored.
        switch (i) {
            case 8152:
                params = new HashMap();
                builder.zze("onLMDOverlayOpened", params);
                return;
            case 8153:
                params = new HashMap();
                builder.zze("onLMDOverlayClicked", params);
                return;
            case 8155:
                params = new HashMap();
                builder.zze("onLMDOverlayClose", params);
                return;
            case 8157:
                // Code 8157 sends nothing and instead clears callFactory and baseUrl and resets
                // validateEagerly.
                builder.callFactory = null;
                builder.baseUrl = null;
                builder.validateEagerly = false;
                return;
            case 8160:
            case 8161:
            case 8162:
                params = new HashMap();
                // The three failure codes share one event, with the code as the "error" value; for
                // example, 8161 sends "8161".
                params.put("error", String.valueOf(i));
                builder.zze("onLMDOverlayFailedToOpen", params);
                return;
            default:
                return;
        }
    }

    public final void draw(Canvas canvas) {
        PaintKit.pk.getPaint().getColor();
        canvas.save();
        ((SheetView) this.zza).getClass();
        throw null;
    }

    public final void drawSlide(Canvas canvas, PGModel pGModel, PGEditor pGEditor, float f, HashMap hashMap) {
        synchronized (this) {
            pGModel.getClass();
            throw null;
        }
    }
}
