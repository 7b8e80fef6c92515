/*
 * Drives the editing screen of a PDF editor by changing the activity's views directly: pages are
 * FrameLayouts inside pageContainer, and overlays such as EditTexts, BorderedImageViews and
 * ShapeViews sit inside those pages. The view model keeps no fields of its own, so every method
 * takes the PDFActivity and reads or writes its binding and properties such as selectedColor. Most
 * UI changes are launched in viewModelScope on the main dispatcher, and file copies run on the IO
 * dispatcher. New images and text fields go to the page found by getCurrentVisiblePageIndex from
 * the scroll offset. processPdfWithMetadata rebuilds pages from JSON by reusing the same element
 * builders, and back walks the same page tree to decide whether to ask before closing.
 */
package com.example.garterio.view.pdf.Main

import android.app.AlertDialog
import yuku.ambilwarna.AmbilWarnaDialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.forEach
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.garterio.view.pdf.Adapters.SignatureAdapter
import com.example.garterio.view.pdf.CustomViews.BorderedImageView
import com.example.garterio.view.pdf.CustomViews.DrawingView
import com.example.garterio.view.pdf.CustomViews.ShapeView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.orhanobut.hawk.Hawk
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
import gyoom.hammel.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds no state of its own; everything it changes lives on the PDFActivity passed into each call,
 * so one instance can serve the screen across configuration changes.
 */
class PDFViewModel : ViewModel() {
    /**
     * Runs on the IO dispatcher and waits for the result, so callers suspend until the empty file
     * exists in the app-specific pictures directory.
     */
    suspend fun createImageFile(activity: PDFActivity): File {
        return viewModelScope.async(Dispatchers.IO) {
            // The stamp is year, month and day, an underscore, then hours, minutes and seconds in
            // 24-hour time, in the device locale.
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val imageFileName = "JPEG_${timeStamp}_"
            val storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            // createTempFile puts random characters between prefix and suffix, so two calls in the
            // same second still get different names; if getExternalFilesDir returned null, Java
            // uses the default temporary directory.
            File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
            )
        }.await()
    }

    /**
     * Copies the content behind the uri into a fresh image_<millis>.jpg in the app's private files
     * directory and returns a file Uri for it, so later display does not depend on the original
     * content permission.
     */
    suspend fun copyImageToInternalStorage(activity: PDFActivity, uri: Uri?): Uri {
        return withContext(Dispatchers.IO) {
            val file = File(activity.filesDir, "image_${System.currentTimeMillis()}.jpg")
            // With a null uri, or a stream that cannot be opened, the copy is skipped, and the Uri
            // of a file that was never written is still returned.
            uri?.let { activity.contentResolver.openInputStream(it) }?.use { input ->
                file.outputStream().use { output -> input.copyTo(output) }
            }
            // The Uri is built whether or not any bytes were copied.
            Uri.fromFile(file)
        }
    }

    /**
     * Blocks the calling thread until the PNG is written; PNG is lossless, so the quality argument
     * of 100 has no effect on the output.
     */
    fun saveBitmapToInternalStorage(activity: PDFActivity, bitmap: Bitmap): Uri {
        return runBlocking {
            // The millisecond timestamp keeps each saved signature in its own file.
            val file = File(activity.filesDir, "signature_${System.currentTimeMillis()}.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            Uri.fromFile(file)
        }!!
    }

    /**
     * The copy suspends on IO while the rest of the block resumes on the main thread, so the view
     * work below runs after the file exists.
     */
    fun addImageView(pdfActivity: PDFActivity, uri: Uri?) {
        viewModelScope.launch(Dispatchers.Main) {
            val imageUri = copyImageToInternalStorage(pdfActivity, uri)

            // Create an instance of BorderedImageView with the selected image
            pdfActivity.binding.apply {
                // The 950 by 400 pixel size is what the centring offsets further down are based
                // on.
                val borderedImageView = BorderedImageView(pdfActivity).apply {
                    setImageUri(imageUri)
                    layoutParams = FrameLayout.LayoutParams(
                        950,
                        400
                    )
                }

                // The image menu is shown at once, so a new image can be acted on without tapping
                // it first.
                imageMenu.visibility = View.VISIBLE
                imageMenu.animate().alpha(1f).setDuration(200)

                val position = getCurrentVisiblePageIndex(pdfActivity)
                // getChildAt returns null when no page exists at that index, and then the image is
                // not placed anywhere.
                pageContainer.getChildAt(position)?.let { page ->
                    // Always calculate the middle position
                    val (currentPageX, currentPageY) = getMiddlePositionOnPage(
                        pdfActivity,
                        position
                    )

                    // 475 and 200 are half of the 950 by 400 size, so the image's centre lands on
                    // the page middle; on a 1080 by 2000 page the middle is (540, 1000) and the
                    // image goes to x 65, y 800.
                    borderedImageView.x = currentPageX.toFloat() - 475 // Center horizontally
                    borderedImageView.y = currentPageY.toFloat() - 200 // Center vertically

                    (page as FrameLayout).addView(borderedImageView)
                }

                // One delete button is shared by all images; its listener is replaced on every
                // image tap, so it always removes the image tapped most recently.
                val deleteButton = imageMenu.findViewById<ImageButton>(R.id.delete)

                borderedImageView.setOnClickListener {
                    imageMenu.visibility = View.VISIBLE
                    imageMenu.animate().alpha(1f).setDuration(200)

                    deleteButton.setOnClickListener {
                        hideImageMenu(pdfActivity)
                        (borderedImageView.parent as? ViewGroup)?.removeView(borderedImageView)
                    }
                }
            }
        }
    }

    /**
     * Creates a movable text field placed by its layout margins and adds it to innerPageContainer,
     * or to the page currently in view when that is null. The EditText is returned so callers such
     * as processPdfWithMetadata can restyle it.
     */
    fun addEditableTextView(
        pdfActivity: PDFActivity,
        text: String? = " ",
        x: Int = 200,
        y: Int = 200,
        width: Int = FrameLayout.LayoutParams.WRAP_CONTENT,
        height: Int = FrameLayout.LayoutParams.WRAP_CONTENT,
        innerPageContainer: FrameLayout? = null,
        showSoftKeyboard: Boolean = true
    ): EditText {
        val editText = EditText(pdfActivity).apply {
            layoutParams = FrameLayout.LayoutParams(width, height).apply {
                leftMargin = x
                topMargin = y
            }
            hint = "Enter text"
            setHintTextColor(Color.GRAY)
            setTextColor(Color.BLACK)
            setBackgroundColor(Color.TRANSPARENT)
            inputType = android.text.InputType.TYPE_CLASS_TEXT
            imeOptions = EditorInfo.IME_ACTION_DONE
            // Setting isFocusableInTouchMode to true right after makes Android treat the view as
            // focusable again, so the requestFocus call can still succeed.
            isFocusable = false
            isFocusableInTouchMode = true
            requestFocus()

            setPadding(16, 16, 16, 16)
            setBackgroundResource(R.drawable.edit_text_border)
            this.setText(text)
            // Both callbacks reapply the border, which brings it back on a field whose background
            // was cleared when it was added without the keyboard.
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    this@apply.setBackgroundResource(R.drawable.edit_text_border)
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    this@apply.setBackgroundResource(R.drawable.edit_text_border)
                }
            })
        }
        // Drag state is captured by the touch listener below, so each text field tracks its own
        // drag separately.
        var dX = 0f
        var dY = 0f
        var isDragging = false


        // onDown must return true for the detector to follow the gesture far enough to report a
        // long press; a long press removes the field from its page.
        val gestureDetector =
            GestureDetector(pdfActivity, object : GestureDetector.SimpleOnGestureListener() {
                override fun onDown(e: MotionEvent): Boolean {
                    return true
                }

                override fun onLongPress(e: MotionEvent) {
                    (editText.parent as? ViewGroup)?.removeView(editText)
                    updateDeleteButtonVisibility(pdfActivity)
                }
            })
        // The listener returns true for every event, so the EditText's own touch handling never
        // runs; focus and the keyboard are driven by hand in the ACTION_UP branch.
        editText.setOnTouchListener { view, event ->
            gestureDetector.onTouchEvent(event)

            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // Stores the gap between the view's position and the finger in screen
                    // coordinates; with view.x 200 and a touch at rawX 350, dX is -150, and a move
                    // to rawX 400 puts the view at 250.
                    dX = view.x - event.rawX
                    dY = view.y - event.rawY
                    isDragging = false
                }

                MotionEvent.ACTION_MOVE -> {
                    // Any move event, however small, counts as a drag and stops the tap from
                    // reopening editing.
                    isDragging = true
                    view.x = event.rawX + dX
                    view.y = event.rawY + dY
                }

                MotionEvent.ACTION_UP -> {
                    // A tap without dragging makes the text editable again
                    if (!isDragging) {
                        // This branch also unlocks fields that were added with showSoftKeyboard
                        // false, since it makes them focusable again.
                        view.isFocusableInTouchMode = true
                        view.requestFocus()
                        showKeyboard(pdfActivity, editText)
                    }
                    isDragging = false
                }
            }

            true
        }
        // Done keeps the text field on its page and closes the keyboard.
        editText.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Clearing focus makes isAnyTextViewSelected false, so the following update hides
                // the delete button.
                editText.clearFocus()
                updateDeleteButtonVisibility(pdfActivity)

                hideKeyboard(pdfActivity, editText)
                true
            } else {
                false
            }
        })

        (innerPageContainer ?: (pdfActivity.binding.pageContainer.getChildAt(
            getCurrentVisiblePageIndex(
                pdfActivity
            )
        ) as FrameLayout))
            .addView(editText)

        // A field added without the keyboard is locked: it loses focus, cannot be focused until
        // tapped and has no border until its text changes.
        if (showSoftKeyboard) {
            showKeyboard(pdfActivity, editText)
        } else {
            editText.clearFocus()
            hideKeyboard(pdfActivity, editText)
            editText.isFocusable = false
            editText.isFocusableInTouchMode = false
            editText.setBackgroundResource(0)
        }

        // Runs after the field is attached, so the focus check sees the new field.
        updateDeleteButtonVisibility(pdfActivity)

        return editText
    }

    /**
     * Appends a blank white page, refreshes the page count and thumbnails, then scrolls to the new
     * page.
     */
    fun addNewPage(pdfActivity: PDFActivity) {
        viewModelScope.launch(Dispatchers.Main) {
            val inflater = LayoutInflater.from(pdfActivity)

            // The layout is inflated with attachToRoot false, so the pageLayout view it holds can
            // be added to pageContainer by hand.
            val newPage =
                inflater.inflate(R.layout.page_item, pdfActivity.binding.pageContainer, false)
                    .findViewById<FrameLayout>(R.id.pageLayout)

            // The width is taken from the container's current measured width, which is 0 if the
            // container has not been laid out yet.
            newPage.layoutParams.width = pdfActivity.binding.pageContainer.width
            newPage.setBackgroundColor(Color.WHITE)

            pdfActivity.binding.pageContainer.addView(newPage)

            updatePageCount(pdfActivity)
            updatePageThumbnails(pdfActivity)


            // Posting waits until the new page has been laid out and has a real y before scrolling
            // to it.
            pdfActivity.binding.scrollView.post {
                pdfActivity.binding.scrollView.smoothScrollTo(newPage.x.toInt(), newPage.y.toInt())
            }
        }
    }

    /**
     * Swaps the literal token "%0" in the page_number string for the number of pages; with three
     * pages, "%0" becomes "3".
     */
    fun updatePageCount(pdfActivity: PDFActivity) {
        viewModelScope.launch(Dispatchers.Main) {
            pdfActivity.binding.pageCount.text = pdfActivity.getString(R.string.page_number)
                .replace(
                    "%0",
                    pdfActivity.binding.pageContainer.childCount.toString()
                )
        }
    }



    /**
     * Returns the index of the first page whose bottom edge is below the scroll offset. If scrollY
     * lies past the total height of all pages, the loop finds no match and 0 is returned.
     */
    fun getCurrentVisiblePageIndex(pdfActivity: PDFActivity): Int {
        val binding = pdfActivity.binding
        val scrollY = binding.scrollView.scrollY
        var currentPage = 0
        var accumulatedHeight = 0

        for (i in 0 until binding.pageContainer.childCount) {
            val child = binding.pageContainer.getChildAt(i)
            val margins = child.layoutParams as? ViewGroup.MarginLayoutParams
            accumulatedHeight += child.height + (margins?.topMargin ?: 0) + (margins?.bottomMargin ?: 0)

            // Pages are summed from the top, margins included, until their total height passes scrollY, so the first
            // page whose bottom is below the scroll offset counts as visible. With page heights
            // 1000 and 1000 and scrollY 1500, page 1 is returned. Before layout all heights are
            // zero and the result is 0.
            if (scrollY < accumulatedHeight) {
                currentPage = i
                break
            }
        }

        return currentPage
    }



    /**
     * Adds a layout listener that removes itself on its first call, so the thumbnail strip is
     * rebuilt once, after the next layout pass, when the page count is final.
     */
    fun updatePageThumbnails(pdfActivity: PDFActivity) {
        pdfActivity.binding.pageContainer.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    pdfActivity.binding.pageContainer.viewTreeObserver
                        .removeOnGlobalLayoutListener(this)

                    // The strip is cleared and rebuilt from scratch, so its length always equals
                    // the number of pages; labels are 1-based, so the first page shows "1".
                    pdfActivity.binding.thumbnailBar.removeAllViews()
                    for (index in 0 until pdfActivity.binding.pageContainer.childCount) {
                        val thumbnailView = LayoutInflater.from(pdfActivity).inflate(
                            R.layout.layout_thumbnail_item,
                            pdfActivity.binding.thumbnailBar,
                            false
                        )

                        thumbnailView.findViewById<TextView>(R.id.bottomTextView).text =
                            (index + 1).toString()

                        pdfActivity.binding.thumbnailBar.addView(thumbnailView)
                    }
                }
            })
    }



    /**
     * Turns off drawing on every page and switches the toolbar back from the close-drawing control
     * to the pen button.
     */
    fun disableDrawingMode(pdfActivity: PDFActivity) {
        viewModelScope.launch(Dispatchers.Main) {
            pdfActivity.binding.apply {
                pageContainer.forEach {
                    // Child 0 of each page is its DrawingView (pages add it first); pages with
                    // another view at that slot are skipped by the safe cast.
                    val drawingView = (it as ViewGroup).getChildAt(0) as? DrawingView
                    drawingView?.isDrawingEnabled = false
                }

                closeDrawingOptions.visibility = View.GONE
                biro.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The menu is made visible before the fade-in, because an animation on a GONE view would not
     * be seen.
     */
    fun showMenu(pdfActivity: PDFActivity) {
        pdfActivity.binding.apply {
            openclosemenu.setImageResource(R.drawable.ic_close)
            menu.visibility = View.VISIBLE

            menu.animate().alpha(1f).setDuration(200)
        }

    }

    /**
     * Visibility is set to GONE only in the end action, so the menu stays touchable during the 200
     * ms fade.
     */
    fun hideMenu(pdfActivity: PDFActivity) {
        viewModelScope.launch(Dispatchers.Main) {
            pdfActivity.binding.apply {
                openclosemenu.setImageResource(R.drawable.ic_open)
                menu.animate()
                    .alpha(0f) // Set the final alpha (0 for fade out, 1 for fade in)
                    .setDuration(200) // Set the animation duration in milliseconds
                    .withEndAction {
                        menu.visibility = View.GONE
                    }
            }
        }
    }

    /**
     * Same fade-then-hide sequence as hideMenu, applied to the shapes menu.
     */
    fun hideShapesMenu(pdfActivity: PDFActivity) {
        viewModelScope.launch(Dispatchers.Main) {
            pdfActivity.binding.apply {
                shapesMenu.animate()
                    .alpha(0f) // Set the final alpha (0 for fade out, 1 for fade in)
                    .setDuration(200) // Set the animation duration in milliseconds
                    .withEndAction {
                        shapesMenu.visibility = View.GONE
                    }
            }
        }
    }

    /**
     * Shows a bottom sheet listing the stored signatures plus one extra cell at the end. A stored
     * signature is placed on the page as an image, while the extra cell opens the signature pad.
     */
    fun showSignatureDialog(activity: PDFActivity) {
        val bottomSheetDialog = BottomSheetDialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.signature_bottom_sheet, null)

        val buttonCloseBottomSheet = view.findViewById<ImageButton>(R.id.down2)
        buttonCloseBottomSheet.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        val bottomSheetRecyclerView =
            view.findViewById<RecyclerView>(R.id.bottom_sheet_recycler_view)
        bottomSheetRecyclerView.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

        val signatureList = mutableListOf<Pair<Bitmap, Int?>>()

        // Signature images are kept in Hawk under the keys listed in "signature_keys", and each
        // color sits under the key plus "_color", black if missing.
        Hawk.get<List<String>>("signature_keys").orEmpty().forEach { signatureKey ->
            val signatureBytes = Hawk.get<ByteArray>(signatureKey)
            val signatureBitmap =
                BitmapFactory.decodeByteArray(signatureBytes, 0, signatureBytes.size)
            val signatureColor = Hawk.get<Int?>("${signatureKey}_color", Color.BLACK)
            signatureList.add(Pair(signatureBitmap, signatureColor))
        }

        // One extra item is shown after the stored signatures
        val addForSignatureListToAdd = 1
        // With two stored signatures the count is 3: positions 0 and 1 give 1 and 2, both below 3,
        // and pick a signature; position 2 gives 3, which is not below 3, and opens the pad.
        val signatureItemCount = signatureList.size + addForSignatureListToAdd
        val signatureAdapter = SignatureAdapter(
            signatureList,
            signatureItemCount,
        ) { position, signature, _ ->
            if (position + addForSignatureListToAdd < signatureItemCount) {
                // The bitmap is written as a PNG, then addImageView copies that file once more
                // into an image_ file before showing it.
                addImageView(activity, saveBitmapToInternalStorage(activity, signature))
            } else {
                // The last cell opens the signature pad; "done" saves the drawing in Hawk.
                val pad = activity.binding.addsignature.findViewById<DrawingView>(R.id.drawing_view_bottom_sheet)
                // The pad and its controls live in the activity's addsignature panel, not in the
                // bottom sheet; the listeners are set again on each open.
                pad.isDrawingEnabled = true
                activity.binding.done.setOnClickListener(PDFViewModelLambda3(pad, activity, this))
                activity.binding.cancel.setOnClickListener(PDFViewModelLambda8(pad, activity, 0))
                activity.binding.blackcolor.setOnClickListener(PDFViewModelLambda8(pad, activity, 1))
                activity.binding.bluecolor.setOnClickListener(PDFViewModelLambda8(pad, activity, 2))
                activity.binding.redcolor.setOnClickListener(PDFViewModelLambda8(pad, activity, 3))
                activity.binding.customSlider2.setOnChangeListener(SignatureStrokeListener(this, pad))
                activity.binding.addsignature.visibility = View.VISIBLE
            }
            // Any selection closes the sheet; because it is not cancelable, the close button is
            // the only other way out.
            bottomSheetDialog.dismiss()
        }

        bottomSheetRecyclerView.adapter = signatureAdapter
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.setCancelable(false)
        bottomSheetDialog.show()
    }

    /**
     * Shows the navigation host and opens the export screen.
     */
    fun showExportFragment(activity: PDFActivity) {
        val navHostFragment =
            activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        val navController = (navHostFragment as NavHostFragment).navController

        activity.binding.navHostFragment.visibility = View.VISIBLE

        val filepath = activity.filePath
        // "file_path" is added only for a non-empty path, so the export screen gets an empty
        // bundle for a new document.
        val exportFilePath = Bundle().apply {
            if (filepath.isNotEmpty()) {
                putString("file_path", filepath)
            }
        }

        navController.navigate(R.id.exportFragment, exportFilePath)
    }

    /**
     * Closes the editor at once when an imported PDF is unchanged; otherwise it closes only when
     * no page holds an added element, and asks first when one does.
     */
    fun back(pdfActivity: PDFActivity) {
        fun drawingViewHasStrokes(drawingView: DrawingView): Boolean {
            return drawingView.paths.isNotEmpty()
        }

        if (pdfActivity.isPdfImported && !pdfActivity.isImportedPdfChanged) {
            pdfActivity.finish()
            return
        }

        /**
         * Go through the elements in the page container and ask before closing
         * if any added element is found
         * */

        pdfActivity.binding.apply {
            // Every page child is cast to FrameLayout, so the walk assumes pageContainer holds
            // only page layouts.
            with (pageContainer) {
                for (page in 0 until childCount) {
                    val highOrderedElement: View = getChildAt(page)
                    (highOrderedElement as FrameLayout).apply {
                        for (element in 0 until childCount) {
                            val elementWanted: View = getChildAt(element)
                            // Any EditText counts, even one holding only the default single space,
                            // while a DrawingView counts only when it has strokes.
                            if (
                                elementWanted is EditText ||
                                elementWanted is BorderedImageView ||
                                elementWanted is ShapeView ||
                                (
                                        elementWanted is DrawingView &&
                                                drawingViewHasStrokes(elementWanted)
                                        )
                            ) {
                                val closeDialogView = LayoutInflater.from(pdfActivity)
                                    .inflate(R.layout.close_dialog, null)
                                val yesButton = closeDialogView.findViewById<Button>(R.id.yes)
                                val noButton = closeDialogView.findViewById<Button>(R.id.no)

                                val dialog = AlertDialog.Builder(pdfActivity)
                                    .setView(closeDialogView)
                                    .create()
                                // A transparent window background lets the inflated close_dialog
                                // layout supply the dialog's whole look.
                                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

                                // "Yes" saves through the export screen, which closes the
                                // activity once the file is written; "no" closes without saving.
                                yesButton.setOnClickListener(PDFViewModelLambda3(dialog, this@PDFViewModel, pdfActivity))
                                noButton.setOnClickListener { pdfActivity.finish() }

                                dialog.show()

                                // This return leaves back itself, because apply and with are
                                // inline, so only one dialog is shown and the finish call below is
                                // skipped.
                                return
                            }
                        }
                    }
                }
            }
        }

        pdfActivity.finish()
    }

    /**
     * Stores the color on the activity first, so the task that runs next and the button tint both
     * use the new value.
     */
    fun setSelectedColor(pdfActivity: PDFActivity, color: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            with(pdfActivity) {
                selectedColor = color
                SetSelectedColorTask(this, color).run()
                binding.editColorBtn.backgroundTintList =
                    ColorStateList.valueOf(selectedColor)
            }
        }
    }

    /**
     * Shows the delete button only while some text field has focus; the view check runs on the IO
     * dispatcher and the visibility change moves back to the main thread.
     */
    fun updateDeleteButtonVisibility(pdfActivity: PDFActivity) {
        viewModelScope.launch(Dispatchers.IO) {
            val isAddable = isAnyTextViewSelected(pdfActivity)
            withContext(Dispatchers.Main) {
                pdfActivity.binding.delete.visibility = if (isAddable) View.VISIBLE else View.GONE
            }
            collectDeleteButtonVisibility(pdfActivity, this@PDFViewModel)
        }
    }

    /**
     * Uses the same focus test to show or hide the color editing control, then calls the related
     * state update.
     */
    fun updateChangeColorLayoutVisibility(pdfActivity: PDFActivity) {
        viewModelScope.launch(Dispatchers.IO) {
            val elementsAreAddable = isAnyTextViewSelected(pdfActivity)
            withContext(Dispatchers.Main) {
                pdfActivity.binding.editColor.visibility =
                    if (elementsAreAddable) View.VISIBLE else View.GONE
            }
            updateChangeColorLayoutVisibilityState(pdfActivity)
        }
    }

    /**
     * Stops at the first focused EditText on any page; fields that have been removed or had focus
     * cleared do not count.
     */
    fun isAnyTextViewSelected(pdfActivity: PDFActivity): Boolean {
        for (page in 0 until pdfActivity.binding.pageContainer.childCount) {
            val pageLayout = pdfActivity.binding.pageContainer.getChildAt(page) as FrameLayout
            for (element in 0 until pageLayout.childCount) {
                val child = pageLayout.getChildAt(element)
                if (child is EditText && child.isFocused) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Hides the shape color dialog and rotation controls first, so they are not left open under
     * the keyboard; SHOW_IMPLICIT asks for the keyboard without forcing it.
     */
    fun showKeyboard(pdfActivity: PDFActivity, view: EditText) {
        pdfActivity.binding.apply {
            shapeColorDialog.isVisible = false
            rotationLayout.isVisible = false

            val imm =
                pdfActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Needs the view's window token, so the view must still be attached for the keyboard to close.
     */
    fun hideKeyboard(pdfActivity: PDFActivity, view: View) {
        pdfActivity.binding.apply {
            shapeColorDialog.isVisible = false
            rotationLayout.isVisible = false

            val imm =
                pdfActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * The picker opens with the activity's current selectedColor as its starting color.
     */
    fun showColorPickerDialogForText(activity: PDFActivity) {
        AmbilWarnaDialog(activity, activity.selectedColor, TextColorPickerDialogListener(activity, this)).show()
    }

    /**
     * isShape is passed on to the listener, so one picker serves both shape and non-shape
     * coloring.
     */
    fun showColorPickerDialog(activity: PDFActivity, isShape: Boolean) {
        AmbilWarnaDialog(activity, activity.selectedColor, ColorPickerDialogListener(activity, this, isShape)).show()
    }

    /**
     * Compares against the view's position on screen, so x and y must be screen coordinates such
     * as MotionEvent.rawX; edges count as inside, so a 50 by 20 view at (100, 300) contains (150,
     * 320).
     */
    fun isPointInsideView(view: View, x: Float, y: Float): Boolean {
        val locations = IntArray(2)
        view.getLocationOnScreen(locations)
        val viewX = locations[0]
        val viewY = locations[1]
        val width = view.width
        val height = view.height

        return x >= viewX && x <= (viewX + width) && y >= viewY && y <= (viewY + height)
    }

    /**
     * Returns the centre in the page's own coordinates, half its width and height; before layout
     * both are 0.
     */
    fun getMiddlePositionOnPage(context: PDFActivity, currentPage: Int): Pair<Int, Int> {
        val binding = context.binding
        val pageView = binding.pageContainer.getChildAt(currentPage)
        val x = pageView.width / 2
        val y = pageView.height / 2
        return Pair(x, y)
    }

    /**
     * Unlike the other hide methods this is not launched in a coroutine, so it must be called on
     * the main thread.
     */
    fun hideImageMenu(context: PDFActivity) {
        context.binding.apply {
            imageMenu.animate()
                .alpha(0f) // Set the final alpha (0 for fade out, 1 for fade in)
                .setDuration(200) // Set the animation duration in milliseconds
                .withEndAction {
                    // Animation has finished, hide the menu
                    imageMenu.visibility =
                        View.GONE // Hide the menu after the animation is complete
                }
        }

    }

    /**
     * Expects a JSON object whose "pages" array holds objects with an "elements" array, each
     * element having a "type". Pages are built one by one and attached in order; element types
     * other than the four handled are ignored.
     */
    suspend fun processPdfWithMetadata(activity: PDFActivity, metadataString: String) {
        try {
            val metadataJson = JSONObject(metadataString)
            val pagesArray: JSONArray = metadataJson.getJSONArray("pages")

            for (pageIndex in 0 until pagesArray.length()) {
                val pageJson = pagesArray.getJSONObject(pageIndex)
                val elementsArray: JSONArray = pageJson.getJSONArray("elements")

                // Each rebuilt page has a fixed height of 2000 pixels with 50 pixels above and
                // below, which getCurrentVisiblePageIndex includes in its sums.
                val pageFrameLayout = FrameLayout(activity).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        2000
                    ).apply {
                        topMargin = 50
                        bottomMargin = 50
                    }
                    setBackgroundColor(Color.WHITE)
                }


                // The drawing layer is added before any element, so it is child 0 of the page,
                // which disableDrawingMode relies on.
                val pageDrawingView = DrawingView(activity,null).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT,
                    )
                  setOnSelectionChanged(DrawingSelectionListener(activity, this@PDFViewModel))
                    setOnDrawingTouchListener(object : DrawingView.OnDrawingTouchListener {
                        override fun onDrawingTouchEvent(disallowIntercept: Boolean) {
                            // While a stroke is drawn the listener can stop the scroll view from
                            // taking over the touch.
                            activity.binding.scrollView.requestDisallowInterceptTouchEvent(
                                disallowIntercept
                            )
                        }
                    })

                }
                // Elements added later stack above the drawing layer.
                pageFrameLayout.addView(pageDrawingView)

                for (i in 0 until elementsArray.length()) {
                    val elementJson: JSONObject = elementsArray.getJSONObject(i)
                    val elementType:String = elementJson.getString("type")


                    // Each element is built on the main thread, since views are created and
                    // attached here.
                    withContext(Dispatchers.Main) {
                            when (elementType) {
                                "EditText" -> {
                                    // The color falls back to black when "textColor" is missing or
                                    // not a number.
                                    val textColor =
                                        elementJson.optInt("textColor", Color.BLACK)
                                    val editableTextView = addEditableTextView(
                                        activity,
                                        elementJson.getString("text"),
                                        elementJson.getInt("x"),
                                        elementJson.getInt("y"),
                                        elementJson.getInt("width"),
                                        elementJson.getInt("height"),
                                        pageFrameLayout,
                                        false
                                    )
                                    editableTextView.setTextColor(textColor)
                                    // The size is read in pixels and set back in pixels, so the
                                    // field keeps the size it already had.
                                    val fontSize = editableTextView.textSize
                                    editableTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
                                }
                                "ShapeView" -> {
                                    val shapeView = ShapeView(activity).apply {
                                        layoutParams = FrameLayout.LayoutParams(
                                            elementJson.getInt("width"),
                                            elementJson.getInt("height")
                                        ).apply {
                                            leftMargin = elementJson.getInt("x")
                                            topMargin = elementJson.getInt("y")
                                        }
                                    }
                                    shapeView.setBase64Bitmap(elementJson.getString("bitmap"))
                                    // Color.TRANSPARENT is 0, so a missing value or a stored 0
                                    // means no tint is applied.
                                    val colorTintValue = elementJson.optInt("tintColorValue", Color.TRANSPARENT)
                                    if (colorTintValue != Color.TRANSPARENT) {
                                        shapeView.setColorTint(colorTintValue)
                                    }
                                    pageFrameLayout.addView(shapeView)
                                    shapeView.setOnClickListener(ShapeClickListener(activity, shapeView, this@PDFViewModel, 0))
                                    shapeView.setOnBorderVisibilityChanged(
                                        ImageViewBorderListener(this@PDFViewModel, activity, 0)
                                    )
                                    // Restored shapes start without a visible border until they
                                    // are selected.
                                    shapeView.hideBorder()
                                    // Rotation is stored as whole degrees and applied after the
                                    // view is added.
                                    shapeView.rotation = elementJson.getInt("rotation").toFloat()
                                }
                                "ImageView" -> {
                                    val imageView = BorderedImageView(activity).apply {
                                        layoutParams = FrameLayout.LayoutParams(
                                            elementJson.getInt("width"),
                                            elementJson.getInt("height")
                                        ).apply {
                                            leftMargin = elementJson.getInt("x")
                                            topMargin = elementJson.getInt("y")
                                        }
                                    }
                                    // The bitmap comes from a Base64 string in the element.
                                    imageView.setBase64Bitmap(elementJson.getString("bitmap"))
                                    pageFrameLayout.addView(imageView)
                                    imageView.setOnClickListener(PDFViewModelLambda7(activity, imageView, this@PDFViewModel, 0))
                                    imageView.setOnBorderVisibilityChanged(
                                        ImageViewBorderListener(this@PDFViewModel, activity, 0)
                                    )
                                    imageView.hideBorder()
                                    imageView.rotation = elementJson.getInt("rotation").toFloat()
                                }
                                "DrawingView" -> {
                                    // An empty "paths" string leaves the drawing blank; a missing
                                    // key throws and ends up in the general catch below.
                                    if (elementJson.getString("paths").isNotEmpty()) {
                                        val pathsString =
                                            elementJson.getString("paths")
                                        pageDrawingView.setPathsFromString(pathsString)
                                    }
                                }
                            }
                }
                }
                // The page is attached only after all its elements are in place.
                withContext(Dispatchers.Main) {
                    activity.binding.pageContainer.addView(pageFrameLayout)
                }
            }
            // Page count and thumbnails are refreshed once, after the last page, and the progress
            // bar is hidden.
            withContext(Dispatchers.Main) {
                updatePageCount(activity)
                updatePageThumbnails(activity)
                activity.binding.progressBar2.visibility = View.GONE
            }
        } catch (e: InvalidPasswordException) {
            // Hides the progress bar and shows a short toast; pages attached before the failure
            // stay on screen.
            withContext(Dispatchers.Main) {
                activity.binding.progressBar2.visibility = View.GONE
                Toast.makeText(
                    activity,
                    "كلمة المرور خاطئة",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            // Any other failure, such as a missing JSON key, stops the import at that element,
            // hides the progress bar and shows the exception message.
            withContext(Dispatchers.Main) {
                e.printStackTrace()
                activity.binding.progressBar2.visibility = View.GONE
                Toast.makeText(
                    activity,
                    "Error importing encrypted PDF: ${e.message}",
                    Toast.LENGTH_LONG

                ).show()
            }
        }
    }
}
