/*
 * Relays banner ad lifecycle events from the AdListener callbacks to a mediation banner listener.
 * Every callback casts the stored listener to zzkr. All but the failure callback then check the
 * main thread, log the event name, and call one method on the listener's zza_2 object cast to
 * zzbvw. A RemoteException from that call is logged with code #007 and swallowed, so the SDK
 * callback returns normally.
 */
package com.google.ads.mediation;

import android.os.RemoteException;

import coil.util._Logs;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.internal.ads.zzbvw;
import com.google.android.gms.internal.ads.zzcgv;
import com.google.android.gms.internal.ads.zzkr;

public final class zzb extends AdListener implements com.google.android.gms.ads.internal.client.zza {
    /**
     * The callbacks assume this is a zzkr; any other MediationBannerListener makes them throw
     * ClassCastException.
     */
    final public MediationBannerListener zzb;

    public zzb(AbstractAdViewAdapter adapter, MediationBannerListener listener) {
        this.zzb = listener;
    }

    /**
     * Load failure is passed straight through, without the thread check or logging the other
     * callbacks do.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        ((zzkr) this.zzb).onAdFailedToLoad(loadAdError);
    }

    @Override
    public final void onAdLoaded() {
        zzkr listener = (zzkr) this.zzb;
        // getClass() throws NullPointerException here if zzb is null, before the thread check or
        // any logging.
        listener.getClass();
        // The main-thread check comes first, then the debug log, then the remote call; the other
        // callbacks keep the same order.
        _Logs.checkMainThread("#008 Must be called on the main UI thread.");
        zzcgv.zze("Adapter called onAdLoaded.");
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((zzbvw) listener.zza_2).zzo();
        } catch (RemoteException e) {
            // Swallowing the exception keeps a failed cross-process call from propagating back
            // into the ad SDK.
            zzcgv.zzl("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void onAdOpened() {
        zzkr listener = (zzkr) this.zzb;
        listener.getClass();
        _Logs.checkMainThread("#008 Must be called on the main UI thread.");
        zzcgv.zze("Adapter called onAdOpened.");
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((zzbvw) listener.zza_2).zzp();
        } catch (RemoteException e) {
            zzcgv.zzl("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void onAdClicked() {
        zzkr listener = (zzkr) this.zzb;
        listener.getClass();
        _Logs.checkMainThread("#008 Must be called on the main UI thread.");
        zzcgv.zze("Adapter called onAdClicked.");
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((zzbvw) listener.zza_2).zze();
        } catch (RemoteException e) {
            zzcgv.zzl("#007 Could not call remote method.", e);
        }
    }

    /**
     * Each event maps to one zzbvw method: load to zzo, open to zzp, click to zze, close to zzf$1.
     */
    @Override
    public final void onAdClosed() {
        zzkr listener = (zzkr) this.zzb;
        listener.getClass();
        _Logs.checkMainThread("#008 Must be called on the main UI thread.");
        zzcgv.zze("Adapter called onAdClosed.");
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((zzbvw) listener.zza_2).zzf$1();
        } catch (RemoteException e) {
            zzcgv.zzl("#007 Could not call remote method.", e);
        }
    }
}
