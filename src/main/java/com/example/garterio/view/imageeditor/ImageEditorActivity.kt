package com.example.garterio.view.imageeditor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.Button
import android.widget.Toast
import com.example.garterio.helper.renameIfExists
import com.example.garterio.view.BaseActivity
import com.example.garterio.view.seach.SearchFragmentOnViewCreatedLambda
import com.example.garterio.view.imageeditor.bottomsheets.DrawShapeBottomSheet
import com.example.garterio.view.imageeditor.bottomsheets.EmojiBottomSheet
import com.example.garterio.view.imageeditor.bottomsheets.SetEffectBottomSheet
import com.example.garterio.view.imageeditor.bottomsheets.StickerBottomSheet
import gyoom.hammel.R
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.PhotoEditorImpl
import ja.burhanrashid52.photoeditor.PhotoEditorView
import java.io.File

/**
 * Edits the image named by the "image_file_path" extra with the filter, emoji, sticker and
 * draw-shape sheets; save writes the edited copy beside it and returns its path under the same key
 * (the folders screen starts this screen for result, request 88).
 */
class ImageEditorActivity : BaseActivity() {
    lateinit var photoEditor: PhotoEditor
    private var imagePath: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_editor)
        imagePath = intent.getStringExtra("image_file_path").orEmpty()
        val image: Bitmap? = BitmapFactory.decodeFile(imagePath)
        // An unreadable or undecodable file closes the screen before photoEditor is assigned, so
        // no listener below exists without it.
        if (image == null) {
            Toast.makeText(this, getString(R.string.image_editor_not_readable), Toast.LENGTH_LONG).show()
            finish()
            return
        }
        photoEditor = PhotoEditorImpl(findViewById<PhotoEditorView>(R.id.photoEditorView)!!, image)
        findViewById<Button>(R.id.backBtn)!!.setOnClickListener { finish() }
        findViewById<Button>(R.id.saveBtn)!!.setOnClickListener { save() }
        findViewById<Button>(R.id.filterBtn)!!.setOnClickListener {
            SetEffectBottomSheet().apply { onSelectEffect = { photoEditor.setFilterEffect(it) } }
                .show(supportFragmentManager, "effects")
        }
        findViewById<Button>(R.id.emojiBtn)!!.setOnClickListener {
            EmojiBottomSheet().apply { onSelectEmoji = { photoEditor.addEmoji(it) } }
                .show(supportFragmentManager, "emoji")
        }
        findViewById<Button>(R.id.stickerBtn)!!.setOnClickListener {
            // The sheet's value is cast to Bitmap; anything else throws ClassCastException.
            StickerBottomSheet().apply { onSelectSticker = { photoEditor.addImage(it as Bitmap) } }
                .show(supportFragmentManager, "stickers")
        }
        findViewById<Button>(R.id.shapeBtn)!!.setOnClickListener {
            // A new drawer is made on each tap, and the sheet's done callback hands opacity, size
            // and color to it.
            val drawShape = SearchFragmentOnViewCreatedLambda(this@ImageEditorActivity, 3)
            DrawShapeBottomSheet().apply { onClickDone = { opacity, size, color -> drawShape(opacity, size, color) } }
                .show(supportFragmentManager, "shape")
        }
    }

    private fun save() {
        val target = File(imagePath).renameIfExists()
        photoEditor.saveAsFile(target.absolutePath, object : PhotoEditor.OnSaveListener {
            // This parameter shadows the field, so the result carries the path the editor reports
            // having saved.
            override fun onSuccess(imagePath: String) {
                Toast.makeText(this@ImageEditorActivity, getString(R.string.image_editor_saved), Toast.LENGTH_SHORT).show()
                // The caller reads the saved path from the same "image_file_path" key it sent.
                setResult(RESULT_OK, Intent().putExtra("image_file_path", imagePath))
                finish()
            }

            override fun onFailure(exception: Exception) {
                // The screen stays open and no result is set; leaving it then gives the caller
                // RESULT_CANCELED.
                Toast.makeText(this@ImageEditorActivity, getString(R.string.image_editor_not_saved), Toast.LENGTH_SHORT).show()
            }
        })
    }
}
