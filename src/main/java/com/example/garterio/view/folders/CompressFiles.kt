/*
 * Zips the given files into one archive in the first file's folder, optionally protected by a
 * password, and posts Loading, then Success or Error, to _compressFiles.
 */
package com.example.garterio.view.folders

import com.example.garterio.helper.renameIfExists
import com.example.garterio.helper.ViewState
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod

fun FoldersViewModel.compressFiles(
    fileName: String,
    password: String?,
    files: List<File>
) = viewModelScope.launch(Dispatchers.IO) {
    _compressFiles.postValue(ViewState.Loading())
    try {
        // An empty list throws here and is reported as an Error with an empty message, like every
        // other failure in this block.
        val parent = files[0].parent
        val outputFile = File(parent, fileName).renameIfExists()
        val zipFile = if (!password.isNullOrEmpty()) {
            ZipFile(outputFile, password.toCharArray())
        } else {
            ZipFile(outputFile)
        }
        val zipParams = ZipParameters()
        // A non-empty password is used twice: the ZipFile holds it and these parameters switch
        // encryption on. With a null or empty password, both stay unset.
        if (!password.isNullOrEmpty()) {
            zipParams.isEncryptFiles = true
            zipParams.encryptionMethod = EncryptionMethod.ZIP_STANDARD
        }
        zipFile.addFiles(files, zipParams)
        _compressFiles.postValue(ViewState.Success(Unit))
    } catch (exception: Exception) {
        _compressFiles.postValue(ViewState.Error(message = ""))
    }
}
