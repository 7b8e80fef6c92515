/*
 * Routes two-argument callbacks by classId: 0 opens the image-resize dialog filled with the
 * current size, 1 and 2 start a video or an audio speed change, and any other value shows a
 * rendered PDF page in its view holder. The outer and captured values and both arguments are cast
 * to what each case needs, so a caller must pair each classId with matching objects or a
 * ClassCastException follows. Cases 1 and 2 reorder their arguments into the Double and String
 * overload, which names the output file and launches the job in the view model's scope.
 */
package com.example.alluhaybi.view.folders

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.viewModelScope
import com.drarivel.lib.doc.pdf.PdfViewAdapter
import com.example.garterio.helper.createFileForFFmpegAction
import com.example.garterio.networking.modelss.HammelFile
import com.example.garterio.view.folders.FoldersFragment
import com.example.garterio.view.folders.FoldersFragmentInitListLambda
import com.example.garterio.view.folders.ResizeImageCallback
import com.example.garterio.view.folders.speedAudio
import com.example.garterio.view.folders.speedVideo
import com.example.garterio.view.folders.dialogs.EditImageSizeDialogFragment
import gyoom.hammel.R
import java.io.File
import kotlinx.coroutines.launch

class FoldersFileCallback(
    private val outer: Any,
    private val classId: Int,
    private val captured: Any
) : (Any?, Any?) -> Unit {
    override fun invoke(p0: Any?, p1: Any?) = Unit.also {
        when (classId) {
            0 -> {
                // Any Number, such as Int or Long, is accepted and narrowed to Int before being
                // shown as text in the dialog.
                val width = (p0 as Number).toInt()
                val height = (p1 as Number).toInt()
                val dialog = EditImageSizeDialogFragment()
                dialog.arguments = Bundle()
                val fragment = outer as FoldersFragment
                dialog.onClickEditSize =
                    ResizeImageCallback(dialog, fragment, captured as HammelFile)
                dialog.widthPx = width.toString()
                dialog.heightPx = height.toString()
                dialog.show(fragment.requireActivity().supportFragmentManager, "create_dialog")
            }

            1 -> {
                val speed = p0 as String
                // The speed string comes first here but second in the overload, and the number is
                // widened to Double.
                invoke((p1 as Number).toDouble(), speed)
            }

            2 -> {
                val speed = p0 as String
                invoke((p1 as Number).toDouble(), speed)
            }

            else -> {
                val bitmap = p0 as Bitmap?
                val position = (p1 as Number).toInt()
                val holder = outer as PdfViewAdapter.PdfPageViewHolder
                // If the holder is now bound to another position, for example after it was
                // recycled for a different page, or the bitmap is null, nothing changes and the
                // loading view stays visible.
                if (position == holder.bindingAdapterPosition && bitmap != null) {
                    val adapter = captured as PdfViewAdapter
                    val itemView = holder.itemView
                    val containerView = itemView.findViewById<View>(R.id.container_view)
                    // A 1080-pixel-wide container and a 600 by 800 bitmap give a width-to-height
                    // ratio of 0.75 and a height of 1080 / 0.75 = 1440.
                    val params = containerView.layoutParams as ViewGroup.MarginLayoutParams
                    // Keep the page's aspect ratio at the container's width
                    params.height = (itemView.findViewById<FrameLayout>(R.id.container_view).width
                            / (bitmap.width.toFloat() / bitmap.height)).toInt()
                    val pageSpacing = adapter.pageSpacing as Rect
                    params.topMargin = pageSpacing.top
                    params.leftMargin = pageSpacing.left
                    params.rightMargin = pageSpacing.right
                    params.bottomMargin = pageSpacing.bottom
                    // Setting the edited params back on the view is what applies the new height
                    // and margins.
                    containerView.layoutParams = params
                    itemView.findViewById<ImageView>(R.id.pageView).setImageBitmap(bitmap)
                    val pageView: View = itemView.findViewById<ImageView>(R.id.pageView)
                    // The page fades from fully transparent to opaque over 200 ms at a constant
                    // rate.
                    val animation: Animation = AlphaAnimation(0.0f, 1.0f)
                    animation.interpolator = LinearInterpolator()
                    animation.duration = 200L
                    pageView.animation = animation
                    itemView.findViewById<View>(R.id.pdf_view_page_loading_progress).visibility =
                        View.GONE
                }
            }
        }
    }

    fun invoke(p0: Double, p1: String) {
        when (classId) {
            1 -> {
                val fragment = outer as FoldersFragment
                // For example 0.5 picks the slow label, while 1.0 or more picks the speed label.
                val label = if (p0 < 1.0) {
                    fragment.getString(R.string.slow)
                } else {
                    fragment.getString(R.string.speed)
                }
                val file = File((captured as HammelFile).absolutePath)
                val outputFile = createFileForFFmpegAction(file, "$label($p0)", null)
                // The output shows as a loading row until the job ends.
                fragment.viewModel.viewModelScope.launch {
                    // A speed string that does not parse as a number is sent to speedVideo as 0.0.
                    fragment.viewModel.speedVideo(FoldersFragmentInitListLambda(fragment, 3),
                        outputFile, file, p1.toDoubleOrNull() ?: 0.0)
                }
            }

            else -> {
                // Here the label follows the parsed string, so text that does not parse becomes
                // 0.0 and gets the slow label.
                val speed = p1.toDoubleOrNull() ?: 0.0
                val fragment = outer as FoldersFragment
                val label = if (speed < 1.0) {
                    fragment.getString(R.string.slow)
                } else {
                    fragment.getString(R.string.speed)
                }
                val file = File((captured as HammelFile).absolutePath)
                val outputFile = createFileForFFmpegAction(file, "$label($speed)", null)
                fragment.viewModel.viewModelScope.launch {
                    // Audio passes id 4 to FoldersFragmentInitListLambda where video passes 3.
                    fragment.viewModel.speedAudio(FoldersFragmentInitListLambda(fragment, 4),
                        outputFile, file, p1.toDoubleOrNull() ?: 0.0)
                }
            }
        }
    }
}
