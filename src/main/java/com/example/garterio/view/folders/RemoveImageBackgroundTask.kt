/*
 * Uploads an image file to a background-removal endpoint and saves the returned image next to the
 * original under a name that is not yet taken. Progress goes through the model's
 * _removedImageBackground: Loading first, then Success with the new file, or Error with a message.
 * Files over 12,000,000 bytes are never sent. They are handed to the view model for compression,
 * and this run returns without posting a result. The subscription flag chooses the premium or the
 * free endpoint.
 */
package com.example.garterio.view.folders

import android.content.Context
import android.util.Log

import androidx.lifecycle.viewModelScope

import com.example.garterio.helper.ViewState
import com.example.garterio.App

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import java.io.File

class RemoveImageBackgroundTask(
    private val model : FoldersViewModel,
    private val file: File,
    private val context : Context,
    private val isUserSubscribed : Boolean
) {

    suspend fun run(){
        model._removedImageBackground.postValue(ViewState.Loading())

        try {
            //if file exceeds 12mb
            if(file.length() > 12000000){
                // The compression is launched, not awaited, so run returns at once while it keeps
                // going in the view model's scope.
                model.viewModelScope.launch(Dispatchers.IO) {
                    model.compressImageForRemovingBgImage(context, file)
                }
                return
            }

            val fileType = "image/${file.extension}".toMediaTypeOrNull()
            val requestBody = file.asRequestBody(fileType)
            // The file's own name serves as both the form field name and the file name.
            val imagePart = MultipartBody.Part.createFormData(file.name, file.name, requestBody)

            val response = if(isUserSubscribed){
                // execute() makes the call synchronously on the current thread.
                App.api.removeImageBackgroundPremium(imagePart).execute()
            }else{
                App.api.removeImageBackgroundFree(imagePart).execute()
            }
            // Non-2xx responses post Error "FAIL". Any exception, including a null body, posts the
            // exception's message instead.
            if (response.raw().isSuccessful) {

                val responseBody = response.body()!!
                val imageResponse = responseBody  // Assuming the API returns the image as a ResponseBody
                val originalPath = file.parent
                val baseName = file.nameWithoutExtension
                val extension = file.extension

                // Function to generate a unique filename
                fun generateFile(appendNumber: Int = 0): File {
                    val suffix = if (appendNumber > 0) "$appendNumber" else ""
                    // The first try has no suffix, then 1, 2 and so on are placed after the marker
                    // and before the extension.
                    return File(originalPath, "$baseName(تعديل)$suffix.$extension")
                }

                var newImage: File
                var appendNumber = 0
                do {
                    newImage = generateFile(appendNumber)
                    appendNumber++

                } while (newImage.exists())

                withContext(Dispatchers.IO) {
                    // The bytes are written before Success is posted, so observers only see a
                    // finished file.
                    RemoveImageBackgroundUploadTask(newImage, imageResponse).run()
                }
                model._removedImageBackground.postValue(ViewState.Success(2, newImage))
            } else {
                model._removedImageBackground.postValue(ViewState.Error(null, "FAIL"))
                Log.d("error", response.errorBody().toString())
            }

        }catch (e:Exception){
            model._removedImageBackground.postValue(ViewState.Error(null, e.message))
            Log.d("error", e.message.toString())
        }


    }

}
