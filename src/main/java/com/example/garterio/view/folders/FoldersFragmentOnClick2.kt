/*
 * Hold the video and photo choices of the take-picture dialog. Each one dismisses the dialog, then
 * records on the fragment whether video was chosen. After that it either opens the camera at once,
 * if the CAMERA permission is already granted, or launches the fragment's permission request. The
 * flag is set before either path, so whichever path continues finds it already set.
 */
package com.example.garterio.view.folders

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.example.garterio.view.folders.dialogs.TakePictureDialogFragment
import kotlin.jvm.internal.Lambda

/**
 * Video choice: sets isRecordVideoSelected to true.
 */
class FoldersFragmentOnClick2(private val fragment1: FoldersFragment, private val dialoge1: TakePictureDialogFragment) :
    Lambda<Unit>(1), Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        dialoge1.dismiss()
        fragment1.isRecordVideoSelected = true
        // checkSelfPermission compares the current grant state; anything other than
        // PERMISSION_GRANTED, including a denial, goes to the permission launcher.
        if (ContextCompat.checkSelfPermission(
                fragment1.requireActivity(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            fragment1.openCamera()
        } else {
            fragment1.requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }
}

/**
 * Photo choice: the same flow as the video choice, with the flag set to false.
 */
class FoldersFragmentOnClick3(private val fragment1: FoldersFragment, private val dialoge1: TakePictureDialogFragment) :
    Lambda<Unit>(1), Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        dialoge1.dismiss()
        fragment1.isRecordVideoSelected = false
        if (ContextCompat.checkSelfPermission(
                fragment1.requireActivity(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            fragment1.openCamera()
        } else {
            fragment1.requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }
}
