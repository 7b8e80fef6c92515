/*
 * Builds a password-protected sticker bundle: the sticker files are added with ZIP standard
 * encryption to a zip archive in the view model's current path, and the archive is then renamed
 * from .zip to .stickers in both outcomes. Loading is posted first, then success, or an error with
 * an empty message.
 */
package com.example.garterio.view.folders

import com.example.garterio.helper.ViewState.Error
import com.example.garterio.helper.ViewState.Loading
import com.example.garterio.helper.ViewState.Success
import java.io.File
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod

class CreateStickerBundleTask(
    private val viewModel: FoldersViewModel,
    private val bundleName: String,
    private val password: String,
    private val stickers: List<File>
) {
    fun execute() {
        viewModel._compressStickerBundle.postValue(Loading())
        // The path goes through a UTF-8 byte round trip and gets a trailing slash so the bundle
        // name can be concatenated onto it.
        val currentPath =
            viewModel.currentPath.toByteArray().toString(Charsets.UTF_8) + "/"
        val zipFile =
            ZipFile(File(currentPath + bundleName + ".zip"), null as CharArray?)
        zipFile.setPassword(password.toCharArray())
        val parameters = ZipParameters().also {
            it.isEncryptFiles = true
            it.encryptionMethod = EncryptionMethod.ZIP_STANDARD
        }
        try {
            zipFile.addFiles(stickers, parameters)
            File(currentPath + bundleName + ".zip").renameTo(File(currentPath, bundleName.plus(".stickers")))
            viewModel._compressStickerBundle.postValue(Success(2,Unit))
        } catch (e: java.lang.Exception) {
            File(currentPath + bundleName + ".zip").renameTo(File(currentPath, bundleName.plus(".stickers")))
            viewModel._compressStickerBundle.postValue(Error(null,""))
        }
    }
}
