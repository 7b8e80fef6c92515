/*
 * Stand-in for the TikTok Open SDK's app check (the SDK is not served by any registry here). Only
 * the members shareTiktok reads: which package to look at, with which context, and the signing
 * certificate that package must carry.
 */
package com.tiktok.open.sdk.core.appcheck;

import android.content.Context;

public class TikTokAppCheckBase {
    private final Context context;
    private final String appPackageName;
    private final String signature;

    public TikTokAppCheckBase(Context context, String appPackageName, String signature) {
        this.context = context;
        this.appPackageName = appPackageName;
        this.signature = signature;
    }

    public Context getContext() {
        return context;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    /** The expected certificate, as Signature.toCharsString() gives it. */
    public String getSignature() {
        return signature;
    }
}
