package com.example.garterio.helper

import com.example.garterio.networking.modelss.HammelFile
import java.io.File

/** The kinds of a merge (FileHelper.getfiletype: 4 video, 5 audio, 3 image; srt/vtt/ass subtitles). */
private fun mergeKind(extension: String): String = when {
    extension.lowercase() in listOf("srt", "vtt", "ass") -> "subtitles"
    else -> when (FileHelper.getfiletype(".$extension")) {
        4 -> "videos"
        5 -> "audios"
        3 -> "images"
        else -> "ignored"
    }
}

val List<File>.videos: List<File> get() = filter { mergeKind(it.extension) == "videos" }
val List<File>.audios: List<File> get() = filter { mergeKind(it.extension) == "audios" }
val List<File>.images: List<File> get() = filter { mergeKind(it.extension) == "images" }
val List<File>.subtitles: List<File> get() = filter { mergeKind(it.extension) == "subtitles" }

/** The files of a merge by kind: "videos", "audios", "images", "subtitles" and "ignored" (any other file). */
fun List<File>.splitFilesToMerge(): LinkedHashMap<String, List<File>> {
    val map = LinkedHashMap<String, List<File>>()
    for (kind in listOf("videos", "audios", "images", "subtitles", "ignored")) map[kind] = filter { mergeKind(it.extension) == kind }
    return map
}

/** The same split for the list's rows. */
@JvmName("splitHammelFilesToMerge")
fun List<HammelFile>.splitFilesToMerge(): LinkedHashMap<String, List<HammelFile>> {
    val map = LinkedHashMap<String, List<HammelFile>>()
    for (kind in listOf("videos", "audios", "images", "subtitles", "ignored")) map[kind] = filter { mergeKind(it.extension) == kind }
    return map
}

/**
 * What merging these files means: all PDFs; one video with one subtitle (burn-in); at most one
 * video, audio and image, two kinds of them (a single merge); several of a kind (a bundle); else
 * UNKNOWN.
 */
fun List<File>.mergeType(): MergeType {
    if (isNotEmpty() && all { it.extension.equals("pdf", true) }) return MergeType.PDF
    val v = videos.size
    val a = audios.size
    val i = images.size
    val s = subtitles.size
    return when {
        v == 1 && s == 1 && a == 0 && i == 0 -> MergeType.TRANSLATE
        s > 0 -> MergeType.UNKNOWN
        v <= 1 && a <= 1 && i <= 1 && listOf(v, a, i).count { it == 1 } >= 2 -> MergeType.SINGLE
        v + a + i >= 2 -> MergeType.BUNDLE
        else -> MergeType.UNKNOWN
    }
}

/** The absolute paths of the files, in their order. */
fun List<File>.mapFilesToPaths(): ArrayList<String> = mapTo(ArrayList()) { it.absolutePath }

fun File.isImage(): Boolean = mergeKind(extension) == "images"
fun File.isVideo(): Boolean = mergeKind(extension) == "videos"
fun File.isAudio(): Boolean = mergeKind(extension) == "audios"
fun File.isSubtitle(): Boolean = mergeKind(extension) == "subtitles"
fun File.isPdf(): Boolean = extension.equals("pdf", true)

/** Whether the file is of no kind a merge takes. */
fun File.invalidFileToMerge(): Boolean = mergeKind(extension) == "ignored"
