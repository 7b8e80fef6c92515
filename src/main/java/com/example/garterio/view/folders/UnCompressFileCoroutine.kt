/*
 * Extracts a zip archive, with or without a password, into a new directory beside it, and reports
 * Loading, then Success or Error, through the view model's _unCompressFiles. run first creates the
 * target directory. It then checks every entry path against that directory and pairs each header
 * with the name it will be written under. Extraction starts only after all entries pass, so one
 * bad entry stops the job before any file is written.
 */
package com.example.garterio.view.folders

import com.example.garterio.helper.renameIfExists
import com.example.garterio.helper.ViewState
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.exception.ZipException
import net.lingala.zip4j.model.FileHeader
import java.io.File
import java.util.Collections

class UnCompressFileCoroutine(
    private val model: FoldersViewModel,
    private val file: File,
    private val directoryName: String,
    private val password: String?
) {

    fun run() {
        model._unCompressFiles.postValue(ViewState.Loading())
        val newFile = File(file.parent, directoryName)
        val directory = newFile.renameIfExists()
        directory.mkdir()
        // A null or empty password opens the archive with no password.
        try {
            //create zip
                val zip = ZipFile(
                    file,
                    if (password.isNullOrEmpty()) null else password.toCharArray()
                )
                val startTime = System.currentTimeMillis()

                val fileHeaderList: List<FileHeader> = zip.fileHeaders
                val entryNames = mutableListOf<Pair<FileHeader, String>>()
                fileHeaderList.forEach { header: FileHeader ->
                    val fileName = header.fileName
                    val file = File(file.parent, fileName)
                    val renamed = file.renameIfExists().name
                    val name = File(fileName).parent?.let { "$it/$renamed" } ?: renamed
                    // Both the stored entry name and the renamed name must resolve inside the
                    // target; for example, an entry named ../x.txt resolves to the directory's
                    // parent and throws.
                    if (!isInsideDirectory(File("/" + directory.absolutePath), fileName) ||
                        !isInsideDirectory(File("/" + directory.absolutePath), name)
                    ) {
                        throw ZipException("Entry is outside of the target directory: $fileName")
                    }
                    // The new name is used when the entry is extracted.
                    entryNames.add(header to name)
                }

                // Directory entries are only created; file entries are written under the name
                // chosen in the first pass.
                entryNames.forEach { (entry, entryName) ->
                    if (entry.isDirectory) File(directory, entry.fileName).mkdirs()
                    else zip.extractFile(entry, "/" + directory.absolutePath, entryName)
                }
                model._unCompressFiles.postValue(ViewState.Success(2, Unit))

        } catch (e: Exception) {
            // Any failure, including an entry outside the target, lands here; the created
            // directory is deleted and Error is posted.
            directory.delete()
            model._unCompressFiles.postValue(ViewState.Error(errorMessage = ""))
        }
    }

    private fun isInsideDirectory(base: File, entryName: String): Boolean {
        val basePath = base.canonicalPath
        val targetPath = File(base, entryName).canonicalPath
        // Comparing against basePath plus the separator stops a sibling such as /a/outX from
        // counting as inside /a/out.
        return targetPath == basePath || targetPath.startsWith(basePath + File.separator)
    }
}
