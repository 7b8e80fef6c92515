package androidx.emoji2.text;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.SparseArray;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.emoji2.text.flatbuffer.MetadataList;
import androidx.emoji2.text.flatbuffer.Table;

import coil.collection.LinkedMultimap;
import coil.util._Bitmaps;
import coil.util._Contexts;
import coil.util._Logs;

import com.google.android.gms.cast.zzaw;
import com.google.android.gms.internal.ads.zzfwi;
import com.google.android.gms.internal.measurement.zzaf;
import com.google.android.gms.internal.measurement.zzaj;
import com.google.android.gms.internal.measurement.zzaq;
import com.google.android.gms.internal.measurement.zzpn;
import com.google.android.gms.internal.mlkit_translate.zzle;
import com.google.android.gms.internal.mlkit_translate.zznf;
import com.google.android.gms.internal.mlkit_translate.zznx;
import com.google.android.gms.internal.mlkit_translate.zzqt;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzafx;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzahj;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzajb;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzajd;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzajg;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzajh;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzajk;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzajm;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzakm;
import com.google.android.gms.measurement.internal.zzbh;
import com.google.android.gms.measurement.internal.zzha;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.common.sdkinternal.ModelType;
import com.google.mlkit.nl.translate.internal.TranslateJni;
import com.google.mlkit.nl.translate.internal.zzad;
import com.google.mlkit.vision.text.internal.zzo;
import com.google.mlkit.vision.text.pipeline.zbc;
import com.belrorix.creativekit.internal.a;
import com.tom_roush.fontbox.afm.Ligature;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.bouncycastle.pqc.crypto.xmss.XMSSParameters;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The four Object fields hold different types depending on which constructor built the instance.
 * Each method casts them to the types its own constructor stored, so calling a method on an
 * instance built another way throws ClassCastException.
 */
public final class MetadataRepo {
    public static MetadataRepo zza;
    public Object mEmojiCharArray;
    public Object mMetadataList;
    public Object mRootNode;
    public Object mTypeface;

    /**
     * Kind 6 gets an empty list and an empty-string typeface. Kind 8 leaves every field null. Any
     * other kind gets four empty maps.
     */
    public MetadataRepo(int kind) {
        if (kind == 6) {
            this.mMetadataList = null;
            this.mEmojiCharArray = new ArrayList<>();
            this.mRootNode = null;
            this.mTypeface = "";
        } else if (kind != 8) {
            this.mMetadataList = new ArrayMap();
            this.mEmojiCharArray = new SparseArray<>();
            this.mRootNode = new LongSparseArray();
            this.mTypeface = new ArrayMap();
        }
    }

    public MetadataRepo(Typeface typeface, MetadataList metadataList) {
        this.mTypeface = typeface;
        this.mMetadataList = metadataList;
        this.mRootNode = new MetadataRepo$Node(1024);
        Table list = (MetadataList) this.mMetadataList;
        // __offset returns 0 when the vector field is absent, so a list without entries gives
        // length 0, an empty char array and no trie entries.
        int vectorOffset = list.__offset(6);
        int length;
        if (vectorOffset != 0) {
            int position = vectorOffset + list.bb_pos;
            int vectorStart = list.bb.getInt(position) + position;
            length = list.bb.getInt(vectorStart);
        } else {
            length = 0;
        }
        // Two chars per entry, because Character.toChars writes one or two chars depending on the
        // codepoint. Entry i always starts at i*2, so 3 entries take 6 chars and entry 2 starts at
        // index 4. A BMP codepoint leaves its second slot as '\0'.
        this.mEmojiCharArray = new char[length * 2];
        Table list2 = (MetadataList) this.mMetadataList;
        int vectorOffset2 = list2.__offset(6);
        int length2;
        if (vectorOffset2 != 0) {
            int position = vectorOffset2 + list2.bb_pos;
            int vectorStart = list2.bb.getInt(position) + position;
            length2 = list2.bb.getInt(vectorStart);
        } else {
            length2 = 0;
        }
        for (int i = 0; i < length2; i++) {
            EmojiMetadata emojiMetadata = new EmojiMetadata(this, i);
            Table metadataItem = emojiMetadata.getMetadataItem();
            int codepointOffset = metadataItem.__offset(4);
            // A missing codepoint field is read as codepoint 0 instead of failing.
            Character.toChars(codepointOffset != 0 ? metadataItem.bb.getInt(codepointOffset + metadataItem.bb_pos) : 0, (char[]) this.mEmojiCharArray, i * 2);
            // Rejects entries with no codepoints before put, which takes length-1 as its end index
            // and would get -1.
            _Contexts.checkArgument("invalid metadata codepoint length", emojiMetadata.getCodepointsLength() > 0);
            ((MetadataRepo$Node) this.mRootNode).put(emojiMetadata, 0, emojiMetadata.getCodepointsLength() - 1);
        }
    }

    public MetadataRepo(XMSSParameters params) {
        this.mEmojiCharArray = null;
        this.mRootNode = null;
        this.mTypeface = null;
        this.mMetadataList = params;
    }

    /**
     * Child scope: mMetadataList is the parent scope (null at the root) and mEmojiCharArray is the
     * shared evaluator. mRootNode maps names to values. Names in mTypeface are protected from
     * reassignment.
     */
    public MetadataRepo(MetadataRepo parent, LinkedMultimap evaluator) {
        this.mRootNode = new HashMap<>();
        this.mTypeface = new HashMap<>();
        this.mMetadataList = parent;
        this.mEmojiCharArray = evaluator;
    }

    /**
     * The key must be non-empty; it names the SharedPreferences entry. The bundle built here is
     * the fallback zza() returns when nothing is stored.
     */
    public MetadataRepo(zzha measurement, String key) {
        this.mTypeface = measurement;
        _Logs.checkNotEmpty(key);
        this.mMetadataList = key;
        this.mEmojiCharArray = measurement.zze().zzf(null, zzbh.zzdk) ? new Bundle() : new Bundle();
    }

    public MetadataRepo(TranslateJni translateJni) {
        this.mTypeface = translateJni;
    }

    public MetadataRepo() {}

    public final boolean zzb(String name) {
        // Walks parent scopes outward. Returns true as soon as any scope defines the name, and
        // false once the root has been checked.
        for (MetadataRepo metadataRepo = this; !((Map) metadataRepo.mRootNode).containsKey(name); metadataRepo = (MetadataRepo) metadataRepo.mMetadataList) {
            if (((MetadataRepo) metadataRepo.mMetadataList) == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Lazily creates one shared instance. Synchronized so concurrent first calls cannot build two.
     */
    public static synchronized MetadataRepo zzb() {
        if (MetadataRepo.zza == null) {
            Context context = (Context) MlKitContext.getInstance().get(Context.class);
            zbc pipeline = zzajm.zza;
            MetadataRepo repo = new MetadataRepo();
            repo.mRootNode = new a(5);
            repo.mEmojiCharArray = new zzajk(context);
            repo.mMetadataList = new zzajd(pipeline, (a) repo.mRootNode);
            MetadataRepo.zza = repo;
        }
        return MetadataRepo.zza;
    }

    /**
     * Resolves a name through the scope chain. Throws IllegalArgumentException when no scope
     * defines it, rather than returning null.
     */
    public final zzaq zza(String name) {
        MetadataRepo metadataRepo = this;
        while (!((Map) metadataRepo.mRootNode).containsKey(name)) {
            metadataRepo = (MetadataRepo) metadataRepo.mMetadataList;
            if (metadataRepo == null) {
                throw new IllegalArgumentException(String.format("%s is not defined", name));
            }
        }
        return (zzaq) ((Map) metadataRepo.mRootNode).get(name);
    }

    public final zzaq zza(zzaq value) {
        return ((LinkedMultimap) this.mEmojiCharArray).zza(this, value);
    }

    /**
     * Evaluates elements in index order and stops at the first zzaj result, returning it. An empty
     * list yields zzaq.zzc.
     */
    public final zzaq zza(zzaf list) {
        zzaq result = zzaq.zzc;
        Iterator indices = list.zzg();
        while (indices.hasNext()) {
            result = ((LinkedMultimap) this.mEmojiCharArray).zza(this, list.zza(((Integer) indices.next()).intValue()));
            if (result instanceof zzaj) {
                break;
            }
        }
        return result;
    }

    /**
     * Assigns only in this scope. Protected names are silently skipped, and a null value removes
     * the binding.
     */
    public final void zza(String name, zzaq value) {
        if (((Map) this.mTypeface).containsKey(name)) {
            return;
        }
        if (value == null) {
            ((Map) this.mRootNode).remove(name);
        } else {
            ((Map) this.mRootNode).put(name, value);
        }
    }

    /**
     * New child scope with empty maps, sharing this scope's evaluator.
     */
    public final MetadataRepo zza_2() {
        return new MetadataRepo(this, (LinkedMultimap) this.mEmojiCharArray);
    }

    /**
     * A null bundle is treated as empty, which removes the stored key. Under the zzdk flag the
     * bundle's mappings are copied, so later changes by the caller do not reach the cache.
     */
    public final void zza(Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        } else if (((zzha) this.mTypeface).zze().zzf(null, zzbh.zzdk)) {
            bundle = new Bundle(bundle);
        }
        SharedPreferences.Editor edit = ((zzha) this.mTypeface).zzg().edit();
        if (bundle.size() == 0) {
            edit.remove((String) this.mMetadataList);
        } else {
            String key = (String) this.mMetadataList;
            JSONArray entries = new JSONArray();
            for (String name : bundle.keySet()) {
                Object value = bundle.get(name);
                // Null values are skipped without logging.
                if (value != null) {
                    try {
                        JSONObject entry = new JSONObject();
                        entry.put("n", name);
                        zzpn.zza();
                        // With the zzci flag, int[] and long[] are also stored, as Arrays.toString
                        // text. For example {1, 2} becomes "[1, 2]", which is valid JSON array
                        // text that zza() parses back. Without the flag, arrays fall through to
                        // the unsupported-type log.
                        if (((zzha) this.mTypeface).zze().zzf(null, zzbh.zzci)) {
                            if (value instanceof String) {
                                entry.put("v", String.valueOf(value));
                                entry.put("t", "s");
                                entries.put(entry);
                            } else if (value instanceof Long) {
                                entry.put("v", String.valueOf(value));
                                entry.put("t", "l");
                                entries.put(entry);
                            } else if (value instanceof int[]) {
                                entry.put("v", Arrays.toString((int[]) value));
                                entry.put("t", "ia");
                                entries.put(entry);
                            } else if (value instanceof long[]) {
                                entry.put("v", Arrays.toString((long[]) value));
                                entry.put("t", "la");
                                entries.put(entry);
                            } else if (value instanceof Double) {
                                entry.put("v", String.valueOf(value));
                                entry.put("t", "d");
                                entries.put(entry);
                            } else {
                                ((zzha) this.mTypeface).zzj().zzd.zza(value.getClass(), "Cannot serialize bundle value to SharedPreferences. Type");
                            }
                        } else {
                            entry.put("v", String.valueOf(value));
                            if (value instanceof String) {
                                entry.put("t", "s");
                                entries.put(entry);
                            } else if (value instanceof Long) {
                                entry.put("t", "l");
                                entries.put(entry);
                            } else if (value instanceof Double) {
                                entry.put("t", "d");
                                entries.put(entry);
                            } else {
                                ((zzha) this.mTypeface).zzj().zzd.zza(value.getClass(), "Cannot serialize bundle value to SharedPreferences. Type");
                            }
                        }
                    } catch (JSONException e) {
                        ((zzha) this.mTypeface).zzj().zzd.zza(e, "Cannot serialize bundle value to SharedPreferences");
                    }
                }
            }
            edit.putString(key, entries.toString());
        }
        // apply() writes asynchronously. Readers in this class use the cached bundle set next
        // rather than re-reading preferences.
        edit.apply();
        // The cache holds the whole bundle, including values that could not be serialized, so it
        // can differ from what is persisted.
        this.mRootNode = bundle;
    }

    public final Bundle zza() {
        // Preferences are read only while no bundle is cached. After the first successful load or
        // write, stored text is ignored.
        if (((Bundle) this.mRootNode) == null) {
            String string = ((zzha) this.mTypeface).zzg().getString((String) this.mMetadataList, null);
            if (string != null) {
                try {
                    Bundle bundle = new Bundle();
                    JSONArray entries = new JSONArray(string);
                    for (int i = 0; i < entries.length(); i++) {
                        try {
                            JSONObject entry = entries.getJSONObject(i);
                            String name = entry.getString("n");
                            String type = entry.getString("t");
                            // 65535 means an unrecognized type tag. The hashCode checks followed
                            // by equals only map the five tags written by zza(Bundle).
                            char kind = 65535;
                            int hashCode = type.hashCode();
                            if (hashCode != 100) {
                                if (hashCode != 108) {
                                    if (hashCode != 115) {
                                        if (hashCode != 3352) {
                                            if (hashCode == 3445 && type.equals("la")) {
                                                kind = 4;
                                            }
                                        } else if (type.equals("ia")) {
                                            kind = 3;
                                        }
                                    } else if (type.equals("s")) {
                                        kind = 0;
                                    }
                                } else if (type.equals("l")) {
                                    kind = 2;
                                }
                            } else if (type.equals("d")) {
                                kind = 1;
                            }
                            // A bad value in one entry drops only that entry; the loop continues
                            // with the rest.
                            if (kind == 0) {
                                bundle.putString(name, entry.getString("v"));
                            } else if (kind == 1) {
                                bundle.putDouble(name, Double.parseDouble(entry.getString("v")));
                            } else if (kind == 2) {
                                bundle.putLong(name, Long.parseLong(entry.getString("v")));
                            } else if (kind == 3) {
                                zzpn.zza();
                                // Without the zzci flag, stored "ia"/"la" entries are dropped
                                // silently, not logged as unrecognized.
                                if (((zzha) this.mTypeface).zze().zzf(null, zzbh.zzci)) {
                                    JSONArray values = new JSONArray(entry.getString("v"));
                                    int length = values.length();
                                    int[] ints = new int[length];
                                    for (int j = 0; j < length; j++) {
                                        ints[j] = values.optInt(j);
                                    }
                                    bundle.putIntArray(name, ints);
                                }
                            } else if (kind == 4) {
                                zzpn.zza();
                                if (((zzha) this.mTypeface).zze().zzf(null, zzbh.zzci)) {
                                    JSONArray values = new JSONArray(entry.getString("v"));
                                    int length = values.length();
                                    long[] longs = new long[length];
                                    for (int j = 0; j < length; j++) {
                                        longs[j] = values.optLong(j);
                                    }
                                    bundle.putLongArray(name, longs);
                                }
                            } else {
                                ((zzha) this.mTypeface).zzj().zzd.zza(type, "Unrecognized persisted bundle type. Type");
                            }
                        } catch (JSONException | NumberFormatException unused) {
                            ((zzha) this.mTypeface).zzj().zzd.zza("Error reading value from SharedPreferences. Value dropped");
                        }
                    }
                    // The cache is set only when the whole JSON array parsed. A top-level parse
                    // failure leaves it null, so the fallback below applies.
                    this.mRootNode = bundle;
                } catch (JSONException e) {
                    ((zzha) this.mTypeface).zzj().zzd.zza("Error loading bundle from SharedPreferences. Values will be lost");
                }
            }
            if (((Bundle) this.mRootNode) == null) {
                this.mRootNode = (Bundle) this.mEmojiCharArray;
            }
        }
        // Under the zzdk flag callers get a copy and cannot change the cache. Otherwise the cached
        // bundle itself is returned.
        if (((zzha) this.mTypeface).zze().zzf(null, zzbh.zzdk)) {
            _Logs.checkNotNull((Bundle) this.mRootNode);
            return new Bundle((Bundle) this.mRootNode);
        }
        _Logs.checkNotNull((Bundle) this.mRootNode);
        return (Bundle) this.mRootNode;
    }

    /**
     * Each args array is filled just before its key is formatted. For source "en" and target "de"
     * the files are nmt_rapid_response_en_de.pb.bin, fallback_to_pb_en_de.pb.bin and
     * stt_rapid_response_en_de.pb.bin.
     */
    public final void zza(String dirPath, String sourceLanguage, String targetLanguage) {
        com.google.mlkit.nl.translate.internal.zzaf translateContext = ((TranslateJni) this.mTypeface).zzb;
        Object[] sttArgs = new Object[1];
        Object[] pbmtArgs = new Object[1];
        Object[] nmtArgs = new Object[1];
        String pairName = String.format("%s_%s", sourceLanguage, targetLanguage);
        nmtArgs[0] = pairName;
        File modelDirUnsafe = translateContext.zzc.getModelDirUnsafe(zzad.zzf(sourceLanguage, targetLanguage), ModelType.TRANSLATE, false);
        try {
            _Bitmaps.zza(modelDirUnsafe);
            pbmtArgs[0] = pairName;
            String nmtKey = String.format("nl_translate_rapid_response_nmt_%s", nmtArgs);
            String nmtData = ((zzqt) translateContext.zzd.a).zzf(nmtKey);
            com.google.mlkit.nl.translate.internal.zzaf.zzf(modelDirUnsafe, String.format("nmt_rapid_response_%s.pb.bin", String.format("%s_%s", sourceLanguage, targetLanguage)), nmtData);
            sttArgs[0] = pairName;
            String pbmtKey = String.format("nl_translate_rapid_response_pbmt_%s", pbmtArgs);
            String pbmtData = ((zzqt) translateContext.zzd.a).zzf(pbmtKey);
            com.google.mlkit.nl.translate.internal.zzaf.zzf(modelDirUnsafe, String.format("fallback_to_pb_%s.pb.bin", String.format("%s_%s", sourceLanguage, targetLanguage)), pbmtData);
            String sttKey = String.format("nl_translate_rapid_response_stt_%s", sttArgs);
            String sttData = ((zzqt) translateContext.zzd.a).zzf(sttKey);
            com.google.mlkit.nl.translate.internal.zzaf.zzf(modelDirUnsafe, String.format("stt_rapid_response_%s.pb.bin", String.format("%s_%s", sourceLanguage, targetLanguage)), sttData);
        } catch (IOException unused) {
            Ligature ligature = new Ligature();
            ligature.successor = sourceLanguage;
            ligature.ligature = targetLanguage;
            zznx event = new zznx(ligature);
            translateContext.zzb.zza(event).zzB(zznf.RAPID_RESPONSE_COULD_NOT_BE_WRITTEN, zzle.ON_DEVICE_TRANSLATOR_LOAD);
        }
        File file = new File(dirPath, String.format("nmt_rapid_response_%s.pb.bin", String.format("%s_%s", sourceLanguage, targetLanguage)));
        File file2 = new File(dirPath, String.format("fallback_to_pb_%s.pb.bin", String.format("%s_%s", sourceLanguage, targetLanguage)));
        File file3 = new File(dirPath, String.format("stt_rapid_response_%s.pb.bin", String.format("%s_%s", sourceLanguage, targetLanguage)));
        // Each field holds the file path only when that file exists in dirPath, and null
        // otherwise.
        this.mMetadataList = !file.exists() ? null : file.getPath();
        this.mEmojiCharArray = !file2.exists() ? null : file2.getPath();
        this.mRootNode = file3.exists() ? file3.getPath() : null;
    }

    /**
     * Assigns in the nearest scope that already defines the name. If no scope does, it defines the
     * name in this scope. The protection check applies to the scope finally chosen.
     */
    public final void zzc(String name, zzaq value) {
        MetadataRepo metadataRepo = this;
        while (!((Map) metadataRepo.mRootNode).containsKey(name)) {
            MetadataRepo parent = (MetadataRepo) metadataRepo.mMetadataList;
            if (parent == null || !parent.zzb(name)) {
                break;
            } else {
                metadataRepo = parent;
            }
        }
        if (((Map) metadataRepo.mTypeface).containsKey(name)) {
            return;
        }
        if (value == null) {
            ((Map) metadataRepo.mRootNode).remove(name);
        } else {
            ((Map) metadataRepo.mRootNode).put(name, value);
        }
    }

    /**
     * A stored installation id is reused. Otherwise a new id is registered. The inner finally logs
     * the register event before the outer one logs the init event, and zze() runs on each log
     * before it is passed on.
     */
    public final void zzc() throws InterruptedException {
        zzafx initEvent = zzafx.INSTALLATION_ID_INIT;
        zzafx registerEvent = zzafx.INSTALLATION_ID_REGISTER_NEW_ID;
        zzajh initLog = new zzajh();
        initLog.zza = SystemClock.elapsedRealtime();
        try {
            zzo installationId = ((zzajk) this.mEmojiCharArray).zza(initLog);
            if (installationId != null) {
                this.mTypeface = installationId;
                return;
            }
            zzajh registerLog = new zzajh();
            zzfwi errors = registerLog.zzc;
            registerLog.zza = SystemClock.elapsedRealtime();
            try {
                zzajb request = new zzajb(zzajg.zza());
                // On failure two error codes are recorded and mTypeface is left unchanged.
                if (!zzakm.zza(new zzaw((zzajd) this.mMetadataList, request, registerLog, 9, 0))) {
                    errors.zza$5(zzahj.RPC_EXPONENTIAL_BACKOFF_FAILED);
                    errors.zza$5(zzahj.RPC_ERROR);
                } else {
                    installationId = ((zzajd) this.mMetadataList).zzd;
                    // mTypeface takes the result even when it is null, but only a non-null id is
                    // saved.
                    this.mTypeface = installationId;
                    if (installationId != null) {
                        ((zzajk) this.mEmojiCharArray).zzc(installationId, registerLog);
                    }
                }
            } finally {
                registerLog.zze();
                a logger = (a) this.mRootNode;
                logger.zza(registerEvent, registerLog);
            }
        } finally {
            initLog.zze();
            a logger = (a) this.mRootNode;
            logger.zza(initEvent, initLog);
        }
    }
}
