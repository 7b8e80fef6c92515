/*
 * Uploads the file at hammelFile's path as an octet-stream body through a blocking API call. It
 * reports Loading, then Success with the returned model or Error, on _uploadImageFile.
 */
package com.example.garterio.view.folders

import android.util.Log
import com.example.garterio.helper.ViewState
import com.example.garterio.networking.modelss.HammelFile
import com.example.garterio.networking.modelss.UploadImageModel
import com.example.garterio.App
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class UploadImageCoroutine(
    private val model: FoldersViewModel,
    private val hammelFile: HammelFile
) {

    fun run() {
        model._uploadImageFile.postValue(ViewState.Loading())
        val imagePathFile = File(hammelFile.absolutePath);
        try {
            val fileRequestBody = imagePathFile
                .asRequestBody("application/octet-stream".toMediaTypeOrNull())

            // execute() blocks the calling thread until the response arrives.
            val response = App.api.uploadImage(fileRequestBody).execute()

            if (response.isSuccessful) {
                val imageModel = response.body() as UploadImageModel
                // The returned model is given the local path of the file that was uploaded.
                imageModel.imagePath = hammelFile.absolutePath
                model._uploadImageFile.postValue(ViewState.Success(2, imageModel))
            } else {
                // A non-success HTTP status posts the fixed message FAIL and logs the error body;
                // thrown exceptions post their own message instead.
                model._uploadImageFile.postValue(ViewState.Error(errorMessage = "FAIL"))
                Log.d("error", "${response.errorBody()}")
            }
        } catch (exception: Exception) {
            model._uploadImageFile.postValue(ViewState.Error(errorMessage = exception.message))
            Log.d("error", "${exception.message}")
        }
    }
}
