package com.example.garterio.view.folders.audio;

import androidx.annotation.NonNull;

/**
 * Receives each tick as formatted text from Timer.
 */
public interface Timer$OnTimerTickListener {
    void onTimerTick(@NonNull String str);

}
