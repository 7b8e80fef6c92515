/*
 * Holds the two binder events and the two service connections that fill them: the connection built
 * with 1 feeds downloadServiceBinder and the one built with 0 feeds FFmpegServiceBinder.
 */
package com.example.garterio.view.downloads;

import androidx.lifecycle.ViewModel;

import com.example.garterio.helper.SingleLiveEvent;
import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

public final class DownloadsViewModel extends ViewModel {
    public final String TAG = "DownloadsViewModel";
    public final SingleLiveEvent downloadServiceBinder = new SingleLiveEvent();
    public final SingleLiveEvent FFmpegServiceBinder = new SingleLiveEvent();
    /**
     * Both connections hold this view model, so they must be handed to bindService by the caller.
     */
    public final DownloadsServiceConnection downloadingServiceConnection = new DownloadsServiceConnection(this, 1);
    public final DownloadsServiceConnection ffmpegServiceConnection = new DownloadsServiceConnection(this, 0);

    public DownloadsViewModel() {
        Intrinsics.checkNotNullExpressionValue(UUID.randomUUID(), "randomUUID(...)");
    }
}
