package com.example.garterio.helper

import java.io.File

/** The file's media length in whole seconds; 0 when it can't be read. */
fun File.getMediaDuration(): Long = MediaFileHelper.getMediaDuration(absolutePath)

/** The video's length in whole seconds; 0 when it can't be read. */
fun getVideoDuration(path: String): Long = MediaFileHelper.getMediaDuration(path)
