package com.example.garterio.view.seach

import android.util.Log
import android.view.View
import com.example.garterio.helper.showAlerter
import com.example.garterio.helper.toast
import com.example.garterio.ads.AdsManager
import com.example.garterio.networking.modelss.DownloadInfoModel
import com.example.garterio.networking.modelss.Link
import gyoom.hammel.R

/**
 * One lambda class serves several owners; classId picks the owner type and the argument order, so
 * owner must match the id or the casts throw ClassCastException.
 */
class SearchFragmentOnViewCreatedLambda(private val owner: Any, private val classId: Int): Function3<Any, Any, Any, Any> {

    override operator fun invoke(p1: Any, p2: Any, p3: Any): Any {
        // Ids 1 (BrowserActivity), 2 (SearchFilesDialogFragment) and the image editor's id wait
        // in SearchFragmentOnViewCreatedLambdaOwners.kt until their owners are built.
        when(classId) {
            0 -> {
                invoke(p1 as DownloadInfoModel, p2 as String, p3 as Link)
            }
        }

        return Unit
    }

    private operator fun invoke(dlInfo: DownloadInfoModel, thumbnail: String, link: Link) {
        val owner = owner as SearchFragment
        owner.binding.progressBar.visibility = View.VISIBLE
        // The interstitial is shown on every second download
        if (!owner.isSubscribed) {
            // The flag toggles on each download: the first sets it, the second shows the ad and
            // clears it.
            if (!owner.mustShowFullScreenAd) {
                owner.mustShowFullScreenAd = true
            } else {
                // The progress bar is hidden and the search button re-enabled before the ad covers
                // the screen.
                owner.binding.progressBar.visibility = View.GONE
                owner.binding.searchBtn.isClickable = true
                owner.mustShowFullScreenAd = false
                val activity = owner.requireActivity()
                AdsManager.mSearchInterstitialAd?.show(activity) ?: Log.e(
                    "AdsManager",
                    "The interstitial ad wasn't ready yet."
                )
            }
        }
        val id: String = System.currentTimeMillis().toString()
        val fileName: String = "${dlInfo.title} ${link.quality}.${link.extension}"
        owner.showAlerter(owner.getString(R.string.link_added_to_downloads))
        if (link.urls?.size == 1) {
            owner.downloadService?.addSingleRequest(id, fileName, link, thumbnail)
        } else if (link.commands.size == 1) {
            owner.downloadService?.addGroupRequest(id, fileName, link, thumbnail)
        } else {
            owner.toast(owner.getString(R.string.unsupported_download))
        }
        owner.binding.progressBar.visibility = View.GONE
    }
}
