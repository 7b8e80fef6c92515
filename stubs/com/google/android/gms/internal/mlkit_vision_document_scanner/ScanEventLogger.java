/* Stand-in (ML Kit document scanner): the scanner's event logger writes to the log only. */
package com.google.android.gms.internal.mlkit_vision_document_scanner;

import android.util.Log;

public final class ScanEventLogger {
    public void zzc(LogRecord record, zzml kind) {
        Log.d("GmsDocumentScanner", kind + ": " + record.event.details);
    }
}
