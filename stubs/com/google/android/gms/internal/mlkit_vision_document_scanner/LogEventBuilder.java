/* Stand-in (ML Kit document scanner): a log event being built. */
package com.google.android.gms.internal.mlkit_vision_document_scanner;

public final class LogEventBuilder {
    public final int source;
    public final int flags;
    public zznw details;

    public LogEventBuilder(int source, int flags) {
        this.source = source;
        this.flags = flags;
    }
}
