/*
 * Acts as one object behind several callback interfaces, and each method serves a different
 * caller. createAdapter builds a MediaCodec by name, configures it, starts it and wraps it in a
 * SynchronousMediaCodecAdapter, releasing the codec if a step fails. provideSummary shows a list
 * preference's entry or a "not set" string, create supplies fresh lists, and loadLibrary hands off
 * to SoLoader. zza_2 uses the classId fixed at construction to choose which value it reads and
 * returns.
 */
package com.google.android.gms.cast;

import android.media.MediaCodec;
import android.os.Trace;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.TransformationMethod;

import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter$Configuration;
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter$Factory;
import androidx.media3.exoplayer.mediacodec.SynchronousMediaCodecAdapter;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.Preference$SummaryProvider;

import com.bumptech.glide.util.pool.FactoryPools$Factory;
import com.facebook.soloader.SoLoader;
import com.facebook.soloader.nativeloader.NativeLoaderDelegate;
import com.google.android.gms.internal.consent_sdk.zzcn;
import com.google.android.gms.internal.consent_sdk.zzco;
import com.google.android.gms.internal.consent_sdk.zzdk;
import com.google.android.gms.internal.measurement.zzna;
import com.google.android.gms.internal.measurement.zznc;
import com.google.android.gms.internal.measurement.zznd;
import com.google.android.gms.internal.measurement.zzng;
import com.google.android.gms.internal.measurement.zzni;
import com.google.android.gms.internal.measurement.zznj;
import com.google.android.gms.internal.measurement.zzou;
import com.google.android.gms.internal.measurement.zzov;
import com.google.android.gms.internal.measurement.zzox;
import com.google.android.gms.internal.measurement.zzpg;
import com.google.android.gms.internal.measurement.zzph;
import com.google.android.gms.internal.measurement.zzpj;
import com.google.android.gms.internal.measurement.zzpm;
import com.google.android.gms.internal.measurement.zzpn;
import com.google.android.gms.internal.measurement.zzpp;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.ump.zzb;

import gyoom.hammel.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({ "unchecked", "unused" })
public class zzm implements MediaCodecAdapter$Factory, Preference$SummaryProvider, FactoryPools$Factory,
        NativeLoaderDelegate, zzdk, zzfx
{
    // Static, so all instances share it; nothing in this class assigns it.
    public static zzm sSimpleSummaryProvider;
    // Set once in the constructor, and it only affects which branch zza_2 takes.
    public final int classId;

    public zzm(int classId)
    {
        this.classId = classId;
    }

    public static MediaCodec createCodec(MediaCodecAdapter$Configuration configuration) throws IOException
    {
        // Dereferences codecInfo so that a null one fails with NullPointerException before its
        // name is read.
        configuration.codecInfo.getClass();
        String name = configuration.codecInfo.name;
        Trace.beginSection("createCodec:" + name);
        MediaCodec codec = MediaCodec.createByCodecName(name);
        Trace.endSection();
        return codec;
    }

    @Override
    public final Object create()
    {
        // Each call returns a new, empty list, so no two callers share one.
        return new ArrayList<>();
    }

    @Override
    public final MediaCodecAdapter createAdapter(MediaCodecAdapter$Configuration configuration) throws IOException
    {
        try
        {
            MediaCodec codec = null;
            try
            {
                // If createCodec throws, codec stays null and the catch below has nothing to
                // release.
                codec = createCodec(configuration);
                Trace.beginSection("configureCodec");
                // MediaCodec must be configured before start, so these two steps cannot swap.
                codec.configure(configuration.mediaFormat, configuration.surface, configuration.crypto, 0);
                Trace.endSection();
                Trace.beginSection("startCodec");
                codec.start();
                Trace.endSection();
                return new SynchronousMediaCodecAdapter(codec);
            }
            catch (IOException | RuntimeException e)
            {
                Exception failure = e;
                if (codec != null)
                {
                    // Frees a codec that was created but failed to configure or start, so it does
                    // not stay allocated once the exception leaves.
                    codec.release();
                }
                throw failure;
            }
        }
        catch (Throwable thrown)
        {
            // The helper never returns, and throwing its result only satisfies the compiler; the
            // original throwable propagates unchanged.
            throw rethrowUnchecked(thrown);
        }
    }

    public InputFilter[] getFilters(InputFilter[] filters)
    {
        return filters;
    }

    // Always reports false, and setEnabled ignores its argument, so this state never changes.
    public boolean isEnabled()
    {
        return false;
    }

    @Override
    public final boolean loadLibrary(String libraryName)
    {
        // Delegates the load to SoLoader, passing 0 alongside the name, and returns SoLoader's
        // result.
        return SoLoader.loadLibrary(0, libraryName);
    }

    @Override
    public final CharSequence provideSummary(Preference preference)
    {
        // Any preference that is not a ListPreference fails here with ClassCastException.
        ListPreference listPreference = (ListPreference) preference;
        listPreference.getClass();
        // TextUtils.isEmpty treats both null and "" as empty, so an unselected entry shows the
        // not_set string.
        return TextUtils.isEmpty(listPreference.getEntry()) ? listPreference.mContext.getString(R.string.not_set) : listPreference.getEntry();
    }

    public void setAllCaps(boolean allCaps) {}

    public void setEnabled(boolean enabled) {}

    public TransformationMethod wrapTransformationMethod(TransformationMethod method)
    {
        return method;
    }

    // Returns the value selected by classId.
    @Override
    public final Object zza_2()
    {
        // Only ids 22 and 24 to 28 have their own branches, and any other id falls to default; for
        // example, id 24 yields a Boolean and id 23 yields the default Long.
        switch (this.classId)
        {
            case 22:
            {
                zzcn value = zzco.zzb;
                // The value is passed to zzb.zza first, then that same value is returned.
                zzb.zza(value);
                return value;
            }
            case 24:
            {
                List allFlags = com.google.android.gms.measurement.internal.zzbh.zzdm;
                ((zzpp) (zzpm) zzpn.zza.get()).getClass();
                // Unboxing throws NullPointerException if zza() returns null, and the result is
                // boxed again as the Object return value.
                return ((Boolean) zzpp.zzi.zza()).booleanValue();
            }
            case 25:
            {
                List allFlags = com.google.android.gms.measurement.internal.zzbh.zzdm;
                ((zzox) (zzou) zzov.zza.get()).getClass();
                return ((Boolean) zzox.zzb.zza()).booleanValue();
            }
            case 26:
            {
                List allFlags = com.google.android.gms.measurement.internal.zzbh.zzdm;
                ((zznc) (zznd) zzna.zza.get()).getClass();
                return ((Boolean) zznc.zza.zza()).booleanValue();
            }
            case 27:
            {
                List allFlags = com.google.android.gms.measurement.internal.zzbh.zzdm;
                ((zzni) (zznj) zzng.zza.get()).getClass();
                return ((Long) zzni.zzbd.zza()).longValue();
            }
            case 28:
            {
                List allFlags = com.google.android.gms.measurement.internal.zzbh.zzdm;
                ((zzni) (zznj) zzng.zza.get()).getClass();
                return ((Long) zzni.zzac.zza()).longValue();
            }
            default:
            {
                List allFlags = com.google.android.gms.measurement.internal.zzbh.zzdm;
                ((zzpj) (zzpg) zzph.zza.get()).getClass();
                return ((Long) zzpj.zze.zza()).longValue();
            }
        }
    }

    // Rethrows any throwable without wrapping it, bypassing checked-exception rules.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
    {
        // The cast is erased at runtime, so no check happens and the original throwable is thrown
        // as is.
        throw (T) thrown;
    }
}
