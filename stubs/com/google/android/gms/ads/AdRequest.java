/*
 * Stand-in for Google Mobile Ads' ad request (play-services-ads is not served here): a plain
 * value the app builds once and hands to every load. Only the members the app calls.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
