/*
 * Stand-in for ML Kit's OptionalModuleUtils. The document scanner stand-in ships inside the app,
 * so there is no Play services module to download: the request is only logged.
 */
package com.google.mlkit.common.sdkinternal;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.Feature;

public class OptionalModuleUtils {
    public static void requestDownload(Context context, Feature[] features) {
        for (Feature feature : features) {
            Log.d("OptionalModuleUtils", "module in the app: " + feature.getName());
        }
    }
}
