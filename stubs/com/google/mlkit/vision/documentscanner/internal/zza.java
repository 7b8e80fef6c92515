/*
 * Stand-in (ML Kit document scanner): the callbacks binder handed to the scanning activity under
 * its interface descriptor. The stand-in activity reports through the activity result only.
 */
package com.google.mlkit.vision.documentscanner.internal;

import android.os.Binder;

public final class zza extends Binder {
    public final int kind;

    public zza(String descriptor, int kind) {
        this.kind = kind;
        attachInterface(null, descriptor);
    }
}
