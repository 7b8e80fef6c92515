/*
 * Serves local files over HTTP by looking up each request path in a map that callers fill in
 * before a client asks for it. The response is either the whole file or one requested byte range,
 * and it is always labeled as MP4 video. An unknown path or a missing file gets a 404 response. An
 * IOException gets a 500 response.
 */
package com.example.garterio.view.mediaplayer.chromecast

import fi.iki.elonen.NanoHTTPD
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

class LocalVideoServer(port: Int) : NanoHTTPD(port) {
    // Use a thread-safe map for path-to-resource mapping
    val videoPaths = ConcurrentHashMap<String, String>()

    override fun serve(session: IHTTPSession): Response {
        val uri = session.uri
        val videoPath = videoPaths[uri] ?: return newFixedLengthResponse(
            Response.Status.NOT_FOUND,
            MIME_PLAINTEXT,
            "File Not Found"
        )

        try {
            val file = File(videoPath)
            if (!file.exists() || !file.isFile) {
                return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "File Not Found")
            }

            val fileLength = file.length()
            // The lowercase key matches the way NanoHTTPD stores request header names.
            val rangeHeader = session.headers["range"]

            return if (rangeHeader != null) {
                // Example: "bytes=100-199" splits into ["100","199"], giving start 100, end 199
                // and contentLength 100. "bytes=500-" has an empty second part, so end becomes
                // fileLength - 1. An unparsable start falls back to 0.
                val range = rangeHeader.replace("bytes=", "").split("-")
                var start = range[0].toLongOrNull() ?: 0L
                var end = if (range.size > 1 && range[1].isNotEmpty()) {
                    range[1].toLongOrNull() ?: (fileLength - 1)
                } else {
                    fileLength - 1
                }

                val contentLength = end - start + 1
                // Skipping positions the stream so the body begins at the requested offset. The
                // response then reads contentLength bytes from that point.
                val fis = FileInputStream(file).apply {
                    skip(start)
                }

                newFixedLengthResponse(
                    Response.Status.PARTIAL_CONTENT,
                    "video/mp4",
                    fis,
                    contentLength
                ).apply {
                    // For a 1000-byte file and the range above, this is "bytes 100-199/1000".
                    addHeader("Content-Range", "bytes $start-$end/$fileLength")
                    addHeader("Content-Length", contentLength.toString())
                    addHeader("Accept-Ranges", "bytes")
                }
            } else {
                newFixedLengthResponse(
                    Response.Status.OK,
                    "video/mp4",
                    FileInputStream(file),
                    fileLength
                ).apply {
                    addHeader("Content-Length", fileLength.toString())
                    addHeader("Accept-Ranges", "bytes")
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return newFixedLengthResponse(
                Response.Status.INTERNAL_ERROR,
                MIME_PLAINTEXT,
                "Internal Server Error"
            )
        }
    }
}
