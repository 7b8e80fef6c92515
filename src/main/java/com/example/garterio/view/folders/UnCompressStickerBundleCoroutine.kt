/*
 * Extracts a password-protected sticker bundle into outputPath. run renames the bundle to a .zip
 * sibling so the zip library can open it, and checks that every entry stays within outputPath. It
 * then extracts all entries and renames the file back to its original name, on success and on
 * failure. Progress goes to _unCompressStickerBundle as Loading, then Success carrying the
 * bundle's base name and the output path, or Error.
 */
package com.example.garterio.view.folders

import com.example.garterio.helper.ViewState
import com.example.garterio.networking.modelss.HammelFile
import com.example.garterio.view.folders.model.UnCompressStickerBundleMode
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.exception.ZipException
import java.io.File

class UnCompressStickerBundleCoroutine(
    private val model: FoldersViewModel,
    private val hammelFile: HammelFile,
    private val outputPath: String,
    private val password: String
) {

    fun run() {
        model._unCompressStickerBundle.postValue(ViewState.Loading())
        val parent = File(hammelFile.absolutePath).parent
        val zipFile = File(parent, File(hammelFile.absolutePath).nameWithoutExtension + ".zip")
        File(hammelFile.absolutePath).renameTo(zipFile)

        if (!File(outputPath).exists()) {
            File(outputPath).mkdirs()

        }

        val startTime = System.currentTimeMillis()
        val file = zipFile.absoluteFile
        val zipFileObject = ZipFile(file, password.toCharArray())
        try {
            val outputDirectory = File("/" + outputPath)
            // All headers are checked before extractAll, so one entry outside the output directory
            // aborts before anything is written.
            zipFileObject.fileHeaders.forEach { header ->
                if (!isInsideDirectory(outputDirectory, header.fileName)) {
                    throw ZipException("Entry is outside of the target directory: ${header.fileName}")
                }
            }
            zipFileObject.extractAll("/" + outputPath)
            // Restores the bundle's own name, so the .zip name exists only while the archive is
            // open.
            zipFile.renameTo(File(hammelFile.absolutePath))
            model
                ._unCompressStickerBundle.postValue(
                    ViewState.Success(
                        2, UnCompressStickerBundleMode(
                            File(hammelFile.name).nameWithoutExtension,
                            outputPath
                        )
                    )
                )

        } catch (e: Exception) {
            // The original name is restored here too, so a failed extraction still leaves the
            // bundle where it was found.
            zipFile.renameTo(File(hammelFile.absolutePath))
            model._unCompressStickerBundle.postValue(ViewState.Error(errorMessage = ""))
        }
    }

    private fun isInsideDirectory(base: File, entryName: String): Boolean {
        val basePath = base.canonicalPath
        val targetPath = File(base, entryName).canonicalPath
        // The separator suffix stops a path such as /out2 from matching a base of /out.
        return targetPath == basePath || targetPath.startsWith(basePath + File.separator)
    }

}
