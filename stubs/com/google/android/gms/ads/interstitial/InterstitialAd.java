/*
 * Stand-in for Google Mobile Ads' interstitial (play-services-ads is not served here): no ad is
 * ever served, so every load reports a failure and nothing is shown. Only the members the app calls.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        callback.onAdFailedToLoad(new LoadAdError("No ads are served here"));
    }

    public abstract void show(Activity activity);
}
