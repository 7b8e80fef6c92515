/*
 * Receives the outcome of an interstitial load and writes it into one of AdsManager's two static
 * slots, chosen by the slot number fixed at construction.
 */
package com.example.garterio.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class AdsManagerLoadFolderInterstitialAd1 extends InterstitialAdLoadCallback {
    // 0 fills the folder ad slot, any other value fills the search ad slot
    public final int adSlot;

    public AdsManagerLoadFolderInterstitialAd1(int adSlot) {
        this.adSlot = adSlot;
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("AdsManager", loadAdError.toString());
        // A failed load clears the slot, so an ad loaded earlier into it is dropped rather than
        // kept.
        if (adSlot == 0) {
            AdsManager.mFolderInterstitialAd = null;
        } else {
            AdsManager.mSearchInterstitialAd = null;
        }
    }

    @Override // com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        InterstitialAd interstitialAd2 = interstitialAd;
        Log.e("AdsManager", "Ad was loaded");
        // Success overwrites the slot, so if two loads for one slot overlap, the ad whose load
        // finishes last is the one kept.
        if (adSlot == 0) {
            AdsManager.mFolderInterstitialAd = interstitialAd2;
        } else {
            AdsManager.mSearchInterstitialAd = interstitialAd2;
        }
    }
}
