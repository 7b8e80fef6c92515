/*
 * Picks which stem mergeModels masks. Any value other than MUSIC selects the vocal model.
 */
package com.example.garterio.view.folders.spleeter;

public enum SpleeterType {
    VOCAL,
    MUSIC
}
