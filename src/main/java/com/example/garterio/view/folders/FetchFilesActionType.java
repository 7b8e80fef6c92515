package com.example.garterio.view.folders;

/**
 * Selects which kind of on-device listing to load; each constant names one fetch category.
 */
public enum FetchFilesActionType {
    MEDIA_IMAGES_FILES, // Fetching all media [IMAGES] Files from device
    MEDIA_AUDIO_FILES, // Fetching all media [AUDIO] Files from device
    MEDIA_VIDEO_FILES, // Fetching all media [VIDEO] Files from device
    NORMAL_FILES,  // Fetching all Files from device
    FOLDERS,   // Fetching all media folders from device
    DOCUMENTS,  // Fetching all documents from device
}
