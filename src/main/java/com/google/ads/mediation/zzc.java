/*
 * Handles the result of loading an interstitial for the adapter. On success it stores the ad in
 * the adapter's mInterstitialAd and wraps the adapter and listener in a zzd content callback. When
 * the loaded zzbss has a non-null zzc client, it registers that callback through zzJ inside a
 * zzbb. It then always notifies the listener via onAdLoaded$2, even if registration threw a
 * RemoteException, which is only logged.
 */
package com.google.ads.mediation;

import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.internal.client.zzbb;
import com.google.android.gms.ads.internal.client.zzbu;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.internal.ads.zzbss;
import com.google.android.gms.internal.ads.zzcgv;
import com.google.android.gms.internal.ads.zzkr;

public final class zzc extends InterstitialAdLoadCallback {
    final public AbstractAdViewAdapter zza;
    final public MediationInterstitialListener zzb;

    public zzc(AbstractAdViewAdapter adapter, MediationInterstitialListener listener) {
        this.zza = adapter;
        this.zzb = listener;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        ((zzkr) this.zzb).onAdFailedToLoad$1(loadAdError);
    }

    @Override
    public final void onAdLoaded(Object obj) {
        InterstitialAd interstitialAd = (InterstitialAd) obj;
        AbstractAdViewAdapter abstractAdViewAdapter = this.zza;
        // Stored first, so the adapter already holds the ad by the time the listener hears
        // onAdLoaded$2.
        abstractAdViewAdapter.mInterstitialAd = interstitialAd;
        MediationInterstitialListener listener;
        zzd contentCallback = new zzd(abstractAdViewAdapter, listener = this.zzb);
        // Assumes the concrete ad is a zzbss; any other InterstitialAd throws ClassCastException
        // here.
        zzbss loadedAd = (zzbss) interstitialAd;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            zzbu adClient = loadedAd.zzc;
            // With no client, the content callback is never registered, but loading still reports
            // success below.
            if (adClient != null) {
                adClient.zzJ(new zzbb(contentCallback));
            }
        } catch (RemoteException e) {
            zzcgv.zzl("#007 Could not call remote method.", e);
        }
        ((zzkr) listener).onAdLoaded$2();
    }
}
