package com.example.garterio.view.mediaplayer.service;

/**
 * Notification listener that keeps a reference back to its service.
 */
public final class ExoPlayerService$notificationListener$1 {

    public final ExoPlayerService service;

    public ExoPlayerService$notificationListener$1(ExoPlayerService service) {
        this.service = service;
    }

}
