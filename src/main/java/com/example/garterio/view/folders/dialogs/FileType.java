/*
 * Thirteen constants naming categories of entries: general files, media and document types,
 * archives, folders, stickers and trash entries.
 */
package com.example.garterio.view.folders.dialogs;

public enum FileType {
    NORMAL_FILE,
    IMAGE,
    VIDEO,
    AUDIO,
    COMPRESS,
    FOLDER,
    TEXT,
    STICKERS,
    APK,
    Office,
    PDF,
    TRASH_FILE,
    GIF
}
