package com.example.garterio.ads;

import android.content.Context;

import com.google.android.gms.cast.zzbd;
import com.google.android.gms.internal.consent_sdk.zzaf;
import com.google.android.gms.internal.consent_sdk.zzdn;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.orhanobut.hawk.Hawk;

/**
 * Holds the consent information object fetched once per construction; the static instance field is
 * volatile so threads see a fully built manager.
 */
public final class GoogleMobileAdsConsentManager {
    public static final zzbd Companion;
    public static volatile GoogleMobileAdsConsentManager instance;
    public final zzj consentInformation;

    static {
        zzbd companion = new zzbd(16, 0);
        Companion = companion;
    }

    public GoogleMobileAdsConsentManager(Context context) {
        // The call must return a non-null consent object, otherwise the next check throws before
        // the field is set.
        zzj consentInfo = (zzj) ((zzdn) zzaf.zza(context).zzl).zza_2();
        Hawk.checkNotNullExpressionValue(consentInfo, "getConsentInformation(...)");
        this.consentInformation = consentInfo;
    }
}
