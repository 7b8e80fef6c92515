/*
 * Uploads a sticker bundle file as an octet-stream body along with its file name without
 * extension, using a blocking API call. It reports Loading, then Success with the returned
 * StickerBundleModel or Error, on _uploadStickerBundle.
 */
package com.example.garterio.view.folders

import android.util.Log
import com.example.garterio.helper.ViewState
import com.example.garterio.networking.modelss.HammelFile
import com.example.garterio.networking.modelss.StickerBundleModel
import com.example.garterio.App
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class UploadStickerBundleCoroutine(
    private val model: FoldersViewModel,
    private val hammelFile: HammelFile
) {

    fun run() {
        model._uploadStickerBundle.postValue(ViewState.Loading())
        //Getting the file from the file path
        val stickerPathFile = File(hammelFile.absolutePath)

        try {
            //Changing the file to the request body
            val fileRequestBody =
                stickerPathFile.asRequestBody("application/octet-stream".toMediaTypeOrNull())
            // The second argument is the name without extension; for example, a file pack.zip
            // sends pack.
            val response = App.api.uploadStickerBundle(
                fileRequestBody, stickerPathFile.nameWithoutExtension
            ).execute()

            if (response.isSuccessful) {
                val fileModel = response.body() as StickerBundleModel
                model._uploadStickerBundle.postValue(ViewState.Success(2, fileModel))
            } else {
                // A non-success HTTP status posts FAIL and logs the error body; exceptions from
                // building the body or from the call reach the catch below.
                model._uploadStickerBundle.postValue(ViewState.Error(errorMessage = "FAIL"))
                Log.d("error", "${response.errorBody()}")
            }
        } catch (exception: Exception){
            // Unlike the HTTP failure path, this Error carries the exception's own message, which
            // may be null.
            model._uploadStickerBundle.postValue(ViewState.Error(errorMessage = exception.message))
            Log.d("error", "${exception.message}")
        }


    }
}
