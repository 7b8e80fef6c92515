/*
 * Stand-in for the result callback the app hands to Fetch2's pause, resume and retry (Fetch2 is
 * not served by any registry here): it logs which action answered.
 */
package com.tonyodev.fetch2.fetch;

import android.util.Log;

import com.tonyodev.fetch2core.Func;

public final class FetchImpl$$ExternalSyntheticLambda2 implements Func<Object> {
    public final int callbackId;

    public FetchImpl$$ExternalSyntheticLambda2(int callbackId) {
        this.callbackId = callbackId;
    }

    @Override
    public void call(Object result) {
        Log.d("FetchImpl", "action " + callbackId + " done: " + result);
    }
}
