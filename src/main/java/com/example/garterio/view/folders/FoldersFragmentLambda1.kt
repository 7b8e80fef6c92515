/*
 * Routes the results of several activity launches, and the failures of some background tasks, back
 * into FoldersFragment. The constructor's classId picks the branch, and each branch casts the
 * incoming result to the type its own launch delivers. An activity result can post a flag to the
 * view model, open the camera, or add a cropped image to the adapter. On a failure, id 3 shows a
 * generic error alert and any other id shows the fragment's barcode-not-found alert.
 */
package com.example.garterio.view.folders

import android.app.Activity
import android.net.Uri
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.example.garterio.helper.FileUtil
import com.google.android.gms.tasks.OnFailureListener
import com.yalantis.ucrop.UCrop
import gyoom.hammel.R
import java.io.File

class FoldersFragmentLambda1(private val fragment: FoldersFragment,private val classId: Int) : ActivityResultCallback<Any?>,OnFailureListener {
    override fun onActivityResult(result: Any?) {
        when (classId) {
            0 -> {
                // Only a RESULT_OK result whose data carries show_media_item set to true posts the
                // flag, and postValue lets this run off the main thread.
                if ((result as ActivityResult).resultCode == Activity.RESULT_OK) {
                    Log.d("resultReturned,", "true")
                    if (result.data?.getBooleanExtra("show_media_item", false) == true) {
                        fragment.viewModel.showMediaItem.postValue(true)
                        Log.d("showMediaItem,", "true")
                    }
                }
            }
            1 -> {
                // This id expects a Boolean result, such as a permission grant. A result of any
                // other type throws ClassCastException here.
                if (result as Boolean ) {
                    fragment.openCamera()
                }
            }
            else -> {
                // Every other id is treated as a UCrop result. Codes other than RESULT_OK and
                // UCrop.RESULT_ERROR, such as a cancel, do nothing.
                val resultCode = (result as ActivityResult).resultCode
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val resultUri = result.data?.getParcelableExtra<Uri?>(UCrop.EXTRA_OUTPUT_URI)
                        if (resultUri != null) {
                            FileUtil.showAlerter(fragment,fragment.getString(R.string.success_crop_image))
                            // Only the URI's path is used, so the image is treated as a local
                            // file.
                            val croppedUri = File(resultUri.path.toString())
                            fragment.adapter.addFile(croppedUri)
                        }
                    }
                    UCrop.RESULT_ERROR -> {
                        FileUtil.showAlerter(R.color.red,R.drawable.error,fragment,fragment.getString(R.string.error_crop_image))
                    }
                }
            }
        }
    }

    override fun onFailure(e: Exception) {
        when(classId){
            3 -> {
                e.printStackTrace()
                FileUtil.showAlerter(R.color.red,R.drawable.error,fragment,fragment.getString(R.string.unexpected_error))
            }
            else -> fragment.showBarCodeNotFoundAlert()
        }

    }
}
