/* Stand-in (ML Kit document scanner): the details of a log event; kind names the detail set. */
package com.google.android.gms.internal.mlkit_vision_document_scanner;

public final class LogDetailsBuilder {
    public final int kind;
    public Object scanner;

    public LogDetailsBuilder(int kind) {
        this.kind = kind;
    }
}
