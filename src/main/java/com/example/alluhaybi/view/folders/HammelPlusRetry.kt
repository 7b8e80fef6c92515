package com.example.alluhaybi.view.folders

import com.example.garterio.networking.modelss.HammelFile
import com.example.garterio.view.folders.FoldersFragment
import com.example.garterio.view.folders.removeImageBackground
import java.io.File

/** The Hammel Plus offer's free try of the background removal (the free endpoint unless subscribed). */
class HammelPlusRetry(
    private val fragment: FoldersFragment,
    private val hammelFile: HammelFile,
    private val isSubscribed: Boolean
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.removeImageBackground(fragment.requireContext(), File(hammelFile.absolutePath), isSubscribed)
    }
}
