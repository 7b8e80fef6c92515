package com.example.garterio.ads;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class AdsManager {
    /**
     * Every ad load in the app shares this one request object, built once when the class is first
     * touched.
     */
    public static final AdRequest adRequest = new AdRequest.Builder().build();

    /**
     * Holds the last loaded folder interstitial, or null after a failed load.
     */
    public static InterstitialAd mFolderInterstitialAd;

    public static InterstitialAd mSearchInterstitialAd;
}
