/*
 * Stand-in for a class of the Snap Creative Kit (its classes stand under com.belrorix here; no
 * registry serves the kit). Only what the app calls: shareTiktok makes one from the activity and
 * starts the share screen from the activity it holds.
 */
package com.belrorix.creativekit.internal;

import android.content.Context;

public final class a {
    /** The context (the activity) it was made with. */
    public final Context a;

    public a(Context context) {
        this.a = context;
    }
}
