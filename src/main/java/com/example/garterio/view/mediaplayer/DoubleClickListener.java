/*
 * Tells single clicks from double clicks with a 200 ms window. A click that comes more than 200 ms
 * after the last recorded one posts runnable on handler with a 200 ms delay. A click that comes
 * sooner cancels that post and clears isSingleEvent. Both handler and runnable must be set before
 * the first click.
 */
package com.example.garterio.view.mediaplayer;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

public abstract class DoubleClickListener implements View.OnClickListener {
    public Handler handler;
    public boolean isSingleEvent;
    public Runnable runnable;
    public long timestampLastClick;

    public final void onClick(View v) {
        // Starting at zero, timestampLastClick makes the first click count as single; the
        // cancelling click does not update it.
        long now = SystemClock.elapsedRealtime();
        long duration = now - this.timestampLastClick;
        Runnable runnable2 = this.runnable;
        Handler handler2 = this.handler;
        // A second click within 200 ms cancels the pending single-click callback
        if (duration < 200) {
            this.isSingleEvent = false;
            handler2.removeCallbacks(runnable2);
            return;
        }
        this.isSingleEvent = true;
        handler2.postDelayed(runnable2, 200);
        this.timestampLastClick = SystemClock.elapsedRealtime();
    }
}
