/*
 * Turns folders on local storage into lists of HammelFile records, and copies or moves files.
 * loadDirectories, loadFiles and search share one recursive depth-limited walk. At each entry the
 * walk recurses into subfolders first and then builds a record through getExtension,
 * getFormattedSize, translateSystemDirectory and getLastModifiedTimeInMillis. The move helpers
 * either rename files, or copy the bytes and then delete the source. moveFileOrDirectory and
 * moveDirectory call each other to move whole trees and write a trash record through insertFile.
 * moveFileToDownloads publishes a file through MediaStore. getfiletype maps extensions to the
 * numeric groups that search filters on, and currentLevel is the only state shared between calls.
 */
package com.example.garterio.helper

import android.content.Context
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.webkit.MimeTypeMap
import com.example.garterio.helper.renameIfExists
import com.example.garterio.networking.modelss.HammelFile
import com.example.garterio.view.folders.model.DeletedFile
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.nio.file.Files
import java.nio.file.attribute.BasicFileAttributes
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.system.exitProcess

object FileHelper {
    /**
     * Calls copyWithExceptions with overwrite on and catches every IOException, including
     * FileNotFoundException for a missing source. A caller cannot tell a failed copy from a
     * successful one.
     */
    fun copy(src: File, dst: File) {
        try {
            copyWithExceptions(src, dst, true)
        } catch (ignored: IOException) {
        }
    }

    /**
     * Needs an existing source. When overwrite is true, an existing destination is deleted first,
     * and a failed delete throws. The destination is always created anew before any bytes move.
     */
    @Throws(IOException::class)
    fun copyWithExceptions(src: File, dst: File, overwrite: Boolean) {
        if (!src.exists()) {
            throw FileNotFoundException(String.format("'from' file was not found (%s).", src.toString()))
        }
        if (overwrite && dst.exists()) {
            if (!dst.delete()) {
                throw IOException(String.format("'to' file was cannot be overwritten (%s).", dst.toString()))
            }
        }
        // With overwrite false and a destination already present, createNewFile returns false, so
        // this throws instead of replacing the file.
        if (!dst.createNewFile()) {
            throw IOException(String.format("'to' file was cannot be created (%s).", dst.toString()))
        }
        var iChannel: FileChannel? = null
        var oChannel: FileChannel? = null
        try {
            iChannel = FileInputStream(src).channel
            oChannel = FileOutputStream(dst).channel
            // Copies in a single transferFrom call, from position 0 for the full current size of
            // the source channel.
            oChannel!!.transferFrom(iChannel, 0, iChannel.size())
        } catch (e: IOException) {
            // Removes the partly written destination so that a failed copy leaves no truncated
            // file, then rethrows the exception to the caller.
            dst.delete()
            throw e
        } finally {
            // Both channels are closed in finally, so the input channel is closed even if opening
            // the output stream threw.
            iChannel?.close()
            oChannel?.close()
        }
    }

    /**
     * Returns records for folders only, found up to maxDepth levels below location. Any location
     * that is not a directory gives an empty list.
     */
    fun loadDirectories(
        maxDepth: Int,
        location: String,
    ): ArrayList<HammelFile> {
        return try {
            Log.e("Location", location)
            // Initialize the directory using the given location
            val directory = File(location)

            // Check if the given location is a directory
            if (directory.isDirectory) {
                // Get all the files and folders in this directory
                val files = directory.listFiles()
                val f_list = ArrayList<HammelFile>()
                // True only when location is exactly the external storage root. Recursive calls
                // pass subfolder paths, so only first-level folders under the root can get a
                // classification label.
                val isSystem = location == Environment.getExternalStorageDirectory().absolutePath
                if (files != null) {
                    // A subfolder's own descendants are appended before the subfolder itself. With
                    // maxDepth 1 only direct child folders are listed. With maxDepth 2, for a root
                    // holding b/c, the list is c and then b.
                    for ((index, f) in files.withIndex()) {
                        // Descend into subdirectories while the depth limit allows it
                        if (f.isDirectory && maxDepth > 1) {
                            // Recursive call to this function
                            f_list.addAll(loadDirectories(maxDepth - 1, f.absolutePath))
                        }

                        // Plain files are skipped here: only entries that are directories become
                        // records.
                        if (f.isDirectory) {
                            val id = f.absolutePath.hashCode() * index + 1
                            val fileName = f.name
                            val fileExtension = getExtension(f)
                            val fileSize = f.length()
                            val formattedFileSize = getFormattedSize(f)
                            val filePath = f.absolutePath
                            val isDirectory = f.isDirectory

                            val classification: String = if (isSystem) {
                                translateSystemDirectory(f.name)
                            } else {
                                ""
                            }

                            // Can be null when the attributes cannot be read; the record stores
                            // that null as is.
                            val date = getLastModifiedTimeInMillis(File(f.absolutePath))
                            val hammelFile = HammelFile(
                                id,
                                fileName,
                                fileExtension,
                                fileSize,
                                formattedFileSize,
                                filePath,
                                isDirectory,
                                false,
                                classification,
                                date
                            )
                            f_list.add(hammelFile)
                        }
                    }
                }
                currentLevel = 0
                return f_list
            } else {
                // If the entered location is not a directory,
                // return an empty list.
                ArrayList()
            }
        } catch (e: Exception) {
            // Each recursive call has its own catch, so an exception inside a subfolder only
            // empties that subfolder's part. An exception at this level discards everything
            // collected so far and returns an empty list.
            currentLevel = 0
            e.printStackTrace()
            ArrayList()
        }
    }

    /**
     * Set back to 0 by loadDirectories, loadFiles and search; no scan reads it.
     */
    var currentLevel = 0
    /**
     * Walks the tree the same way as loadDirectories, but adds any entry whose extension is in
     * listOfFileExtensions. The list entries are expected to start with a dot.
     */
    fun loadFiles(
        location: String,
        includeExtension: Boolean,
        listOfFileExtensions: List<String?>,
        maxDepth: Int
    ): ArrayList<HammelFile?> {
        return try {
            Log.e("Location", location)
            // Initialize the directory using the given location
            val directory = File(location)

            // Check if the given location is a directory
            if (directory.isDirectory) {
                // Get all the files and folders in this directory
                val files = directory.listFiles()
                val f_list = ArrayList<HammelFile?>()
                val isSystem = location == Environment.getExternalStorageDirectory().absolutePath
                if (files != null) {
                    // Recurses before testing the entry, so files from deeper folders come before
                    // the matching entries of this folder.
                    for ((index, f: File) in files.withIndex()) {
                        // Descend into subdirectories while the depth limit allows it
                        if (f.isDirectory && maxDepth > 1) {
                            // Recursive call to this function
                            f_list.addAll(
                                loadFiles(
                                    f.absolutePath,
                                    includeExtension,
                                    listOfFileExtensions,
                                    maxDepth - 1
                                )
                            )
                        }
                        // Kotlin's File.extension is the text after the last dot, so "clip.mp4" is
                        // tested as ".mp4" and a name without a dot as ".". The test is
                        // case-sensitive: "IMG.JPG" gives ".JPG" and does not match ".jpg".
                        // Folders with a dotted name can also match.
                        if (listOfFileExtensions.contains("." + f.extension)) {
                            val id = f.absolutePath.hashCode() * index + 1

                            // includeExtension only changes the display name. getExtension still
                            // sets the extension field.
                            val fileName =
                                if (includeExtension) f.name else f.nameWithoutExtension
                            val fileExtension = getExtension(f)
                            val fileSize = f.length()
                            val formattedFileSize = getFormattedSize(f)
                            val filePath = f.absolutePath
                            val isDirectory = f.isDirectory
                            val classification: String = if (isSystem) {
                                translateSystemDirectory(f.name)
                            } else {
                                ""
                            }

                            val date = getLastModifiedTimeInMillis(File(f.absolutePath))

                            val hammelFile = HammelFile(
                                id,
                                fileName,
                                fileExtension,
                                fileSize,
                                formattedFileSize,
                                filePath,
                                isDirectory,
                                false,
                                classification,
                                date
                            )
                            f_list.add(hammelFile)

                        }
                    }
                }
                currentLevel = 0;
                return f_list
            } else {
                // If the entered location is not a directory,
                // return an empty list.
                ArrayList<HammelFile?>()
            }
        } catch (e: Exception) {
            currentLevel = 0;
            e.printStackTrace()
            ArrayList<HammelFile?>()
        }
    }

    /**
     * Gives a fixed Arabic label for six standard Environment folder names, compared exactly and
     * case-sensitively. Any other name, or null, gives an empty string.
     */
    fun translateSystemDirectory(path: String?): String {
        return if (path == Environment.DIRECTORY_DOWNLOADS) {
            "التنزيلات"
        } else if (path == Environment.DIRECTORY_DOCUMENTS) {
            "المستندات"
        } else if (path == Environment.DIRECTORY_DCIM) {
            "الصور والفيديوهات"
        } else if (path == Environment.DIRECTORY_MUSIC) {
            "الموسيقى"
        } else if (path == Environment.DIRECTORY_MOVIES) {
            "الأفلام"
        } else if (path == Environment.DIRECTORY_PICTURES) {
            "الصور"
        } else {
            ""
        }
    }

    /**
     * Returns the extension with its leading dot. "archive.tar.gz" gives ".gz", "README" gives "",
     * and ".bashrc" gives ".bashrc", because a dot at index 0 still passes the test.
     */
    fun getExtension(file: File): String {
        val fileName = file.name
        val len = fileName.lastIndexOf('.')
        // The dot must come after the last '/' or '\', so a dot in a folder part of a path is
        // never taken as the extension. When neither separator is present, the bound is -1.
        return if (len > Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'))) {
            fileName.substring(len)
        } else ""
    }

    /**
     * Divides by 1024 until the value is below 1024 or the unit is TB. For example, 1536 bytes
     * gives "1.50 KB" and 0 bytes gives "0.00 B".
     */
    fun getFormattedSize(bytes: Long): String {
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        var size = bytes.toDouble()
        var unitIndex = 0

        // The unit cap stops at TB, so 2048 TB prints as "2048.00 TB" and not in a larger unit.
        while (size >= 1024 && unitIndex < units.size - 1) {
            size /= 1024
            unitIndex++
        }

        // Locale.ENGLISH keeps '.' as the decimal separator whatever the device locale is.
        return String.format(Locale.ENGLISH, "%.2f %s", size, units[unitIndex])
    }

    fun getFormattedSize(file: File): String {
        val bytes = file.length()
        return getFormattedSize(bytes)
    }

    /**
     * Lowercases the input first, so ".MP4" matches ".mp4". The input needs the leading dot that
     * getExtension produces. The listed video-style extensions, and .m3u8, give 4. Audio ones give
     * 5. Image ones, with .ps, give 3. .txt, .doc and .docx give 6.
     */
    fun getfiletype(extension: String): Int {
        when (extension.lowercase()) {
            ".3gp" -> {
                return 4
            }
            ".mp4" -> {
                return 4
            }
            ".ts" -> {
                return 4
            }
            ".webm" -> {
                return 4
            }
            ".mpg" -> {
                return 4
            }
            ".mpeg" -> {
                return 4
            }
            ".avi" -> {
                return 4
            }
            ".rm" -> {
                return 4
            }
            ".rv" -> {
                return 4
            }
            ".mkv" -> {
                return 4
            }
            ".mts" -> {
                return 4
            }
            ".pva" -> {
                return 4
            }
            ".mp2" -> {
                return 4
            }
            ".rmbv" -> {
                return 4
            }
            ".asf" -> {
                return 4
            }
            ".dv" -> {
                return 4
            }
            ".m4v" -> {
                return 4
            }
            ".mov" -> {
                return 4
            }
            ".nsv" -> {
                return 4
            }
            ".ogm" -> {
                return 4
            }
            ".ram" -> {
                return 4
            }
            ".vid" -> {
                return 4
            }
            ".wmv" -> {
                return 4
            }
            ".mka" -> {
                return 5
            }
            ".aac" -> {
                return 5
            }
            ".acc" -> {
                return 5
            }
            ".au" -> {
                return 5
            }
            ".flac" -> {
                return 5
            }
            ".m4a" -> {
                return 5
            }
            ".mp3" -> {
                return 5
            }
            ".ogg" -> {
                return 5
            }
            ".opus" -> {
                return 5
            }
            ".ra" -> {
                return 5
            }
            ".wav" -> {
                return 5
            }
            ".wma" -> {
                return 5
            }
            ".xa" -> {
                return 5
            }
            ".aiff" -> {
                return 5
            }
            ".caf" -> {
                return 5
            }
            ".dts" -> {
                return 5
            }
            ".tta" -> {
                return 5
            }
            ".m4r" -> {
                return 5
            }
            ".mpga" -> {
                return 5
            }
            ".bmp" -> {
                return 3
            }
            ".png" -> {
                return 3
            }
            ".jpg" -> {
                return 3
            }
            ".jpeg" -> {
                return 3
            }
            ".gif" -> {
                return 3
            }
            ".tiff" -> {
                return 3
            }
            ".webp" -> {
                return 3
            }
            ".heic" -> {
                return 3
            }
            ".ps" -> {
                return 3
            }
            ".txt" -> {
                return 6
            }
            ".docx" -> {
                return 6
            }
            ".doc" -> {
                return 6
            }
            ".m3u8" -> {
                return 4
            }
        }
        // Reached for any unlisted extension, an empty string, or an extension passed without its
        // dot, such as "mp4".
        return 0
    }

    /**
     * From API level O it returns the file's creation time from BasicFileAttributes, not its
     * modification time. Older versions use lastModified. Any exception is printed and gives null.
     */
    fun getLastModifiedTimeInMillis(file: File): Long? {
        var creationTimeMillis: Long? = null
        try {
            creationTimeMillis = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Files.readAttributes(file.toPath(), BasicFileAttributes::class.java)
                    .creationTime().toMillis()
            } else {
                file.lastModified()
            }


        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return creationTimeMillis
    }

    /**
     * Renames each file into the destination folder, creating that folder if needed. It returns
     * false at the first rename that fails. Files already moved stay moved.
     */
    fun moveFilesWithRename(to: String, files: ArrayList<File>): Boolean {
        // The first file's parent is taken as the source folder. first() throws on an empty list,
        // and a file with no parent fails inside File.
        val sourceDir = File(files.first().parent)
        val destDir = File(to)

        // Check if source directory exists and is a directory
        if (!sourceDir.exists() || !sourceDir.isDirectory) {
            println("Source directory does not exist or is not a directory.")
            return false
        }

        // Create destination directory if it doesn't exist
        if (!destDir.exists()) {
            destDir.mkdirs()
        }

        for (file in files) {
            // Ensure the file is in the source directory
            if (file.parentFile != sourceDir) {
                println("File ${file.name} is not inside the source directory.")
                continue
            }

            var targetFile = File(destDir, file.name)
            var newFileName = targetFile.name
            var counter = 1

            // Rename file if it already exists in the destination
            while (targetFile.exists()) {
                val fileExtension = if (file.extension.isEmpty()) "" else ".${file.extension}"
                val baseName = file.nameWithoutExtension
                newFileName = "${baseName}_$counter$fileExtension"
                targetFile = File(destDir, newFileName)
                counter++
            }

            // Move the file
            val result = file.renameTo(targetFile)
            if (!result) {
                return false
            }
            println("${file.name} moved successfully to ${targetFile.name}")
        }
        return true

    }


    /**
     * Moves a file or a whole folder into destinationPath by copying and then deleting, not by
     * renaming. A file that lands in trash, as insideTrash reports, gets a DeletedFile record.
     */
    fun moveFileOrDirectory(context: Context, sourcePath: File, destinationPath: File): Boolean {

        if (!destinationPath.exists()) {
            // mkdir creates only the last level, so a destination whose parent is missing is not
            // created here.
            destinationPath.mkdir()
        }
        val destFile = File(destinationPath, sourcePath.name)
        // Folders go to moveDirectory with the target destinationPath/name, which recurses back
        // into this method for each child.
        if (sourcePath.isDirectory) {
            return moveDirectory(context, sourcePath, destFile)
        }
        val uri = Uri.fromFile(sourcePath)
        val contentResolver = context.contentResolver

        // The bytes go to the path renameIfExists gives for destFile. That same path is stored in
        // the trash record.
        val destFile1 = renameIfExists(destFile)
        val filemove = try {

            contentResolver.openInputStream(uri)?.use { inputStream ->
                FileOutputStream(destFile1).use { outputStream ->
                    val buffer = ByteArray(1024)
                    var length: Int
                    // Copies 1024 bytes at a time. read returns -1 at end of stream, which ends
                    // the loop.
                    while (inputStream.read(buffer).also { length = it } > 0) {
                        outputStream.write(buffer, 0, length)
                    }
                }
            }
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }

        if (filemove) {
            // Delete the original file
            if (sourcePath.delete()) {
                if (insideTrash(context, destFile1.absolutePath)) {
                    insertFile(
                        DeletedFile(
                            System.currentTimeMillis(),
                            destFile1.absolutePath,
                            sourcePath.parent ?: ""
                        )
                    )
                }
            } else {
                // When the source cannot be deleted, the copy is removed, so the file exists in
                // only one place, and the move reports false.
                destFile1.delete()
                return false
            }
        }
        return filemove
    }

    /**
     * Creates destinationDir, including missing parents, then moves every child into it through
     * moveFileOrDirectory. A null listing makes it return false before anything is moved.
     */
    fun moveDirectory(context: Context, sourceDir: File, destinationDir: File): Boolean {
        if (!destinationDir.exists()) {
            if (!destinationDir.mkdirs()) {
                return false
            }
        }
        val files = sourceDir.listFiles() ?: return false

        var allMoved = true
        for (file in files) {
            // Failures do not stop the loop. Later children are still tried, and the result is
            // just marked as not fully moved.
            if (!moveFileOrDirectory(context, file, destinationDir)) {
                allMoved = false
            }
        }

        // Delete the source directory once all of its entries were moved
        if (allMoved && sourceDir.delete()) {
            if (insideTrash(context, destinationDir.absolutePath)) {
                insertFile(
                    DeletedFile(
                        System.currentTimeMillis(),
                        destinationDir.absolutePath,
                        // The folder it came from, as a file's record has: the restore moves it back there.
                        sourceDir.parent ?: ""
                    )
                )
            }
        }
        return allMoved
    }

    /**
     * Publishes sourceFile in Download/ through MediaStore under a new name, then deletes the
     * source. It returns true only if the delete succeeded and the stored entry's size equals the
     * source's earlier size.
     */
    fun moveFileToDownloads(context: Context, sourceFile: File, targetFile: File): Boolean {
        val url = sourceFile.toURI().toString()
        // The MIME type comes from sourceFile's extension, while the display name comes from
        // targetFile's name. An unknown extension gives application/octet-stream.
        val extension = MimeTypeMap.getFileExtensionFromUrl(url).lowercase(Locale.getDefault())
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            ?: "application/octet-stream"

        val name = targetFile.name
        val fileName = name.substringBeforeLast(".")
        val lastIndex = name.lastIndexOf(".") // Find the last occurrence of '.'
        val extension1 =
            if (lastIndex == -1) "" else name.substring(
                lastIndex + 1,
                name.length
            ) // Extract the extension

        // The pattern "mmss" is minutes and seconds. At 14:07:35, targetFile "report.pdf" becomes
        // "report-0735.pdf" and "notes" becomes "notes-0735".
        val dateFormat = SimpleDateFormat("mmss", Locale.getDefault())
        val date = dateFormat.format(Date())
        val newFileName = if (extension1.isNotEmpty()) {
            "$fileName-$date.$extension1"
        } else {
            "$fileName-$date"
        }


        val fileURI = if (mimeType.startsWith("video/")) {
            MediaStore.Files.getContentUri("external")
        } else if (mimeType.startsWith("audio/") || mimeType == "audio/m4a") {
            MediaStore.Files.getContentUri("external")
        } else if (mimeType.startsWith("image/")) {
            MediaStore.Files.getContentUri("external")
        } else {
            MediaStore.Files.getContentUri("external")
        }


        // RELATIVE_PATH "Download/" places the inserted entry in the shared Download folder.
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, newFileName)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(MediaStore.MediaColumns.RELATIVE_PATH, "Download/")
        }

        val resolver = context.contentResolver
        // If the resolver refuses the insert, nothing is copied and the source is kept.
        val fileUri = resolver.insert(fileURI, contentValues) ?: return false

        return try {
            resolver.openOutputStream(fileUri)?.use { output ->
                try {
                    FileInputStream(sourceFile).use { input ->
                        val buffer = ByteArray(1024)
                        var length: Int
                        while (input.read(buffer).also { length = it } > 0) {
                            output.write(buffer, 0, length)
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    // Ends only the use block with false, which becomes the method's result. The
                    // source is not deleted.
                    return@use false
                }
                output.flush()

                // Remember the source size before the source is removed
                val sourceSize = sourceFile.length()
                // The && operator short-circuits. If the delete fails, the descriptor is never
                // opened. If openFileDescriptor returns null, the comparison with true gives
                // false.
                sourceFile.delete() && resolver.openFileDescriptor(fileUri, "r")
                    ?.use { it.statSize == sourceSize } == true
            } ?: false
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * A plain stream copy from sourceFile to targetFile, without MediaStore. It returns whether
     * the copy completed.
     */
    fun moveFileToDownloads(sourceFile: File, targetFile: File): Boolean {

        val moved = try {
            FileInputStream(sourceFile).use { input ->
                FileOutputStream(targetFile).use { output ->
                    val buffer = ByteArray(1024)
                    var length: Int
                    while (input.read(buffer).also { length = it } > 0) {
                        output.write(buffer, 0, length)
                    }
                }
            }
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
        if (moved) {
            // The source is deleted after a full copy. The delete's result does not affect the
            // returned value.
            sourceFile.delete()
        }
        return moved

    }

    /**
     * @param search text to look for in file names
     * @param maxDepth depth limit for descending into subdirectories
     */
    fun search(
        search: String,
        location: String,
        includeExtension: Boolean,
        maxDepth: Int,
        category: Int
    ): ArrayList<HammelFile?> {
        // Walks the tree like loadFiles, recursing first, but selects entries by name and then
        // filters by category.
        return try {
            Log.e("Location", location)
            // Initialize the directory using the given location
            val directory = File(location)

            // Check if the given location is a directory
            if (directory.isDirectory) {
                // Get all the files and folders in this directory
                val files = directory.listFiles()
                val f_list = ArrayList<HammelFile?>()
                val isSystem = location == Environment.getExternalStorageDirectory().absolutePath
                if (files != null) {
                    for ((index, f: File) in files.withIndex()) {
                        // The recursive call gets one level less as its maxDepth.
                        if (f.isDirectory && maxDepth > 1) {
                            // Recursive call to this function
                            f_list.addAll(
                                search(
                                    search,
                                    f.absolutePath,
                                    includeExtension,
                                    maxDepth - 1,
                                    category = category
                                )
                            )
                        }

                        // The name test is case-sensitive, so "Photo" does not match "photo". An
                        // empty search string matches every entry.
                        if (f.name.contains(search) || f.name.startsWith(search) || f.name.endsWith(
                                search
                            )
                        ) {
                            val id = f.absolutePath.hashCode() * index + 1

                            val fileName =
                                if (includeExtension) f.name else f.nameWithoutExtension
                            val fileExtension = getExtension(f)
                            val fileSize = f.length()
                            val formattedFileSize = getFormattedSize(f)
                            val filePath = f.absolutePath
                            val isDirectory = f.isDirectory
                            val classification: String = if (isSystem) {
                                translateSystemDirectory(f.name)
                            } else {
                                ""
                            }

                            val date = getLastModifiedTimeInMillis(File(f.absolutePath))

                            val hammelFile = HammelFile(
                                id,
                                fileName,
                                fileExtension,
                                fileSize,
                                formattedFileSize,
                                filePath,
                                isDirectory,
                                false,
                                classification,
                                date
                            )

                            // Category 1 keeps every match, and 2 keeps only records whose folder
                            // flag is set. Categories 3, 4 and 5 keep records whose getfiletype
                            // group equals the category.
                            when (category) {
                                1 -> {
                                    f_list.add(hammelFile)
                                }

                                2 -> {
                                    if (hammelFile.folder) {
                                        f_list.add(hammelFile)
                                    }
                                }

                                3 -> {
                                    if (getfiletype(hammelFile.extension) == 3) {
                                        f_list.add(hammelFile)
                                    }
                                }

                                4 -> {
                                    if (getfiletype(hammelFile.extension) == 4) {
                                        f_list.add(hammelFile)
                                    }
                                }

                                5 -> {
                                    if (getfiletype(hammelFile.extension) == 5) {
                                        f_list.add(hammelFile)
                                    }
                                }

                                else -> {
                                    // Any other category value, including 0 and 6, keeps only
                                    // records in group 6 (.txt, .doc, .docx).
                                    if (getfiletype(hammelFile.extension) == 6) {
                                        f_list.add(hammelFile)
                                    }
                                }
                            }


                        }


                    }
                }
                currentLevel = 0
                return f_list
            } else {
                // If the entered location is not a directory,
                // return an empty list.
                ArrayList<HammelFile?>()
            }
        } catch (e: Exception) {
            currentLevel = 0
            e.printStackTrace()
            ArrayList<HammelFile?>()
        }
    }
}
