/* Stand-in (ML Kit document scanner): the scanner's part of a log event. */
package com.google.android.gms.internal.mlkit_vision_document_scanner;

public final class zznw {
    public final LogDetailsBuilder details;

    public zznw(LogDetailsBuilder details) {
        this.details = details;
    }

    @Override
    public String toString() {
        return "scanner " + details.scanner;
    }
}
