package com.example.garterio.view.pdf.Main

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.garterio.view.pdf.Adapters.PageAdapter
import com.example.garterio.view.pdf.CustomViews.BorderedImageView
import com.example.garterio.view.pdf.CustomViews.DrawingView
import com.example.garterio.view.pdf.CustomViews.ShapeView
import com.example.garterio.view.pdf.Helper.ItemTouchHelperCallback
import com.garterio.hammel.databinding.ActivityPdfactivityBinding
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The PDF editor. Started with "file_path": a folder for a new document (the export is saved
 * there) or a PDF file, which is imported. The buttons go through PDFActivityClickListener ids.
 */
class PDFActivity : AppCompatActivity(), PageAdapter.OnPageClickListener,
    PageAdapter.OnPageDeleteListener, PageAdapter.OnPageReorderListener,
    DrawingView.OnDrawingTouchListener {

    lateinit var binding: ActivityPdfactivityBinding

    /**
     * The ViewModelProvider instance replaces this one in onCreate; this one only keeps the field
     * non-null before that.
     */
    @JvmField
    var viewModel: PDFViewModel = PDFViewModel()

    lateinit var pageAdapter: PageAdapter

    @JvmField
    val pageBitmaps: ArrayList<Bitmap> = ArrayList()

    var activeBorderedImageView: BorderedImageView? = null
    var activeShapeView: ShapeView? = null
    var isImportedPdfChanged = false
    var isPdfImported = false
    var filePath: String = ""
    var selectedColor: Int = android.graphics.Color.BLACK
    var currentPhotoPath: String = ""
    lateinit var tvPageCount: TextView
    lateinit var scannerLauncher: ActivityResultLauncher<IntentSenderRequest>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPdfactivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This replacement must come before the import or the new page below is launched in its
        // scope.
        viewModel = ViewModelProvider(this).get(PDFViewModel::class.java)
        tvPageCount = binding.pageCount

        // Result launchers must be registered before the activity is started, which is why this
        // happens in onCreate.
        scannerLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result -> onScanResult(result.resultCode, result.data) }

        pageAdapter = PageAdapter(pageBitmaps, this, this, this)
        binding.pagesRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.pagesRecyclerView.adapter = pageAdapter
        ItemTouchHelper(ItemTouchHelperCallback(pageAdapter))
            .attachToRecyclerView(binding.pagesRecyclerView)
        // The thumbnails are taken as the drawer starts to open (by the pages button or a drag).
        binding.drawer.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerStateChanged(newState: Int) {
                // The state leaves idle both when opening and when closing. Only while the nav
                // view is still hidden is this an opening, so a closing drawer takes no
                // thumbnails.
                if (newState != DrawerLayout.STATE_IDLE && !binding.drawer.isDrawerVisible(binding.navView)) {
                    lifecycleScope.launch(Dispatchers.Main) { captureThumbnails(this@PDFActivity, viewModel) }
                }
            }
        })

        // The numbers 1 to 21 are the ids PDFActivityClickListener switches on, so both must
        // change together.
        mapOf(
            binding.readDocument to 1, binding.back to 2, binding.addRectangleButton to 3,
            binding.addLineButton to 4, binding.addArrowButton to 5, binding.openclosemenu to 6,
            binding.addShapeButton to 7, binding.signatureButton to 8, binding.addPageButton to 9,
            binding.pagesButton to 10, binding.textColor to 11, binding.deleteButton to 12,
            binding.textSize to 13, binding.addTextButton to 14, binding.addImageButton to 15,
            binding.pickfromphotos to 16, binding.takeapicture to 17, binding.scanDocument to 18,
            binding.enableDrawButton to 19, binding.generatePdfButton to 20,
            binding.addCircleButton to 21,
        ).forEach { (view, id) -> view.setOnClickListener(PDFActivityClickListener(this, id)) }
        binding.scrollView.setOnTouchListener(PDFActivityTouchListener(this))

        // A missing extra, a folder or a path that does not exist fails isFile and starts a new
        // document.
        filePath = intent.getStringExtra("file_path") ?: ""
        val file = File(filePath)
        if (file.isFile) {
            isPdfImported = true
            // The progress bar is shown before the import starts on IO.
            binding.progressBar2.visibility = View.VISIBLE
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                importPdfWithMetadata(Uri.fromFile(file), this@PDFActivity, viewModel)
            }
        } else {
            viewModel.addNewPageAsync(this, viewModel)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result is ignored for every request code.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            // 1 adds a picked image, 2 imports a picked PDF, and 3 reads the camera photo from
            // currentPhotoPath, which must be set before the camera starts.
            1 -> data?.data?.let { uri ->
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    viewModel.addImageViewAsync(uri, this@PDFActivity, viewModel)
                }
            }

            2 -> data?.data?.let { uri ->
                binding.progressBar2.visibility = View.VISIBLE
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    importPdfWithMetadata(uri, this@PDFActivity, viewModel)
                }
            }

            3 -> viewModel.viewModelScope.launch(Dispatchers.IO) {
                addImageViewFromCameraAsync(currentPhotoPath, this@PDFActivity, viewModel)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first permission is checked. An empty result, as from a cancelled request,
        // counts as denied.
        if (grantResults.firstOrNull() != PackageManager.PERMISSION_GRANTED) return
        when (requestCode) {
            // The change flag is set once the call returns, on the IO thread.
            4 -> viewModel.viewModelScope.launch(Dispatchers.IO) {
                dispatchTakePictureIntent(this@PDFActivity, viewModel)
                isImportedPdfChanged = true
            }

            5 -> viewModel.viewModelScope.launch(Dispatchers.IO) {
                startDocumentScanner(this@PDFActivity)
                isImportedPdfChanged = true
            }
        }
    }

    /** Each scanned page is added to the document as an image on a new page. */
    private fun onScanResult(resultCode: Int, data: Intent?) {
        if (resultCode != RESULT_OK) return
        // Without result data or without a PDF in the scan, this returns before the progress bar
        // is shown.
        val pdf = GmsDocumentScanningResult.fromActivityResultIntent(data)?.pdf ?: return
        binding.progressBar2.visibility = View.VISIBLE
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            previewPdfWithoutMetadata(pdf.uri, this@PDFActivity, viewModel)
        }
    }

    override fun onDrawingTouchEvent(touching: Boolean) {
        // While a finger is on the drawing, the scroll view must not take over the gesture; false
        // gives it back.
        binding.scrollView.requestDisallowInterceptTouchEvent(touching)
    }

    /** Clears the selection of every element on every page: borders, paths and text focus. */
    fun hideAllBordersAndRemoveFocus() {
        // Only FrameLayout children are treated as pages; other children are skipped.
        for (i in 0 until binding.pageContainer.childCount) {
            val page = binding.pageContainer.getChildAt(i) as? FrameLayout ?: continue
            for (j in 0 until page.childCount) {
                when (val child = page.getChildAt(j)) {
                    is EditText -> {
                        child.clearFocus()
                        child.setBackgroundResource(0)
                        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
                            .hideSoftInputFromWindow(child.windowToken, 0)
                    }

                    is BorderedImageView -> child.hideBorder()
                    is ShapeView -> child.hideBorder()
                    is DrawingView -> child.deselectAllPaths()
                }
            }
        }
        // The active references are cleared so they no longer point at an element that has just
        // been deselected.
        activeBorderedImageView = null
        activeShapeView = null
        binding.shapeColorDialog.visibility = View.GONE
        binding.rotationLayout.visibility = View.GONE
    }

    /** Moves the page view the same way the navigator moved its thumbnail. */
    fun onPageReorder(fromPosition: Int, toPosition: Int) {
        // When fromPosition is out of range, getChildAt gives null and nothing moves.
        val page = binding.pageContainer.getChildAt(fromPosition) ?: return
        // The page must leave its parent before it can be added again, and toPosition counts after
        // this removal. With pages A, B, C, moving 0 to 2 gives B, C, A.
        binding.pageContainer.removeViewAt(fromPosition)
        binding.pageContainer.addView(page, toPosition)
        isImportedPdfChanged = true
        viewModel.updatePageThumbnails(this)
    }
}
