package com.example.garterio.view.folders.dialogs;

/**
 * Matched by name() against the "compress_type" argument string.
 */
public enum UnCompressZipDialogFragment$Companion$ActionType {
    COMPRESS,
    UN_COMPRESS
}
