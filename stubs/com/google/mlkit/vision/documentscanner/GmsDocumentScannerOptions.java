/*
 * Stand-in for ML Kit's document scanner options (the scanner is not served; see
 * internal/GmsDocumentScanningDelegateActivity). The builder's fields are set by the app in order:
 * gallery import allowed, page limit, result formats; the options keep them as zzd, zze, zzf.
 */
package com.google.mlkit.vision.documentscanner;

public class GmsDocumentScannerOptions {
    public static final int RESULT_FORMAT_JPEG = 101;
    public static final int RESULT_FORMAT_PDF = 102;

    public final boolean zzd;
    public final int zze;
    public final int[] zzf;

    public GmsDocumentScannerOptions(Builder builder) {
        zzd = builder.zza;
        zze = builder.zzb;
        zzf = builder.zzc;
    }

    public static class Builder {
        public boolean zza = true;
        public int zzb;
        public int[] zzc = {RESULT_FORMAT_JPEG};
    }
}
