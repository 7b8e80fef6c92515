/*
 * Handles one file action chosen by classId: 0 shares the file, 1 starts the VOCAL job and any
 * other value the MUSIC job. Both job branches first refuse to start while the view model's
 * progressFilePath holds a value, then choose a path from the stored subscription flag and the
 * available memory. Subscribers at or above 650 get cancelSoundPlus with sessions from
 * createORTSessionVocal and createORTSessionMusic, subscribers below it get the per-type fallback,
 * and everyone else sees the Plus dialog, whose action is a FoldersFragmentInitList441 built from
 * the same values.
 */
package com.example.garterio.view.folders

import ai.onnxruntime.OrtEnvironment
import com.example.garterio.helper.FileUtil
import com.example.garterio.networking.modelss.HammelFile
import com.example.garterio.view.folders.dialogs.FileType
import com.example.garterio.view.folders.spleeter.SpleeterType
import com.orhanobut.hawk.Hawk
import gyoom.hammel.R

class FoldersFragmentInitList43(
    private val fragment: FoldersFragment,
    private val hammelFile: HammelFile,
    private val fileType: FileType,
    private val classId: Int
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) = Unit.also {
        when (classId) {
            0 -> {
                fragment.shareSnap(hammelFile.absolutePath, fileType)
            }

            1 -> {
                // A missing is_subscribed entry in Hawk counts as not subscribed. The ONNX Runtime
                // environment and the memory figure are obtained before the busy check, so they
                // are fetched even when the alert ends the call.
                val isSubscribed: Boolean = Hawk.get("is_subscribed", false)
                val ortEnvironment = OrtEnvironment.getEnvironment()
                val availableMemory = fragment.getAvailableMemory(fragment.requireContext())
                // A non-null progressFilePath means a job is already reported in progress, so only
                // the alert is shown and no second job starts.
                if (fragment.viewModel.progressFilePath.value != null) {
                    FileUtil.showAlerter(
                        R.color.orange,
                        R.drawable.error,
                        fragment,
                        fragment.getString(R.string.spleeter_run_process)
                    )
                } else {
                    if (isSubscribed) {
                        // 650 is compared with whatever getAvailableMemory returns; at or above
                        // it, cancelSoundPlus receives both sessions, whether the file is a video,
                        // and false as its final flag.
                        if (availableMemory >= 650L) {
                            fragment.viewModel.cancelSoundPlus(
                                fragment.requireActivity().filesDir,
                                hammelFile,
                                SpleeterType.VOCAL,
                                fragment.createORTSessionVocal(ortEnvironment),
                                fragment.createORTSessionMusic(ortEnvironment),
                                fileType == FileType.VIDEO,
                                false
                            )
                        } else {
                            // Ordinal 2 is handled as video, ordinal 3 as audio
                            when (fileType.ordinal) {
                                // Any other ordinal does nothing, and both fallbacks pass true as
                                // their last argument.
                                2 -> fragment.cancelVideoSound(hammelFile, "vocal", true)
                                3 -> fragment.cancelAudioSound(hammelFile, "vocal", true)
                            }
                        }
                    } else {
                        // The dialog's action, FoldersFragmentInitList441 with id 0, keeps the
                        // memory figure, file and environment so the same choice can be made
                        // later, with its final flags reversed.
                        fragment.showHammelPlusDialog(
                            fragment.getString(R.string.cancel_music_message_for_unsubscribed),
                            FoldersFragmentInitList441(
                                availableMemory,
                                fragment,
                                hammelFile,
                                ortEnvironment,
                                fileType,
                                0
                            ),
                            true
                        )
                    }
                }
            }

            else -> {
                // Same flow as the branch above, using MUSIC and music, with id 1 for the dialog's
                // action.
                val isSubscribed: Boolean = Hawk.get("is_subscribed", false)
                val ortEnvironment = OrtEnvironment.getEnvironment()
                val availableMemory = fragment.getAvailableMemory(fragment.requireContext())
                if (fragment.viewModel.progressFilePath.value != null) {
                    FileUtil.showAlerter(
                        R.color.orange,
                        R.drawable.error,
                        fragment,
                        fragment.getString(R.string.spleeter_run_process)
                    )
                } else {
                    if (isSubscribed) {
                        if (availableMemory >= 650L) {
                            fragment.viewModel.cancelSoundPlus(
                                fragment.requireActivity().filesDir,
                                hammelFile,
                                SpleeterType.MUSIC,
                                fragment.createORTSessionVocal(ortEnvironment),
                                fragment.createORTSessionMusic(ortEnvironment),
                                fileType == FileType.VIDEO,
                                false
                            )
                        } else {
                            // Ordinal 2 is handled as video, ordinal 3 as audio
                            when (fileType.ordinal) {
                                2 -> fragment.cancelVideoSound(hammelFile, "music", true)
                                3 -> fragment.cancelAudioSound(hammelFile, "music", true)
                            }
                        }
                    } else {
                        fragment.showHammelPlusDialog(
                            fragment.getString(R.string.cancel_vocal_message_for_unsubscribed),
                            FoldersFragmentInitList441(
                                availableMemory,
                                fragment,
                                hammelFile,
                                ortEnvironment,
                                fileType,
                                1
                            ),
                            true
                        )
                    }
                }
            }
        }
    }
}
