package com.example.garterio.helper;

/**
 * Five constants; declaration order fixes ordinals, SINGLE 0 through TRANSLATE 4.
 */
public enum MergeType {
    SINGLE,
    BUNDLE,
    PDF,
    UNKNOWN,
    TRANSLATE
}
