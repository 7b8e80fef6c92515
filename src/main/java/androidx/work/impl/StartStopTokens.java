/*
 * Holds two untyped slots, lock and runs, plus a classId chosen by the constructor, and each
 * method casts those slots to the types its own use needs. One kind is a map of StartStopToken
 * values keyed by WorkGenerationalId, guarded by the lock object. Others parse ad sizes from XML
 * attributes, look up strings by name, read values through a registered content observer, create
 * closed-caption tracks, or forward CardView padding. Still others set up a language identifier,
 * run two ordered rule maps over an event, or encode a logging event as JSON or protobuf. A method
 * works only on an instance whose constructor filled the slots with the types that method casts
 * them to.
 */
package androidx.work.impl;

import ai.onnxruntime.MapInfo$$ExternalSyntheticOutline0;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.ContentObserver;
import android.os.Binder;
import android.os.Handler;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import androidx.cardview.widget.CardView;
import androidx.emoji2.text.MetadataRepo;
import androidx.fragment.app.FragmentStore;
import androidx.lifecycle.LifecycleKt;
import androidx.media3.common.Format;
import androidx.media3.common.Format$Builder;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayerImpl$ComponentListener;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.ui.PlayerView$$ExternalSyntheticLambda1;
import androidx.work.impl.model.WorkGenerationalId;

import coil.ComponentRegistry;
import coil.memory.RealMemoryCache;
import coil.util._Logs;

import com.android.billingclient.api.zzaw;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.R$styleable;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.query.zza;
import com.google.android.gms.cast.internal.zzak;
import com.google.android.gms.cast.internal.zzk;
import com.google.android.gms.cast.internal.zzo;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.LibraryVersion;
import com.google.android.gms.internal.ads.zzaim;
import com.google.android.gms.internal.ads.zzake;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.cast.zzc;
import com.google.android.gms.internal.measurement.zzad;
import com.google.android.gms.internal.measurement.zzai;
import com.google.android.gms.internal.measurement.zzaq;
import com.google.android.gms.internal.measurement.zzar;
import com.google.android.gms.internal.measurement.zzgi;
import com.google.android.gms.internal.measurement.zzgs;
import com.google.android.gms.internal.measurement.zzhb;
import com.google.android.gms.internal.measurement.zzhe;
import com.google.android.gms.internal.measurement.zzjc$zza;
import com.google.android.gms.internal.measurement.zzn;
import com.google.android.gms.internal.mlkit_language_id_common.zzhv;
import com.google.android.gms.internal.mlkit_language_id_common.zzjc;
import com.google.android.gms.internal.mlkit_language_id_common.zzlc;
import com.google.android.gms.internal.mlkit_translate.zzdx;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzafx;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzaga;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzaho;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzajq;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzkl;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzms;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzt;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.zzw;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import com.google.firebase.encoders.proto.ProtobufEncoder;
import com.google.mlkit.common.sdkinternal.MLTaskExecutor;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.common.sdkinternal.zzh;
import com.google.mlkit.nl.languageid.LanguageIdentificationOptions;
import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl;
import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl$Factory;
import com.google.mlkit.nl.languageid.internal.zzg;
import com.orhanobut.hawk.Hawk;
import com.tom_roush.fontbox.type1.Type1Lexer;

import gyoom.hammel.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.CollectionsKt___CollectionsKt;

/**
 * Which constructor ran decides which of the implemented interfaces and public methods can be
 * called without a ClassCastException.
 */
public final class StartStopTokens implements zzhb, CustomEventBannerListener, RemoteCall, zzajq {
    /**
     * unregisterObserver reads this shared instance, unregisters its observer and then clears the
     * reference.
     */
    public static StartStopTokens instance;
    /**
     * Selects behaviour in the constructors that switch on it and in toString; 11 and 25 give
     * custom text there.
     */
    public int classId;
    /**
     * Despite its name, this holds whatever the constructor passed: a Context, Resources, a
     * Handler, a List, a TreeMap, a FragmentStore or a monitor object.
     */
    public Object lock;
    /**
     * The partner slot to lock, such as the token map, a TrackOutput array, the CardView, the ad
     * unit id or the event data builder.
     */
    public Object runs;

    /**
     * For classId 22 this keeps Resources and a package name for getString; any other id registers
     * a content observer for zza and unregisterObserver.
     */
    public StartStopTokens(Context context, int i) {
        classId = i;
        if (i != 22) {
            this.lock = context;
            this.runs = new zzhe(null);
            // Passing true for notifyForDescendants means changes under any child of the watched
            // URI also reach the observer.
            context.getContentResolver().registerContentObserver(zzgi.zza, true, (ContentObserver) this.runs);
            return;
        }
        _Logs.checkNotNull(context);
        Resources resource = context.getResources();
        this.lock = resource;
        // The package that owns this resource id becomes the package getString searches, so names
        // resolve in that package and not in the caller's.
        this.runs = resource.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    /**
     * Reads the ad attributes: exactly one of adSize (index 0) or supportedAdSizes (index 1) must
     * be set, and adUnitId (index 2) is required.
     */
    public StartStopTokens(Context context, AttributeSet attributeSet) {
        classId = 18;
        TypedArray obtainAttributes = context.getResources().obtainAttributes(attributeSet, R$styleable.AdsAttrs);
        String adSize = obtainAttributes.getString(0);
        String supportedAdSizes = obtainAttributes.getString(1);
        boolean hasAdSize = !TextUtils.isEmpty(adSize);
        boolean hasSupportedAdSizes = !TextUtils.isEmpty(supportedAdSizes);
        // With only adSize set, it is parsed; with only supportedAdSizes set, that is parsed; with
        // both or neither set, the code throws.
        if (hasAdSize && !hasSupportedAdSizes) {
            this.lock = parseAdSizes(adSize);
        } else {
            if (hasAdSize || !hasSupportedAdSizes) {
                // The TypedArray is recycled before either exception is thrown, so the failure
                // path also returns it.
                obtainAttributes.recycle();
                if (hasAdSize) {
                    throw new IllegalArgumentException("Either XML attribute \"adSize\" or XML attribute \"supportedAdSizes\" should be specified, but not both.");
                }
                throw new IllegalArgumentException("Required XML attribute \"adSize\" was missing.");
            }
            this.lock = parseAdSizes(supportedAdSizes);
        }
        // The ad unit id is read before the final recycle, because a TypedArray must not be read
        // after it is recycled.
        this.runs = obtainAttributes.getString(2);
        obtainAttributes.recycle();
        if (TextUtils.isEmpty((String) this.runs)) {
            throw new IllegalArgumentException("Required XML attribute \"adUnitId\" was missing.");
        }
    }

    /**
     * Keeps the Handler and the listener that videoSizeChanged posts to.
     */
    public StartStopTokens(Handler handler, ExoPlayerImpl$ComponentListener listener) {
        classId = 4;
        this.lock = handler;
        this.runs = listener;
    }

    /**
     * The FragmentStore in lock and the zzake data in runs are the state that zzb, zzc, zzd and
     * zze then read or replace.
     */
    public StartStopTokens(FragmentStore fragmentStore) {
        classId = 27;
        this.runs = new zzake();
        this.lock = fragmentStore;
        zzt.zza$38();
    }

    public StartStopTokens(CardView cardView) {
        classId = 2;
        this.runs = cardView;
    }

    /**
     * Takes lock first, then runs; the next constructor takes the same two values in the opposite
     * order.
     */
    public StartStopTokens(Object lock, int i, Object runs) {
        classId = i;
        this.lock = lock;
        this.runs = runs;
    }

    public StartStopTokens(Object runs, Object lock, int i) {
        classId = i;
        this.lock = lock;
        this.runs = runs;
    }

    /**
     * Makes one empty TrackOutput slot per caption Format; createTracks fills each slot at the
     * matching index.
     */
    public StartStopTokens(List list) {
        classId = 5;
        this.lock = list;
        this.runs = new TrackOutput[list.size()];
    }

    /**
     * Leaves lock and runs null, so any method that dereferences them would fail until something
     * assigns them.
     */
    public StartStopTokens(int i, Object obj) {
        this.classId = i;
    }

    /**
     * For id 24 a 10-byte buffer is shared between runs and the zzjc$zza writer in lock; any other
     * id gets a list and a map, each with initial capacity 10.
     */
    public StartStopTokens(int i, int i1) {
        this.classId = i;
        if (i != 24) {
            this.lock = new ArrayList(10);
            this.runs = new HashMap(10);
            return;
        }
        byte[] buffer = new byte[10];
        this.runs = buffer;
        this.lock = new zzjc$zza(buffer, 10);
    }

    /**
     * Ids 1, 3, 13, 14 and 23 get special setup; any other id gets a plain monitor object and an
     * insertion-ordered map, the layout used by both remove methods.
     */
    public StartStopTokens(int i) {
        this.classId = i;
        switch (i) {
            case 1:
                this.lock = null;
                this.runs = null;
                return;
            case 17:
                return;
            case 23:
                // applyRules runs the rules in lock first and those in runs second, each in
                // ascending key order because both maps are TreeMaps.
                this.lock = new TreeMap();
                this.runs = new TreeMap();
                return;
            case 3:
                this.runs = new HashMap();
                return;
            case 13:
                this.lock = new ArrayList(10);
                this.runs = new HashMap(10);
                return;
            case 14:
                // Sets up the on-device language identifier.
                Float threshold = 0.3f;
                LanguageIdentificationOptions languageIdentificationOptions = new LanguageIdentificationOptions(threshold, null);
                this.runs = languageIdentificationOptions;
                LanguageIdentifierImpl$Factory languageIdentifierImpl$Factory = (LanguageIdentifierImpl$Factory) MlKitContext.getInstance().get(LanguageIdentifierImpl$Factory.class);
                zzg identifierTask = languageIdentifierImpl$Factory.zzb;
                Executor executorToUse = languageIdentifierImpl$Factory.zzc.getExecutorToUse(null);
                zzlc logger = languageIdentifierImpl$Factory.zza;
                LanguageIdentifierImpl languageIdentifierImpl = new LanguageIdentifierImpl(languageIdentificationOptions, identifierTask, logger, executorToUse);
                ComponentRegistry builder = new ComponentRegistry();
                // The builder gathers the identifier's state and the threshold options into the
                // creation event that is logged below.
                builder.fetchers = languageIdentifierImpl.zzg;
                RealMemoryCache innerBuilder = new RealMemoryCache();
                innerBuilder.weakMemoryCache = LanguageIdentifierImpl.zzf(threshold);
                builder.decoders = new zzjc(innerBuilder);
                Type1Lexer type1Lexer = new Type1Lexer(builder, 1);
                zzhv eventType = zzhv.ON_DEVICE_LANGUAGE_IDENTIFICATION_CREATE;
                zzw versionTask = logger.zzg;
                // Uses the version from the logger's task when that task succeeded, and otherwise
                // falls back to the version LibraryVersion reports.
                String str = versionTask.isSuccessful() ? (String) versionTask.getResult() : LibraryVersion.zzb.getVersion(logger.zzi);
                // Reading the field makes sure MLTaskExecutor is loaded.
                Object unused = MLTaskExecutor.zza;
                // The creation event is handed to an executor, so logging does not run on the
                // caller's thread.
                zzh.INSTANCE.execute(new zza(logger, type1Lexer, eventType, str, 13));
                AtomicInteger atomicInteger = (AtomicInteger) ((zzg) languageIdentifierImpl.zze.get()).stmt$delegate;
                // Increments the counter reached through the identifier's zze field once for this
                // new instance.
                atomicInteger.incrementAndGet();
                this.lock = languageIdentifierImpl;
                return;
            default:
                this.lock = new Object();
                this.runs = new LinkedHashMap();
                return;
        }
    }

    /**
     * The method-level lock and the inner block both use the class monitor; the inner block just
     * re-enters it.
     */
    public static synchronized void unregisterObserver() {
        synchronized (StartStopTokens.class) {
            StartStopTokens startStopTokens = instance;
            // Unregisters only when an instance exists and both its Context and its observer are
            // set; otherwise it just clears the reference.
            if (startStopTokens != null && startStopTokens.lock != null && startStopTokens.runs != null) {
                ((Context) startStopTokens.lock).getContentResolver().unregisterContentObserver((ContentObserver) instance.runs);
            }
            instance = null;
        }
    }

    @Override
    public final void accept(GmsClient gmsClient, Object obj) {
        // The callback wraps the task source, so the remote reply completes the caller's Task.
        BaseGmsClient client = (zzo) gmsClient;
        TaskCompletionSource source = (TaskCompletionSource) obj;
        zzk callback = new zzk(source, 1);
        zaa service = (zzak) client.getService();
        String[] names = (String[]) this.runs;
        // The callback is written before the names, and the parcel is then sent with code 6; the
        // receiving side reads the fields in this same order.
        Parcel parcel = service.zza_4();
        zzc.zze(parcel, callback);
        parcel.writeStringArray(names);
        service.zzd(parcel, 6);
    }

    /**
     * Creates one track per stored caption Format, taking each track id from idGenerator, and
     * keeps the new TrackOutput at the same index as its Format.
     */
    public final void createTracks(ExtractorOutput extractorOutput, zzaim idGenerator) {
        TrackOutput[] trackOutputArr = (TrackOutput[]) this.runs;
        for (int i = 0; i < trackOutputArr.length; i++) {
            // The id must be advanced and checked before track reads idGenerator.zzd; otherwise
            // two tracks could get the same id.
            idGenerator.generateNewId();
            idGenerator.maybeThrowUninitializedError();
            TrackOutput track = extractorOutput.track(idGenerator.zzd, 3);
            Format format = (Format) ((List) this.lock).get(i);
            String str = format.sampleMimeType;
            // Only the CEA-608 and CEA-708 MIME types pass; any other type, or null, fails this
            // check.
            LifecycleKt.checkArgument("Invalid closed caption MIME type provided: " + str, "application/cea-608".equals(str) || "application/cea-708".equals(str));
            String str2 = format.id;
            // A Format without its own id takes the generator's current id string instead.
            if (str2 == null) {
                idGenerator.maybeThrowUninitializedError();
                str2 = idGenerator.zze;
            }
            Format$Builder builder = new Format$Builder();
            builder.id = str2;
            // Only the id, MIME type, selection flags, language, accessibility channel and
            // initialization data are copied into the output format.
            builder.sampleMimeType = MimeTypes.normalizeMimeType(str);
            builder.selectionFlags = format.selectionFlags;
            builder.language = format.language;
            builder.accessibilityChannel = format.accessibilityChannel;
            builder.initializationData = format.initializationData;
            track.format(new Format(builder));
            trackOutputArr[i] = track;
        }
    }

    public final boolean getPreventCornerOverlap() {
        return ((CardView) this.runs).getPreventCornerOverlap();
    }

    /**
     * The first call copies runs into an unmodifiable map and caches it in lock; later calls
     * return that same cached map until lock is reset to null.
     */
    public final synchronized Map getSnapshot() {
        if (((Map) this.lock) == null) {
            this.lock = Collections.unmodifiableMap(new HashMap((Map) this.runs));
        }
        return (Map) this.lock;
    }

    /**
     * Looks the name up as a string resource in the stored package; getIdentifier returns 0 when
     * nothing matches, and then this returns null instead of throwing.
     */
    public final String getString(String str) {
        String str2 = (String) this.runs;
        Resources resources = (Resources) this.lock;
        int identifier = resources.getIdentifier(str, "string", str2);
        if (identifier == 0) {
            return null;
        }
        return resources.getString(identifier);
    }

    /**
     * With no pool this allocates a new array of exactly i bytes; with a pool it asks LruArrayPool
     * for a byte array for size i.
     */
    public final byte[] obtainByteArray(int i) {
        LruArrayPool lruArrayPool = (LruArrayPool) this.runs;
        if (lruArrayPool == null) {
            return new byte[i];
        }
        return (byte[]) lruArrayPool.get(i, byte[].class);
    }

    /**
     * Removes and returns the token for this exact id, or null if there is none; the map is
     * changed only while holding lock.
     */
    public final StartStopToken remove(WorkGenerationalId workGenerationalId) {
        StartStopToken startStopToken;
        Hawk.checkNotNullParameter(workGenerationalId, "id");
        synchronized (this.lock) {
            startStopToken = (StartStopToken) ((Map) this.runs).remove(workGenerationalId);
        }
        return startStopToken;
    }

    /**
     * The shadow insets are stored, then each side's padding becomes shadow plus content padding;
     * for example, a shadow of 4 and content padding of 8 on the left give a left padding of 12.
     */
    public final void setShadowPadding(int i, int i2, int i3, int i4) {
        ((CardView) this.runs).mShadowBounds.set(i, i2, i3, i4);
        CardView cardView = (CardView) this.runs;
        CardView.access$001(cardView, i + cardView.mContentPadding.left, i2 + ((CardView) this.runs).mContentPadding.top, i3 + ((CardView) this.runs).mContentPadding.right, i4 + ((CardView) this.runs).mContentPadding.bottom);
    }

    @Override
    public final String toString() {
        switch (this.classId) {
            case 11:
                // With lock "a" and runs "(b)", this returns "<!ELEMENT a (b)>".
                StringBuilder sb = new StringBuilder("<!ELEMENT ");
                sb.append((String) this.lock);
                sb.append(" ");
                return MapInfo$$ExternalSyntheticOutline0.m(sb, (String) this.runs, ">");
            case 25:
                // Produces "Factory[typeHierarchy=" followed by the class, then ",adapter=" and
                // the adapter, and a closing bracket.
                StringBuilder sb2 = new StringBuilder("Factory[typeHierarchy=");
                MapInfo$$ExternalSyntheticOutline0.m((Class) this.lock, sb2, ",adapter=");
                sb2.append((zzdx) this.runs);
                sb2.append("]");
                return sb2.toString();
            default:
                return super.toString();
        }
    }

    /**
     * The size change is posted to the handler's thread; with no handler it is dropped.
     */
    public final void videoSizeChanged(VideoSize videoSize) {
        if (((Handler) this.lock) != null) {
            ((Handler) this.lock).post(new PlayerView$$ExternalSyntheticLambda1(this, 14, videoSize));
        }
    }

    @Override
    public final int zza_4() {
        return 0;
    }

    /**
     * Sets the store's active value and returns this, so calls can be chained.
     */
    @Override
    public final zzajq zzb(zzafx active) {
        ((FragmentStore) this.lock).mActive = active;
        return this;
    }

    @Override
    public final zzajq zzc(zzake data) {
        // Replaces the data object that zze will next fill in and wrap.
        this.runs = data;
        return this;
    }

    /**
     * Returns the zzd string of the current added object, or "NA" when there is no such object or
     * its string is null or empty.
     */
    @Override
    public final String zzd() {
        FragmentStore fragmentStore = (FragmentStore) this.lock;
        zzaho added = (zzaho) fragmentStore.mAdded;
        if (added != null) {
            // Reading the field makes sure zzkl is loaded.
            int classInit = zzkl.$r8$clinit;
            String str = added.zzd;
            if (str != null && !str.isEmpty()) {
                return str;
            }
        }
        return "NA";
    }

    @Override
    public final byte[] zze(int i) {
        zzake data = (zzake) this.runs;
        // i ^ 1 equals 1 only when i is 0, so this flag is true for JSON (i = 0) and false
        // otherwise; for i = 1, 1 ^ 1 is 0, giving false.
        data.zzi = 1 == (i ^ 1);
        data.zzg = Boolean.FALSE;
        FragmentStore fragmentStore = (FragmentStore) this.lock;
        // The store's added object is replaced before encoding, so both the encoded event and
        // later zzd calls see this new data.
        fragmentStore.mAdded = new zzaho(data);
        try {
            zzt.zza$38();
            zzt config = zzt.zza$1;
            if (i == 0) {
                zzaga logEvent = new zzaga((FragmentStore) this.lock);
                JsonDataEncoderBuilder builder = new JsonDataEncoderBuilder();
                config.configure(builder);
                // Null fields are left out of the JSON instead of being written as null.
                builder.ignoreNullValues = true;
                return builder.build().encode(logEvent).getBytes("utf-8");
            }
            zzaga logEvent = new zzaga((FragmentStore) this.lock);
            zzms protoBuilder = new zzms();
            config.configure(protoBuilder);
            // Any i other than 0 takes this protobuf path; the encoder gets copies of the
            // configured encoder maps.
            return new ProtobufEncoder(new HashMap<>(protoBuilder.zzc), new HashMap<>(protoBuilder.zzd), protoBuilder.zze, 1).zza(logEvent);
        } catch (UnsupportedEncodingException e) {
            // The checked encoding exception is rethrown as an unchecked exception that keeps the
            // cause.
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
        }
    }

    /**
     * Splits on commas with any whitespace around them; each part is either WIDTHxHEIGHT or a
     * named size, so "320x50, BANNER" gives AdSize(320, 50) followed by BANNER.
     */
    public static AdSize[] parseAdSizes(String str) {
        String[] split = str.split("\\s*,\\s*");
        int length = split.length;
        AdSize[] adSizeArr = new AdSize[length];
        for (int i = 0; i < split.length; i++) {
            String trim = split[i].trim();
            if (trim.matches("^(\\d+|FULL_WIDTH)\\s*[xX]\\s*(\\d+|AUTO_HEIGHT)$")) {
                String[] dimensions = trim.split("[xX]");
                dimensions[0] = dimensions[0].trim();
                dimensions[1] = dimensions[1].trim();
                try {
                    // FULL_WIDTH maps to width -1 and AUTO_HEIGHT to height -2 in place of a pixel
                    // count.
                    int width = "FULL_WIDTH".equals(dimensions[0]) ? -1 : Integer.parseInt(dimensions[0]);
                    int height = "AUTO_HEIGHT".equals(dimensions[1]) ? -2 : Integer.parseInt(dimensions[1]);
                    adSizeArr[i] = new AdSize(width, height);
                } catch (NumberFormatException unused) {
                    throw new IllegalArgumentException("Could not parse XML attribute \"adSize\": ".concat(trim));
                }
            } else if ("BANNER".equals(trim)) {
                adSizeArr[i] = AdSize.BANNER;
            } else if ("LARGE_BANNER".equals(trim)) {
                adSizeArr[i] = AdSize.LARGE_BANNER;
            } else if ("FULL_BANNER".equals(trim)) {
                adSizeArr[i] = AdSize.FULL_BANNER;
            } else if ("LEADERBOARD".equals(trim)) {
                adSizeArr[i] = AdSize.LEADERBOARD;
            } else if ("MEDIUM_RECTANGLE".equals(trim)) {
                adSizeArr[i] = AdSize.MEDIUM_RECTANGLE;
            } else if ("SMART_BANNER".equals(trim)) {
                adSizeArr[i] = AdSize.SMART_BANNER;
            } else if ("WIDE_SKYSCRAPER".equals(trim)) {
                adSizeArr[i] = AdSize.WIDE_SKYSCRAPER;
            } else if ("FLUID".equals(trim)) {
                adSizeArr[i] = AdSize.FLUID;
            } else if ("ICON".equals(trim)) {
                adSizeArr[i] = AdSize.zza;
            } else {
                // An unknown name fails the whole attribute; there is no skipping of bad entries.
                throw new IllegalArgumentException("Could not parse XML attribute \"adSize\": ".concat(trim));
            }
        }
        // Input such as "," splits into zero parts, because trailing empty strings are dropped,
        // and falls through to the error below.
        if (length != 0) {
            return adSizeArr;
        }
        throw new IllegalArgumentException("Could not parse XML attribute \"adSize\": ".concat(str));
    }

    /**
     * Removes every token whose key has the given workSpecId and returns their values in map
     * order; if nothing matches, the result is an empty list.
     */
    public final List remove(String str) {
        List list;
        Hawk.checkNotNullParameter(str, "workSpecId");
        synchronized (this.lock) {
            Map map = (Map) this.runs;
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            // Matches are first copied into a separate map, so the token map is not changed while
            // its entry set is being iterated.
            Iterator it = ((Set) map.entrySet()).iterator();
            while (true) {
                boolean z = true;
                if (!it.hasNext()) {
                    break;
                }
                Map.Entry entry = (Map.Entry) it.next();
                if (!Hawk.areEqual(((WorkGenerationalId) entry.getKey()).workSpecId, str)) {
                    z = false;
                }
                if (z) {
                    linkedHashMap.put(entry.getKey(), entry.getValue());
                }
            }
            for (WorkGenerationalId workGenerationalId : (Set<WorkGenerationalId>) linkedHashMap.keySet()) {
                ((Map) this.runs).remove(workGenerationalId);
            }
            list = CollectionsKt___CollectionsKt.toList((Iterable) linkedHashMap.values());
        }
        return list;
    }

    /**
     * Returns null without reading when there is no Context or when zzgs.zzc rejects it; read
     * failures are logged and also give null.
     */
    @Override
    public final Object zza(String str) {
        RuntimeException e;
        Context context = (Context) this.lock;
        String str2 = null;
        if (context == null) {
            return null;
        }
        if (!zzgs.zzc(context)) {
            return null;
        }
        try {
            // The reader is handed this instance and the key; it is called at most twice below.
            zzaw reader = new zzaw(this, 23, str);
            try {
                return (String) reader.zza();
            } catch (SecurityException unused) {
                // A SecurityException causes one retry under this process's own identity, and the
                // finally block restores the caller's identity even if the retry fails.
                long clearCallingIdentity = Binder.clearCallingIdentity();
                try {
                    return (String) reader.zza();
                } finally {
                    Binder.restoreCallingIdentity(clearCallingIdentity);
                }
            }
        } catch (IllegalStateException e2) {
            e = e2;
            Log.e("GservicesLoader", "Unable to read GServices for: " + str, e);
            return str2;
        } catch (SecurityException e3) {
            e = e3;
            Log.e("GservicesLoader", "Unable to read GServices for: " + str, e);
            return str2;
        } catch (NullPointerException e4) {
            e = e4;
            Log.e("GservicesLoader", "Unable to read GServices for: " + str, e);
            return str2;
        }
    }

    /**
     * Runs each rule in lock against the event; a rule whose result is not a zzai, or is one that
     * zzg.zzb maps to 2, has its changes to event.zzb undone.
     */
    public final void applyRules(MetadataRepo metadataRepo, com.google.android.gms.cast.zzaw event) {
        zzn eventWrapper = new zzn(event);
        Iterator it = ((Set) ((TreeMap) this.lock).keySet()).iterator();
        while (it.hasNext()) {
            int intValue = ((Integer) it.next()).intValue();
            // The data is cloned before each rule runs, so there is an earlier state to restore.
            zzad snapshot = (zzad) ((zzad) event.zzb).clone();
            zzaq result = ((zzar) ((TreeMap) this.lock).get(Integer.valueOf(intValue))).zza(metadataRepo, Collections.singletonList(eventWrapper));
            // The -1 default marks a result that is not a zzai; such results are also rolled back.
            int i = -1;
            if (result instanceof zzai) {
                i = com.google.android.gms.internal.measurement.zzg.zzb(result.zze().doubleValue());
            }
            if (i == 2 || i == -1) {
                event.zzb = snapshot;
            }
        }
        // Rules in runs are applied without any snapshot or rollback, and their results are
        // computed but not kept.
        Iterator it2 = ((Set) ((TreeMap) this.runs).keySet()).iterator();
        while (it2.hasNext()) {
            zzaq ruleResult = ((zzar) ((TreeMap) this.runs).get(Integer.valueOf(((Integer) it2.next()).intValue()))).zza(metadataRepo, Collections.singletonList(eventWrapper));
            if (ruleResult instanceof zzai) {
                com.google.android.gms.internal.measurement.zzg.zzb(ruleResult.zze().doubleValue());
            }
        }
    }
}
