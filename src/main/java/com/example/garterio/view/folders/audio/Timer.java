package com.example.garterio.view.folders.audio;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.orhanobut.hawk.Hawk;

import net.lingala.zip4j.tasks.AsyncZipTask$$ExternalSyntheticLambda0;

/**
 * Posts ticks on the main thread every delay milliseconds through runnable, which reports to the
 * listener.
 */
public final class Timer {
    public long duration;
    @NonNull
    public final Handler handler;
    public final long delay;
    @NonNull
    public final AsyncZipTask$$ExternalSyntheticLambda0 runnable;

    public Timer(@NonNull final Timer$OnTimerTickListener listener) {
        Hawk.checkNotNullParameter(listener, "listener");
        this.handler = new Handler(Looper.getMainLooper());
        // 100 ms between ticks, so ten ticks per second.
        this.delay = 100L;
        final AsyncZipTask$$ExternalSyntheticLambda0 tickRunnable = new AsyncZipTask$$ExternalSyntheticLambda0(this, 3, listener);
        this.runnable = tickRunnable;
    }
}
