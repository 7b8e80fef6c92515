package com.example.garterio.helper;

/**
 * Six file kinds; declaration order fixes ordinals, VIDEO 0 through UNKNOWN 5.
 */
public enum MergeFileType {
    VIDEO,
    AUDIO,
    IMAGE,
    SUBTITLE,
    PDF,
    UNKNOWN
}
