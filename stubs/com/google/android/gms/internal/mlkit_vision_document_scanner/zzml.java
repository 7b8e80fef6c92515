/* Stand-in (ML Kit document scanner): the kinds of event the scanner logs. */
package com.google.android.gms.internal.mlkit_vision_document_scanner;

public enum zzml {
    ON_DEVICE_DOCUMENT_SCANNER_UI_CREATE
}
