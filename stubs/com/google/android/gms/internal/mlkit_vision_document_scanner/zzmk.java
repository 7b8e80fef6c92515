/* Stand-in (ML Kit document scanner): the reasons a scan could not start, as the app reports them. */
package com.google.android.gms.internal.mlkit_vision_document_scanner;

public enum zzmk {
    LOW_MEMORY,
    GOOGLE_PLAY_SERVICES_VERSION_TOO_OLD,
    UNKNOWN_ERROR
}
