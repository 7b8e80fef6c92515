/*
 * Adapts a three-argument callback to four owners picked by classId: 0 queues a download from the
 * search fragment and 1 from the browser activity, 2 passes a chosen file back from a search-files
 * dialog, and any other id sets a line shape on the image editor's drawing view. The generic
 * invoke casts the owner and each argument to the types that branch expects, so a mismatch throws
 * ClassCastException, and it always returns Unit.
 */
package com.example.garterio.view.seach

import android.util.Log
import android.view.View
import com.example.garterio.helper.showAlerter
import com.example.garterio.helper.toast
import com.example.garterio.ads.AdsManager
import com.example.garterio.networking.modelss.DownloadInfoModel
import com.example.garterio.networking.modelss.Link
import com.example.garterio.view.browser.BrowserActivity
import com.example.garterio.view.browser.dialog.SearchFilesDialogFragment
import com.example.garterio.view.imageeditor.ImageEditorActivity
import ja.burhanrashid52.photoeditor.PhotoEditorImpl
import ja.burhanrashid52.photoeditor.shape.ShapeBuilder
import ja.burhanrashid52.photoeditor.shape.ShapeType
import gyoom.hammel.R

class SearchFragmentOnViewCreatedLambda(private val owner: Any, private val classId: Int): Function3<Any, Any, Any, Any> {

    override operator fun invoke(p1: Any, p2: Any, p3: Any): Any {
        when(classId) {
            0 -> {
                // Ids 0 and 1 take thumbnail and link in opposite orders, and the static types
                // after the casts pick the matching private overload.
                invoke(p1 as DownloadInfoModel, p2 as String, p3 as Link)
            }
            1 -> {
                invoke(p1 as DownloadInfoModel, p2 as Link, p3 as String)
            }
            2 -> {
                selectFile(p1 as DownloadInfoModel, p2 as String, p3 as Link)
            }
            // The image editor's draw-shape sheet; numbers are narrowed with toInt, so fractional
            // values are truncated.
            else -> invoke((p1 as Number).toInt(), (p2 as Number).toInt(), (p3 as Number).toInt())
        }

        return Unit
    }

    private fun selectFile(data: DownloadInfoModel, thumbnail: String, link: Link) {
        val owner = owner as SearchFilesDialogFragment
        // onItemClick takes the link before the thumbnail, so the arguments are reordered here,
        // and the dialog is dismissed whether or not a listener is set.
        owner.onItemClick?.invoke(data, link, thumbnail)
        owner.dismiss()
    }

    private operator fun invoke(dlInfo: DownloadInfoModel, link: Link, thumbnail: String) {
        val owner = owner as BrowserActivity
        val id: String = System.currentTimeMillis().toString()
        // For example, title "Clip", quality "720p" and extension "mp4" give "Clip 720p.mp4".
        val fileName: String = "${dlInfo.title} ${link.quality}.${link.extension}"
        owner.showAlerter(owner.getString(R.string.link_added_to_downloads), R.color.purple_200,
            R.drawable.success
        )
        // Exactly one URL makes a single request, while null urls or any other count, zero
        // included, makes a group request.
        if (link.urls?.size == 1) {
            owner.downloadService?.addSingleRequest(id, fileName, link, thumbnail)
        } else {
            owner.downloadService?.addGroupRequest(id, fileName, link, thumbnail)
        }
    }

    private operator fun invoke(dlInfo: DownloadInfoModel, thumbnail: String, link: Link) {
        val owner = owner as SearchFragment
        owner.binding.progressBar.visibility = View.VISIBLE
        // The interstitial is shown on every second download
        if (!owner.isSubscribed) {
            // For non-subscribers the flag flips on each call: the first call sets it, and the
            // next hides the progress bar, shows the ad and clears it.
            if (!owner.mustShowFullScreenAd) {
                owner.mustShowFullScreenAd = true
            } else {
                owner.binding.progressBar.visibility = View.GONE
                owner.binding.searchBtn.isClickable = true
                owner.mustShowFullScreenAd = false
                val activity = owner.requireActivity()
                // If the ad is not loaded, only an error is logged, and the download below is
                // still queued.
                AdsManager.mSearchInterstitialAd?.show(activity) ?: Log.e(
                    "AdsManager",
                    "The interstitial ad wasn't ready yet."
                )
            }
        }
        val id: String = System.currentTimeMillis().toString()
        val fileName: String = "${dlInfo.title} ${link.quality}.${link.extension}"
        owner.showAlerter(owner.getString(R.string.link_added_to_downloads))
        // Here a link with null or several URLs becomes a group request only if it has exactly one
        // command, and otherwise an unsupported toast is shown.
        if (link.urls?.size == 1) {
            owner.downloadService?.addSingleRequest(id, fileName, link, thumbnail)
        } else if (link.commands.size == 1) {
            owner.downloadService?.addGroupRequest(id, fileName, link, thumbnail)
        } else {
            owner.toast(owner.getString(R.string.unsupported_download))
        }
        owner.binding.progressBar.visibility = View.GONE
    }

    private operator fun invoke(opacity: Int, strokeWidth: Int, backgroundColor: Int) {
        val owner = owner as ImageEditorActivity
        // Colour, opacity and stroke width go into a Line shape builder, and the cast to
        // PhotoEditorImpl throws if photoEditor is another implementation.
        val pinkShapeBuilder = ShapeBuilder().withShapeColor(backgroundColor)
            .withShapeOpacity(opacity)
            .withShapeType(ShapeType.Line)
            .withShapeSize(strokeWidth)
        (owner.photoEditor as PhotoEditorImpl).drawingView?.setCurrentShapeBuilder(pinkShapeBuilder)
        (owner.photoEditor as PhotoEditorImpl).drawingView?.isDrawingEnabled = true
        (owner.photoEditor as PhotoEditorImpl).drawingView?.isErasing = false
        (owner.photoEditor as PhotoEditorImpl).drawingView?.visibility = View.VISIBLE
    }
}
