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
import gyoom.hammel.R
import ja.burhanrashid52.photoeditor.PhotoEditorImpl
import ja.burhanrashid52.photoeditor.shape.ShapeBuilder
import ja.burhanrashid52.photoeditor.shape.ShapeType

/**
 * The branch of SearchFragmentOnViewCreatedLambda for its ImageEditorActivity owner, kept out of
 * the build until that owner is built; it goes back into SearchFragmentOnViewCreatedLambda's invoke
 * then:
 *   else -> invoke((p1 as Number).toInt(), (p2 as Number).toInt(), (p3 as Number).toInt())
 * (numbers are narrowed with toInt, so fractional values are truncated).
 */
class SearchFragmentOnViewCreatedLambdaOwners(private val owner: Any) {

    private operator fun invoke(opacity: Int, strokeWidth: Int, backgroundColor: Int) {
        val owner = owner as ImageEditorActivity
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
