/*
 * Shares interstitial ad state: one request reused across loads, and two static slots that load
 * callbacks fill, each null until a load succeeds.
 */
package com.example.garterio.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class AdsManager {
    public static final AdRequest adRequest = new AdRequest.Builder().build();

    public static InterstitialAd mFolderInterstitialAd;

    public static InterstitialAd mSearchInterstitialAd;

    /**
     * Loads the folder interstitial into its slot (0).
     */
    public static void loadFolderInterstitialAd(Context context) {
        // Returns at once; the slot-0 callback fills mFolderInterstitialAd later.
        InterstitialAd.load(context, "ca-app-pub-0000000000000000/0000000000", adRequest,
                new AdsManagerLoadFolderInterstitialAd1(0));
    }
}
