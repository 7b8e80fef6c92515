/*
 * AdListener with two modes, chosen by the constructor and fixed in $r8$classId. Mode 0 relays
 * native ad events to a MediationNativeListener cast to zzkr, checking the main thread and calling
 * a method on its zza_2 object as zzbvw. Mode 1 only reports load failures to a zzebs, together
 * with a stored label, and ignores every other event. In mode 0, clicks and impressions are
 * forwarded only when the listener has a zzbnd in zzc, or else when its zza data has the matching
 * zzq or zzp flag set.
 */
package com.google.ads.mediation;

import android.os.RemoteException;

import coil.util._Logs;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationNativeListener;
import com.google.android.gms.internal.ads.zzbnd;
import com.google.android.gms.internal.ads.zzbvw;
import com.google.android.gms.internal.ads.zzcgv;
import com.google.android.gms.internal.ads.zzebs;
import com.google.android.gms.internal.ads.zzkr;

public final class zze extends AdListener {
    // 0: forwards to a native mediation listener; 1: reports load failures only
    public final int $r8$classId;
    /**
     * Mode 0 keeps the adapter here; mode 1 keeps the String label passed to zzebs.zzl.
     */
    final public Object zza;
    /**
     * Mode 0 keeps the MediationNativeListener here; mode 1 keeps the zzebs reporter.
     */
    final public Object zzb;

    public zze(AbstractAdViewAdapter adapter, MediationNativeListener listener) {
        this.$r8$classId = 0;
        this.zza = adapter;
        this.zzb = listener;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        int i = this.$r8$classId;
        Object obj = this.zzb;
        switch (i) {
            case 0:
                ((zzkr) ((MediationNativeListener) obj)).onAdFailedToLoad$2(loadAdError);
                return;
            // Mode 1 converts the error with zzebs.zzk and reports it with the label held in zza.
            default:
                ((zzebs) obj).zzl(zzebs.zzk(loadAdError), (String) this.zza);
                return;
        }
    }

    /**
     * Load success is ignored in both modes.
     */
    @Override
    public final void onAdLoaded() {
    }

    @Override
    public final void onAdClosed() {
        switch (this.$r8$classId) {
            case 0:
                // getClass() throws NullPointerException if the listener is null, before the
                // thread check runs.
                zzkr nativeListener = (zzkr) ((MediationNativeListener) this.zzb);
                nativeListener.getClass();
                _Logs.checkMainThread("#008 Must be called on the main UI thread.");
                zzcgv.zze("Adapter called onAdClosed.");
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ((zzbvw) nativeListener.zza_2).zzf$1();
                    return;
                } catch (RemoteException e) {
                    // A RemoteException is logged with code #007 and swallowed, as in every
                    // forwarding branch here.
                    zzcgv.zzl("#007 Could not call remote method.", e);
                    return;
                }
            // Mode 1 ignores close, as it does click, impression and open.
            default:
                return;
        }
    }

    @Override
    public final void onAdClicked() {
        switch (this.$r8$classId) {
            case 0:
                zzkr nativeListener = (zzkr) ((MediationNativeListener) this.zzb);
                nativeListener.getClass();
                _Logs.checkMainThread("#008 Must be called on the main UI thread.");
                zza nativeAdData = (zza) nativeListener.zzb;
                // A zzbnd present on the listener skips both checks below, and the click is
                // forwarded directly.
                if (((zzbnd) nativeListener.zzc) == null) {
                    // Without zzbnd, missing ad data is logged as error #007 with a null
                    // Throwable, and nothing is forwarded.
                    if (nativeAdData == null) {
                        zzcgv.zzl("#007 Could not call remote method.", (Throwable) null);
                        return;
                    } else if (!nativeAdData.zzq) {
                        zzcgv.zze("Could not call onAdClicked since setOverrideClickHandling is not set to true");
                        return;
                    }
                }
                zzcgv.zze("Adapter called onAdClicked.");
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ((zzbvw) nativeListener.zza_2).zze();
                    return;
                } catch (RemoteException e) {
                    zzcgv.zzl("#007 Could not call remote method.", e);
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onAdImpression() {
        switch (this.$r8$classId) {
            case 0:
                zzkr nativeListener = (zzkr) ((MediationNativeListener) this.zzb);
                nativeListener.getClass();
                _Logs.checkMainThread("#008 Must be called on the main UI thread.");
                zza nativeAdData = (zza) nativeListener.zzb;
                // Same gate as for clicks, but checked against zzp; when it passes, zzm$1 is
                // called on the zzbvw target.
                if (((zzbnd) nativeListener.zzc) == null) {
                    if (nativeAdData == null) {
                        zzcgv.zzl("#007 Could not call remote method.", (Throwable) null);
                        return;
                    } else if (!nativeAdData.zzp) {
                        zzcgv.zze("Could not call onAdImpression since setOverrideImpressionRecording is not set to true");
                        return;
                    }
                }
                zzcgv.zze("Adapter called onAdImpression.");
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ((zzbvw) nativeListener.zza_2).zzm$1();
                    return;
                } catch (RemoteException e) {
                    zzcgv.zzl("#007 Could not call remote method.", e);
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onAdOpened() {
        switch (this.$r8$classId) {
            case 0:
                zzkr nativeListener = (zzkr) ((MediationNativeListener) this.zzb);
                nativeListener.getClass();
                // Unlike clicks and impressions, opening has no flag gate and is always forwarded
                // in mode 0.
                _Logs.checkMainThread("#008 Must be called on the main UI thread.");
                zzcgv.zze("Adapter called onAdOpened.");
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ((zzbvw) nativeListener.zza_2).zzp();
                    return;
                } catch (RemoteException e) {
                    zzcgv.zzl("#007 Could not call remote method.", e);
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Mode 1 constructor; the label goes into zza, where mode 0 keeps the adapter, and the
     * reporter goes into zzb.
     */
    public zze(zzebs reporter, String label) {
        this.$r8$classId = 1;
        this.zzb = reporter;
        this.zza = label;
    }
}
