/*
 * Runs the job that the Plus dialog defers: id 0 uses VOCAL and any other value MUSIC. The memory
 * figure is the one captured when this object was built, and no subscription or busy check is
 * repeated here.
 */
package com.example.garterio.view.folders

import ai.onnxruntime.OrtEnvironment
import com.example.garterio.networking.modelss.HammelFile
import com.example.garterio.view.folders.dialogs.FileType
import com.example.garterio.view.folders.spleeter.SpleeterType

class FoldersFragmentInitList441(
    private val availableMemory: Long,
    private val fragment: FoldersFragment,
    private val hammelFile: HammelFile,
    private val ortEnvironment: OrtEnvironment,
    private val fileType: FileType,
    private val classId: Int
) : () -> Unit {
    override fun invoke() = Unit.also {
        when (classId) {
            0 -> {
                // At 650 or more, cancelSoundPlus runs with true as its last argument, the reverse
                // of the subscribed path in FoldersFragmentInitList43.
                if (availableMemory >= 650L)
                    fragment.viewModel.cancelSoundPlus(
                        fragment.requireActivity().filesDir,
                        hammelFile,
                        SpleeterType.VOCAL,
                        fragment.createORTSessionVocal(ortEnvironment),
                        fragment.createORTSessionMusic(ortEnvironment),
                        fileType == FileType.VIDEO,
                        true
                    )
                else {
                    // Ordinal 2 is handled as video, ordinal 3 as audio
                    when (fileType.ordinal) {
                        // Below the threshold the fallback gets false, and ordinals other than 2
                        // and 3 do nothing.
                        2 -> fragment.cancelVideoSound(hammelFile, "vocal", false)
                        3 -> fragment.cancelAudioSound(hammelFile, "vocal", false)
                    }
                }
            }

            else -> {
                // Mirrors the branch above with MUSIC and music.
                if (availableMemory >= 650L)
                    fragment.viewModel.cancelSoundPlus(
                        fragment.requireActivity().filesDir,
                        hammelFile,
                        SpleeterType.MUSIC,
                        fragment.createORTSessionVocal(ortEnvironment),
                        fragment.createORTSessionMusic(ortEnvironment),
                        fileType == FileType.VIDEO,
                        true
                    )
                else {
                    // Ordinal 2 is handled as video, ordinal 3 as audio
                    when (fileType.ordinal) {
                        2 -> fragment.cancelVideoSound(hammelFile, "music", false)
                        3 -> fragment.cancelAudioSound(hammelFile, "music", false)
                    }
                }
            }
        }
    }
}
