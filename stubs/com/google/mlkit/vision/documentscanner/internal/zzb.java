/*
 * Stand-in for ML Kit's document scanner client (the scanner is not served). Holds what the app's
 * start code reads: the options (zzc), the modules it needs (zzd), its log details (zze) and
 * logger (zzf); zzb(...) reports why a scan could not start. The scan itself is
 * GmsDocumentScanningDelegateActivity.
 */
package com.google.mlkit.vision.documentscanner.internal;

import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.common.Feature;
import com.google.android.gms.internal.mlkit_vision_document_scanner.ScanEventLogger;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzmk;
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions;

import java.util.Arrays;

public final class zzb {
    /** Set once the module download was requested in this process. */
    public static boolean zza;
    /** The request code of the next scan's PendingIntent. */
    public static int zzb;

    public final GmsDocumentScannerOptions zzc;
    public final Feature[] zzd = {new Feature("mlkit_docscan_ui", 1L)};
    public final Object zze;
    public final ScanEventLogger zzf = new ScanEventLogger();

    public zzb(GmsDocumentScannerOptions options) {
        zzc = options;
        zze = "gallery=" + options.zzd + " pageLimit=" + options.zze + " formats=" + Arrays.toString(options.zzf);
    }

    public void zzb(zzmk reason, long startElapsedMs, long startEpochMs) {
        Log.w("GmsDocumentScanner", "scan not started: " + reason + " after "
                + (SystemClock.elapsedRealtime() - startElapsedMs) + " ms (started " + startEpochMs + ")");
    }
}
