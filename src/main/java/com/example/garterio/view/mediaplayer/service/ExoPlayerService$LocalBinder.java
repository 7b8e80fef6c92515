package com.example.garterio.view.mediaplayer.service;

import android.os.Binder;

/**
 * Binder handed to clients so they can reach the running service instance directly.
 */
public final class ExoPlayerService$LocalBinder extends Binder {

    public final ExoPlayerService service;

    public ExoPlayerService$LocalBinder(ExoPlayerService service) {
        super();
        this.service = service;
    }

}
