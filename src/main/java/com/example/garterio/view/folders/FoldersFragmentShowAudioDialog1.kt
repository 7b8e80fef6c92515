package com.example.garterio.view.folders

import com.example.garterio.helper.showAlerter
import gyoom.hammel.R

/**
 * Called with the path of a saved recording: adds its row and says so (what
 * ShowAudioDialogCallback(0) does; that class stays out of the build with its other jobs).
 */
class FoldersFragmentShowAudioDialog1(private val fragment: FoldersFragment) : (String) -> Unit {
    override fun invoke(path: String) {
        fragment.adapter.addFile(path)
        fragment.showAlerter(fragment.getString(R.string.audio_saved))
    }
}
