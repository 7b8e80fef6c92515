/*
 * Counts elapsed time on the main thread in 100 ms steps and sends it to a listener as hh:mm:ss
 * text on every tick. The single runnable re-posts itself through handler, so ticks continue until
 * it is removed from that handler; nothing shown here resets duration.
 */
package com.example.garterio.view.folders.audio;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class Timer {
    public interface OnTimerTickListener {
        void onTimerTick(@NonNull String str);
    }

    /**
     * Elapsed milliseconds, increased by delay on each tick.
     */
    public long duration;
    @NonNull
    public final Handler handler;
    public final long delay;
    @NonNull
    public final Runnable runnable;

    public Timer(@NonNull final OnTimerTickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.handler = new Handler(Looper.getMainLooper());
        this.delay = 100L;
        // Each tick adds delay to duration, schedules the next tick and reports hh:mm:ss.
        this.runnable = new Runnable() {
            @Override
            public void run() {
                duration += delay;
                handler.postDelayed(this, delay);
                listener.onTimerTick(format());
            }
        };
    }

    private String format() {
        // Only whole seconds are shown; for example, 3725900 ms gives 3725 s and formats as
        // 01:02:05.
        long seconds = duration / 1000L;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600L, (seconds / 60L) % 60L, seconds % 60L);
    }
}
