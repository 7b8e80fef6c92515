/* Stand-in for Google Mobile Ads (not served): only the members the app calls; it loads and shows no ad. */
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
