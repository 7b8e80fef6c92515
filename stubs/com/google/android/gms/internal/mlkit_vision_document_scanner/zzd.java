/*
 * Stand-in for ML Kit's PendingIntent flag helper (document scanner; see
 * com/google/mlkit/vision/documentscanner). Only the members the app calls.
 */
package com.google.android.gms.internal.mlkit_vision_document_scanner;

import android.content.ClipData;

public final class zzd {
    /** The placeholder clip data put on an immutable PendingIntent's intent when it has none. */
    public static final ClipData zza = ClipData.newPlainText("", "");

    /** True when every bit of flag is set in flags. */
    public static boolean zzb(int flags, int flag) {
        return (flags & flag) == flag;
    }
}
