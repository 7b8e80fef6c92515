/*
 * Wraps the User Messaging Platform consent state in one shared instance. gatherConsent first
 * refreshes consent information, then loads and shows the form only if required. The
 * update-failure path and the form's dismissal both report to the same listener. canRequestAds and
 * isPrivacyOptionsRequired read the current state, so their answers can change once gatherConsent
 * finishes.
 */
package com.example.garterio.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import kotlin.jvm.internal.Intrinsics;

public final class GoogleMobileAdsConsentManager {
    /**
     * Volatile so that a thread seeing a non-null reference also sees a fully built manager in the
     * double-checked getInstance.
     */
    public static volatile GoogleMobileAdsConsentManager instance;
    public final ConsentInformation consentInformation;

    /** Hears when consent gathering ends, with the form error if there was one. */
    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete(FormError formError);
    }

    public GoogleMobileAdsConsentManager(Context context) {
        ConsentInformation consentInfo = UserMessagingPlatform.getConsentInformation(context);
        Intrinsics.checkNotNullExpressionValue(consentInfo, "getConsentInformation(...)");
        this.consentInformation = consentInfo;
    }

    /**
     * Only the first call's context is used; later calls return the cached manager and ignore
     * their argument.
     */
    public static GoogleMobileAdsConsentManager getInstance(Context context) {
        GoogleMobileAdsConsentManager manager = instance;
        if (manager == null) {
            synchronized (GoogleMobileAdsConsentManager.class) {
                manager = instance;
                // Checked again under the lock so that two threads racing past the first check
                // create only one manager.
                if (manager == null) {
                    manager = new GoogleMobileAdsConsentManager(context);
                    instance = manager;
                }
            }
        }
        return manager;
    }

    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    public boolean isPrivacyOptionsRequired() {
        return consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    /** Updates the consent information, then shows the consent form if one is required. */
    public void gatherConsent(Activity activity, OnConsentGatheringCompleteListener listener) {
        consentInformation.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(),
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity,
                        new GoogleMobileAdsConsentManager$$ExternalSyntheticLambda0(listener)),
                listener::consentGatheringComplete);
    }
}
