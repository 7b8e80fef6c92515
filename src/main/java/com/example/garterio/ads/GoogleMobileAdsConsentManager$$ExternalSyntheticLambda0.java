/*
 * Adapts a consent-gathering listener to the consent form's dismissal callback and passes the
 * dismissal's FormError straight through. GoogleMobileAdsConsentManager.gatherConsent builds one
 * after the consent info update succeeds.
 */
package com.example.garterio.ads;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import kotlin.jvm.internal.Intrinsics;

public final /* synthetic */ class GoogleMobileAdsConsentManager$$ExternalSyntheticLambda0 implements ConsentForm.OnConsentFormDismissedListener {
    public final /* synthetic */ GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener f$0;

    public /* synthetic */ GoogleMobileAdsConsentManager$$ExternalSyntheticLambda0(GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener mainActivity$$ExternalSyntheticLambda1) {
        this.f$0 = mainActivity$$ExternalSyntheticLambda1;
    }

    @Override // com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
    public final void onConsentFormDismissed(FormError formError) {
        // Throws if the wrapped listener is null, so a missing listener fails when the form is
        // dismissed, not when this object is built.
        Intrinsics.checkNotNullParameter(this.f$0, "$onConsentGatheringCompleteListener");
        this.f$0.consentGatheringComplete(formError);
    }
}
