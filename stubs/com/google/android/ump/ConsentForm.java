/* Stand-in for Google UMP consent (not served): only the members the app calls; no consent form is ever loaded or shown. */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
