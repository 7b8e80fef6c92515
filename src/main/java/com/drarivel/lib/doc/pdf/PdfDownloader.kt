/*
 * Downloads a document from a URL into the app's cache directory on an IO coroutine. It reports
 * start, progress, error and success to an OnDownloadListener on the main dispatcher. The download
 * begins as soon as the object is constructed. The listener supplies both the coroutine scope and
 * the context whose cache directory holds the file.
 */
package com.drarivel.lib.doc.pdf

import com.drarivel.lib.doc.interfaces.OnDownloadListener

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URL
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PdfDownloader(url: String?, private val listener: OnDownloadListener) {

    init {
        listener.getCoroutineScope().launch(Dispatchers.IO) {
            download(url)
        }
    }

    private fun download(downloadUrl: String?) {
        // Pick the local file extension from the end of the url
        val lowerUrl = downloadUrl?.lowercase(Locale.getDefault()) ?: ""
        // Each pattern is anchored to the end of the lowercased URL, and every image type is saved
        // as "png". For example, "x/Photo.JPEG" becomes "png", while "x/a.pdf?v=1" falls through
        // to "unknown".
        val dataType = when {
            Regex("txt$").containsMatchIn(lowerUrl) -> "txt"
            Regex("pdf$").containsMatchIn(lowerUrl) -> "pdf"
            Regex("(?:jpg|gif|png|jpeg|webp)$").containsMatchIn(lowerUrl) -> "png"
            Regex("doc$").containsMatchIn(lowerUrl) -> "doc"
            Regex("docx$").containsMatchIn(lowerUrl) -> "docx"
            Regex("xls$").containsMatchIn(lowerUrl) -> "xls"
            Regex("xlsx$").containsMatchIn(lowerUrl) -> "xlsx"
            Regex("ppt$").containsMatchIn(lowerUrl) -> "ppt"
            Regex("pptx$").containsMatchIn(lowerUrl) -> "pptx"
            else -> "unknown"
        }
        listener.getCoroutineScope().launch(Dispatchers.Main) {
            listener.onDownloadStart()
        }
        // The name depends only on the extension, so a new download of the same type replaces the
        // previous "doc.<type>" file.
        val rawFile = File(listener.getDownloadContext().cacheDir, "doc.$dataType")
        if (rawFile.exists()) {
            rawFile.delete()
        }

        try {
            // A null URL yields "unknown" above, and this constructor then throws, which ends in
            // onError.
            val url = URL(downloadUrl)
            val conn = url.openConnection()
            conn.connect()
            // getting file length
            val lengthOfFile = conn.contentLength
            // input stream to read file - with 8k buffer
            BufferedInputStream(conn.getInputStream(), 8192).use { input: InputStream ->

            // Output stream to write file
            FileOutputStream(rawFile).use { output ->

            var total = 0

            while (true) {
                val data = ByteArray(1024 * 8)
                val count = input.read(data)
                if (count == -1) {
                    break
                }
                // contentLength is -1 when the server sends no length; in that case no progress
                // callbacks are posted.
                if (lengthOfFile > 0) {
                    total += count
                    listener.getCoroutineScope().launch(Dispatchers.Main) {
                        listener.onDownloadProgress(total.toLong(), lengthOfFile.toLong())
                    }
                }
                // writing data to file
                output.write(data, 0, count)
            }
            }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            listener.getCoroutineScope().launch(Dispatchers.Main) {
                listener.onError(e)
            }
            return
        }

        // This is reached only if the try block finished, because the catch returns.
        listener.getCoroutineScope().launch(Dispatchers.Main) {
            listener.onDownloadSuccess(rawFile.absolutePath)
        }
    }

}
