/* Stand-in (ML Kit document scanner): a finished log event, handed to the scanner's logger. */
package com.google.android.gms.internal.mlkit_vision_document_scanner;

public final class LogRecord {
    public final LogEventBuilder event;

    public LogRecord(LogEventBuilder event) {
        this.event = event;
    }
}
