package com.example.garterio.view.folders

import android.content.pm.PackageManager
import com.example.garterio.helper.showAlerter
import com.example.garterio.networking.modelss.HammelFile
import gyoom.hammel.R
import kotlin.jvm.internal.Lambda

/**
 * Checks that the TikTok app package is installed before handling the video.
 */
class FoldersFragmentInitList466(private val fragment: FoldersFragment, private val hammelFile: HammelFile) :
    Lambda<Unit>(1), Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {

                // requireContext() throws IllegalStateException if the fragment is no longer
                // attached.
                val context = fragment.requireContext()
                try {
                    // Only the lookup matters; it throws NameNotFoundException when the package is
                    // absent.
                    context.packageManager.getPackageInfo("com.zhiliaoapp.musically", PackageManager.GET_ACTIVITIES)
                } catch (e: PackageManager.NameNotFoundException) {
                    showAlerter(
                        R.color.red,
                        R.drawable.error,
                        fragment,
                        fragment.getString(R.string.tiktoknotexist)
                    )
                    // The format check is skipped when the app is missing.
                    return
                }

                // Reached only when the lookup succeeds; the format check then chooses between
                // converting, cutting and sharing.
                fragment.checkVideoFormat(hammelFile.absolutePath)
            }
    }
