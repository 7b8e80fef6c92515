/*
 * Adapts one class to many framework and library callbacks, and an integer tag chosen at
 * construction decides what the parameterless factory method zza_2 returns. The other interface
 * methods behave the same whatever the tag: listing platform codecs, summarising a text
 * preference, choosing between local and remote module versions, opening files as input streams,
 * pointing a metadata retriever at a descriptor, creating pooled resources, and making a remote
 * cast call that completes a task. The only shared state is the tag and two static instance
 * fields, one of which zza$18 fills lazily.
 */
package com.google.android.gms.cast;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil$MediaCodecListCompat;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.Preference$SummaryProvider;

import com.bumptech.glide.load.engine.LockedResource;
import com.bumptech.glide.load.model.FileLoader$FileOpener;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder$MediaMetadataRetrieverInitializer;
import com.bumptech.glide.util.pool.FactoryPools$Factory;
import com.bumptech.glide.util.pool.FactoryPools$Resetter;
import com.google.android.gms.cast.internal.Logger;
import com.google.android.gms.cast.internal.zzah;
import com.google.android.gms.cast.internal.zzy;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.dynamite.DynamiteModule$VersionPolicy;
import com.google.android.gms.dynamite.DynamiteModule$VersionPolicy$IVersions;
import com.google.android.gms.internal.ads.zzxd;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.consent_sdk.zzco;
import com.google.android.gms.internal.consent_sdk.zzdk;
import com.google.android.gms.internal.measurement.zzng;
import com.google.android.gms.internal.measurement.zzni;
import com.google.android.gms.internal.measurement.zznj;
import com.google.android.gms.internal.measurement.zznw;
import com.google.android.gms.internal.measurement.zznx;
import com.google.android.gms.internal.measurement.zznz;
import com.google.android.gms.internal.measurement.zzoq;
import com.google.android.gms.internal.measurement.zzos;
import com.google.android.gms.internal.measurement.zzot;
import com.google.android.gms.internal.measurement.zzpm;
import com.google.android.gms.internal.measurement.zzpn;
import com.google.android.gms.internal.measurement.zzpp;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.ump.zzb;

import gyoom.hammel.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

// Several unrelated callbacks share this class; $r8$classId selects which behaviour applies.
public class zzbd implements MediaCodecUtil$MediaCodecListCompat, Preference$SummaryProvider, FactoryPools$Factory, FileLoader$FileOpener, VideoDecoder$MediaMetadataRetrieverInitializer, FactoryPools$Resetter, RemoteCall, DynamiteModule$VersionPolicy, zzdk, zzfx {
    public static zzbd sSimpleSummaryProvider;
    /**
     * Set only by zza$18, once, to an instance tagged 1.
     */
    public static zzbd zza;
    /**
     * Read only by zza_2; no other method here branches on it.
     */
    public int $r8$classId;

    public void hide$1() {
    }

    public void setSystemBarsBehavior() {
    }

    @Override
    public final Object zza_2() {
        // Any tag not listed, such as 1, 4 or 5, takes the default branch. Primitive results are
        // boxed again because the return type is Object.
        switch (this.$r8$classId) {
            case 22: {
                Handler handler = zzco.zza;
                // The static Handler is passed to zzb.zza before being returned unchanged.
                zzb.zza(handler);
                return handler;
            }
            case 24: {
                // Reading this static field makes sure zzbh is initialised before the flag value
                // is read.
                List flags = com.google.android.gms.measurement.internal.zzbh.zzdm;
                ((zzpp) (zzpm) zzpn.zza.get()).getClass();
                // Unboxing throws NullPointerException if the flag's value is null.
                return ((Boolean) zzpp.zze.zza()).booleanValue();
            }
            case 25: {
                List flags = com.google.android.gms.measurement.internal.zzbh.zzdm;
                ((zznz) (zznw) zznx.zza.get()).getClass();
                return ((Boolean) zznz.zza.zza()).booleanValue();
            }
            case 26: {
                List flags = com.google.android.gms.measurement.internal.zzbh.zzdm;
                ((zzos) (zzot) zzoq.zza.get()).getClass();
                return ((Boolean) zzos.zza.zza()).booleanValue();
            }
            case 27: {
                List flags = com.google.android.gms.measurement.internal.zzbh.zzdm;
                ((zzni) (zznj) zzng.zza.get()).getClass();
                return (String) zzni.zzbc.zza();
            }
            case 28: {
                List flags = com.google.android.gms.measurement.internal.zzbh.zzdm;
                ((zzni) (zznj) zzng.zza.get()).getClass();
                // For example, tag 28 returns the Long from zzni.zzao, unboxed and boxed again as
                // a Long.
                return ((Long) zzni.zzao.zza()).longValue();
            }
            default: {
                List flags = com.google.android.gms.measurement.internal.zzbh.zzdm;
                ((zzni) (zznj) zzng.zza.get()).getClass();
                return ((Long) zzni.zzad.zza()).longValue();
            }
        }
    }

    /**
     * Synchronising on the class means concurrent first calls still create just one instance.
     */
    public static synchronized void zza$18() {
        if (zza == null) {
              zza = new zzbd(1);
        }
    }

    public zzbd() {
        // The no-argument form uses tag 4, which zza_2 handles in its default branch.
        this(4);
    }

    public zzbd(int i) {
        this.$r8$classId = i;
    }

    /**
     * The second argument is ignored. Tags 7, 8, 10, 11 and 16 to 19 are kept, and any other
     * value, 9 included, becomes 5: new zzbd(12, 0) ends with tag 5.
     */
    public zzbd(int i, int i2) {
        this.$r8$classId = i;
        switch (i) {
            case 7:
                this.$r8$classId = 7;
                return;
            case 8:
                this.$r8$classId = 8;
                return;
            case 9:
            default:
                this.$r8$classId = 5;
                return;
            case 10:
                this.$r8$classId = 10;
                return;
            case 11:
                this.$r8$classId = 11;
                return;
            case 16:
                this.$r8$classId = 16;
                return;
            case 17:
                this.$r8$classId = 17;
                return;
            case 18:
                this.$r8$classId = 18;
                return;
            case 19:
                this.$r8$classId = 19;
                return;
        }
    }

    @Override
    public final void accept(GmsClient gmsClient, Object obj) {
        BaseGmsClient castClient = (zzy) gmsClient;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj;
        Logger logger = zzbr.zzg;
        zaa service = (zzah) castClient.getService();
        // The parcel comes from the service's own zza_4 and carries nothing added here.
        service.zzd(service.zza_4(), 19);
        taskCompletionSource.setResult(Boolean.TRUE);
    }

    @Override
    public final CharSequence provideSummary(Preference preference) {
        EditTextPreference editTextPreference = (EditTextPreference) preference;
        // This acts as a null check on the preference.
        editTextPreference.getClass();
        // An empty value shows the "not set" string; otherwise the value itself is the summary.
        if (TextUtils.isEmpty(editTextPreference.getText())) {
            return editTextPreference.mContext.getString(R.string.not_set);
        }
        return editTextPreference.getText();
    }

    @Override
    public final zzxd selectModule(Context context, String str, DynamiteModule$VersionPolicy$IVersions versions) {
        zzxd selection = new zzxd();
        int localVersion = selection.zza = versions.zza(context, str);
        int preference = 1;
        int floor = 0;
        // The boolean passed is true only when no local version was found.
        int remoteVersion = localVersion != 0 ? versions.zzb(context, str, false) : versions.zzb(context, str, true);
        selection.zzb = remoteVersion;
        int storedLocal = selection.zza;
        if (storedLocal == 0) {
            if (remoteVersion == 0) {
                selection.zzc = 0;
                return selection;
            }
        } else {
            floor = storedLocal;
        }
        // When local is 0 the floor stays 0, so any positive remote version yields 1.
        if (remoteVersion < floor) {
            preference = -1;
        }
        selection.zzc = preference;
        return selection;
    }

    @Override
    public final Object create() {
        return new LockedResource();
    }

    @Override
    public final void reset(Object obj) {
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public final Object open(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }

    @Override
    public final void close(Object obj) throws IOException {
        ((InputStream) obj).close();
    }

    @Override
    public final void initialize(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        mediaMetadataRetriever.setDataSource(((ParcelFileDescriptor) obj).getFileDescriptor());
    }

    @Override
    public final int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }

    @Override
    public final MediaCodecInfo getCodecInfoAt(int i) {
        return MediaCodecList.getCodecInfoAt(i);
    }

    @Override
    public final boolean isFeatureRequired(String str, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return false;
    }

    @Override
    public final boolean isFeatureSupported(String str, String str2, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return "secure-playback".equals(str) && "video/avc".equals(str2);
    }

    @Override
    public final boolean secureDecodersExplicit() {
        return false;
    }
}
