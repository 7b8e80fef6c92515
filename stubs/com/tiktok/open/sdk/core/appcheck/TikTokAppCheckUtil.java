/*
 * Stand-in for the TikTok Open SDK's list of app checks (the SDK is not served by any registry
 * here). Only getAppCheckArray, which shareTiktok walks.
 */
package com.tiktok.open.sdk.core.appcheck;

import android.content.Context;

public final class TikTokAppCheckUtil {
    /** The TikTok app the folders screen asks for (FoldersFragmentInitList466). */
    public static final String TIKTOK_PACKAGE = "com.zhiliaoapp.musically";

    /**
     * The certificate this stand-in expects the TikTok app to be signed with, in
     * Signature.toCharsString() form (the SDK carries the maker's own, which is not known here).
     */
    public static final String TIKTOK_SIGNATURE = "74696b746f6b2d7374616e642d696e";

    private TikTokAppCheckUtil() {
    }

    public static TikTokAppCheckBase[] getAppCheckArray(Context context) {
        return new TikTokAppCheckBase[]{new TikTokAppCheckBase(context, TIKTOK_PACKAGE, TIKTOK_SIGNATURE)};
    }
}
