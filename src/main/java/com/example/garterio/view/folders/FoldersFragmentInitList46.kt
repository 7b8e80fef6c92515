/*
 * Holds the per-file menu actions of the folders screen, each a one-argument function object that
 * keeps the fragment and one HammelFile and ignores its Unit argument. The delete, copy and open
 * actions hand the file straight to fragment or view-model methods. The compress action runs in
 * stages. It first shows a size-picker dialog whose seek bar ranges from a fifth of the file's
 * size up to its full size. The button then swaps it for a progress dialog. Finally it runs
 * compressVideo in the fragment's lifecycleScope and ends with an alert chosen by the result.
 */
package com.example.garterio.view.folders

import android.util.Log
import android.widget.Button
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.example.garterio.helper.compressVideo
import com.example.garterio.helper.renameIfExists
import com.example.garterio.helper.showAlert
import com.example.garterio.helper.showAlerter
import com.example.garterio.networking.modelss.HammelFile
import com.orhanobut.hawk.Hawk
import gyoom.hammel.R
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

/**
 * Chooses between permanent deletion and moving to trash for the captured file.
 */
class FoldersFragmentInitList46(private val fragment: FoldersFragment, private val hammelFile: HammelFile) :
    Lambda<Unit>(1), Function1<Unit, Unit> {



    override fun invoke(unit: Unit) {
        // Reads the "hide_trash" preference from Hawk, which gives false when the key was never
        // stored.
        val hideTrash = Hawk.get("hide_trash", false)
                // Inside the trash, or when trash is hidden, the file can only be deleted for
                // good. Otherwise it goes to the trash dialog. Both dialogs take a list, so the
                // single file is wrapped in a one-element list.
                if (fragment.insideTrash(fragment.viewModel.currentPath) || hideTrash) {
                    fragment.deleteConfirmationDialog(listOf(hammelFile))
                } else {
                    fragment.moveFilesToTrashDialog(listOf(hammelFile))
                }
        }
    }

/**
 * Copy action that passes the file to the view model's copyFile.
 */
class FoldersFragmentInitList467(private val fragment: FoldersFragment, private val hammelFile: HammelFile) :
    Lambda<Unit>(1), Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
            fragment.viewModel.copyFile(hammelFile)
            }
    }
/**
 * Hands the file's absolute path to the fragment to open in a system video app.
 */
class FoldersFragmentInitList468(private val fragment: FoldersFragment, private val hammelFile: HammelFile) :
    Lambda<Unit>(1), Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        fragment.openVideoSystem(hammelFile.absolutePath)
    }
}

/**
 * Lets the user choose a target size for the video, then compresses it while showing progress.
 */
class FoldersFragmentInitList469(private val fragment: FoldersFragment, private val hammelFile: HammelFile) :
    Lambda<Unit>(1), Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        val originalVideoPath = hammelFile.absolutePath
        // Converts the byte length to MB, so 52,428,800 bytes gives 50.0. File.length returns 0
        // for a missing file, which makes both bounds 0.
        val desiredSizeMB = File(originalVideoPath).length().toFloat() / (1024 * 1024)
        // Lowest size the user can pick: for a 50 MB file this is 10 MB.
        val minSizeMB = desiredSizeMB / 5

            val dialogView = fragment.layoutInflater.inflate(R.layout.dialog_video_size, null)
            val currentSizeText = dialogView.findViewById<TextView>(R.id.current_size_text)
            val sizeSeekBar = dialogView.findViewById<SeekBar>(R.id.size_seekbar)
            val selectedSizeText = dialogView.findViewById<TextView>(R.id.selected_size_text)
            val compressButton = dialogView.findViewById<Button>(R.id.compress_button)

            currentSizeText.text = "حجم المقطع الحالي: %.2f MB".format(desiredSizeMB)
            selectedSizeText.text = "سيكون حجم المقطع تقريبا : %.2f MB".format(desiredSizeMB)
            // The seek bar starts at its right end, which maps to the current size and matches the
            // text set just above.
            sizeSeekBar.progress = 100
            sizeSeekBar.max = 100

            // The listener is given the same two bounds that the compress button uses to turn
            // progress into a size.
            sizeSeekBar.setOnSeekBarChangeListener(
                SizeSelectionListener(minSizeMB, desiredSizeMB, selectedSizeText)
            )

            val dialog = androidx.appcompat.app.AlertDialog.Builder(fragment.requireContext())
                .setTitle("اختر حجم الفيديو")
                .setView(dialogView)
                .create()

            compressButton.setOnClickListener {
                dialog.dismiss()
                val progress = sizeSeekBar.progress
                // Maps progress 0..100 linearly onto minSizeMB..desiredSizeMB. With bounds 10 and
                // 50, progress 40 gives 10 + 0.4 × 40 = 26 MB.
                val selectedSizeMB = minSizeMB + (progress / 100f) * (desiredSizeMB - minSizeMB)

                // Progress Bar Dialog
                val progressDialog = AlertDialog.Builder(fragment.requireContext())
                    .setTitle("جاري تقليل حجم المقطع")
                    .setView(R.layout.dialog_progress)
                    .setCancelable(false)
                    .create()
                // The dialog cannot be cancelled, so it stays up until the compression coroutine
                // dismisses it. It is shown before the coroutine starts so that its inflated views
                // exist when the coroutine looks them up.
                progressDialog.show()

                // The coroutine belongs to the fragment's lifecycle and is cancelled with it.
                fragment.lifecycleScope.launch {
                    // findViewById on the dialog can return null, so every update to the bar goes
                    // through a safe call.
                    val progressBar = progressDialog.findViewById<ProgressBar>(R.id.progress_bar)
                    progressBar?.progress = 0

                    // Suspends until compression finishes; each progress value reported is
                    // truncated to an Int for the bar. A null return means the compression failed.
                    val compressedVideoPath = compressVideo(originalVideoPath, selectedSizeMB) { progress ->
                        progressBar?.progress = (progress).toInt()
                    }
                    progressDialog.dismiss()

                    if (compressedVideoPath != null) {
                        // Which of the two alerts below is shown depends on whether the file
                        // returned by renameIfExists exists.
                        val compressedFile = renameIfExists(File(compressedVideoPath))
                        if (!compressedFile.exists()) {
                            showAlert(
                                "نجحت العملية",
                                "نجحت العملية تم فتح الملف",
                                fragment.requireContext() as AppCompatActivity?,
                                "حسنا",
                                {}
                            )
                        } else {
                            showAlert(
                                "إشعار",
                                "الاسم موجود بالفعل هل تريد الاستبدال؟",
                                fragment.requireContext() as AppCompatActivity?,
                                "استبدال",
                                {
                                    showAlerter(
                                        R.color.green,
                                        R.drawable.succ,
                                        fragment,
                                        "نجحت العملية تم فتح الملف"
                                    )
                                }
                            )
                        }
                    } else {
                        // A null path from compressVideo ends in a red failure banner.
                        showAlerter(
                            R.color.red,
                            R.drawable.error,
                            fragment,
                            "فشلت العملية"
                        )
                    }
                }
            }

            // The size dialog is shown only after its seek-bar listener and button handler are
            // attached.
            dialog.show()
    }
    }
