package com.example.garterio.helper

import com.arthenica.ffmpegkit.FFmpegKit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** Runs one FFmpeg command (arguments split at spaces, quotes kept together); returns its return code. */
suspend fun executeFFmpeg(command: String): Int = withContext(Dispatchers.IO) {
    FFmpegKit.execute(command).returnCode?.value ?: 1
}

/** Runs one FFmpeg command given as its arguments; returns its return code. */
suspend fun executeFFmpeg(command: Array<String>): Int = withContext(Dispatchers.IO) {
    FFmpegKit.executeWithArguments(command).returnCode?.value ?: 1
}

/**
 * The output file of an FFmpeg action beside this file: "<name> <action>.<ext>", with the new
 * extension or, when it is null, this file's own; a free name when that one is taken.
 */
fun File.createFileForFFmpegAction(action: String, newExtension: String?): File {
    val ext = newExtension ?: extension
    val suffix = if (ext.isEmpty()) "" else ".$ext"
    return File(parentFile, "$nameWithoutExtension $action$suffix").renameIfExists()
}

/** The function form some callers use. */
@JvmName("createFileForFFmpegActionOf")
fun createFileForFFmpegAction(file: File, action: String, newExtension: String?): File =
    file.createFileForFFmpegAction(action, newExtension)

/** A concat-demuxer list of the given media paths, written in the folder; returns the list file. */
fun createConcatFile(folder: String, paths: List<String>): File {
    val list = File(folder, "concat_${System.currentTimeMillis()}.txt")
    list.writeText(paths.joinToString("") { "file '" + it.replace("'", "'\\''") + "'\n" })
    return list
}
