/*
 * Names the two kinds of player as enum constants.
 */
package com.example.garterio.view.mediaplayer;

public enum PlayerType {
    EXOPLAYER,
    NATIVE_PLAYER;
}
