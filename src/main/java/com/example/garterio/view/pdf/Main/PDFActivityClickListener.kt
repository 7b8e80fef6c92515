/*
 * Routes clicks on the PDF editor's buttons. Each listener is built with a fixed integer id, and
 * onClick switches on it to drive PDFActivity's binding and its view model. Most editing actions
 * first set activity.isImportedPdfChanged so the document counts as modified. The shape inserts
 * close the menus and leave drawing mode before adding anything. Results come back to the activity
 * under the request codes used here: 2 for a picked PDF, 1 for a gallery image, and 4 and 5 for
 * camera permission.
 */
package com.example.garterio.view.pdf.Main

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.viewModelScope
import com.example.garterio.view.pdf.CustomViews.BorderedImageView
import com.example.garterio.view.pdf.CustomViews.DrawingView
import com.example.garterio.view.pdf.CustomViews.ShapeView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The id is fixed at construction, so one instance serves one button. Ids with no branch,
 * including the -1 from the View constructor, take the else branch.
 */
class PDFActivityClickListener(private val activity: PDFActivity, private val id: Int) :
    View.OnClickListener {

    /** A view of the PDF screen with no action of its own: its click takes the else branch. */
    constructor(view: View) : this(view.context as PDFActivity, -1)

    override fun onClick(v: View?) {
        when (id) {
            1 -> {
                // Opens the system picker limited to openable PDFs, and the chosen document
                // returns to the activity's onActivityResult with request code 2.
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                intent.type = "application/pdf"
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                activity.startActivityForResult(intent, 2)
                // The flag is set before any file is picked, so cancelling the picker still leaves
                // it set.
                activity.isImportedPdfChanged = true
            }

            2 -> {
                activity.viewModel.back(activity)
            }

            // Ids 3, 4, 5 and 21 share one pattern: close the main and shape menus, leave drawing
            // mode, then add a rectangle, line, arrow or circle in a main-dispatcher coroutine on
            // viewModelScope.
            3 -> {
                activity.isImportedPdfChanged = true
                activity.viewModel.apply {
                    hideMenu(activity)
                    hideShapesMenu(activity)
                    disableDrawingMode(activity)
                    viewModelScope.launch(Dispatchers.Main) {
                        addBlackRectangleImage(activity.viewModel, activity)
                    }
                }
            }

            4 -> {
                activity.isImportedPdfChanged = true
                activity.viewModel.apply {
                    hideMenu(activity)
                    hideShapesMenu(activity)
                    disableDrawingMode(activity)
                    viewModelScope.launch(Dispatchers.Main) {
                        addBlackLineImage(activity.viewModel, activity)
                    }
                }
            }

            5 -> {
                activity.isImportedPdfChanged = true
                activity.viewModel.apply {
                    hideMenu(activity)
                    hideShapesMenu(activity)
                    disableDrawingMode(activity)
                    viewModelScope.launch(Dispatchers.Main) {
                        addBlackArrowImage(activity.viewModel, activity)
                    }
                }
            }

            6 -> {
                // Toggles the main menu. Hiding it also hides the image and shape submenus, so
                // neither stays open without its parent.
                if (activity.binding.menu.visibility == RelativeLayout.VISIBLE) {
                    activity.viewModel.hideMenu(activity)
                    activity.viewModel.hideImageMenu(activity)
                    activity.viewModel.hideShapesMenu(activity)
                } else {
                    activity.viewModel.showMenu(activity)
                }
            }

            7 -> {
                if (activity.binding.shapesMenu.visibility == RelativeLayout.VISIBLE) {
                    activity.viewModel.hideShapesMenu(activity)
                } else {
                    // The menu is made visible first and then faded to full alpha, so it always
                    // ends fully opaque whatever alpha it had before.
                    activity.binding.shapesMenu.visibility = RelativeLayout.VISIBLE
                    activity.binding.shapesMenu.animate().alpha(1f).setDuration(200)
                }
            }

            8 -> {
                activity.viewModel.hideMenu(activity)
                activity.viewModel.showSignatureDialog(activity)
            }

            9 -> {
                activity.isImportedPdfChanged = true
                activity.viewModel.addNewPage(activity)
                // The scroll to the last page starts on the IO dispatcher after addNewPage has
                // returned.
                activity.viewModel.viewModelScope.launch(Dispatchers.IO) {
                    ScrollPagesToLastTask(activity).run()
                }
            }

            10 -> {
                // Thumbnails and page count are refreshed before the drawer opens, so it lists the
                // current pages.
                activity.viewModel.updatePageThumbnails(activity)
                activity.viewModel.updatePageCount(activity)
                val drawer: DrawerLayout = activity.binding.drawer
                drawer.openDrawer(GravityCompat.START)
            }

            11 -> {
                activity.viewModel.showColorPickerDialogForText(activity)
            }

            12 -> {
                activity.isImportedPdfChanged = true
                activity.viewModel.apply {
                    // Only the page currently visible is searched, and getCurrentVisiblePageIndex
                    // picks which child of the page container that is.
                    val currentPositionPage =
                        activity.binding.pageContainer.getChildAt(
                            getCurrentVisiblePageIndex(
                                activity
                            )
                        ) as FrameLayout
                    // Views are collected first and removed after the loop. Removing children
                    // while indexing up to childCount would shift later children down and skip
                    // some of them.
                    val viewsToDelete = mutableListOf<View>()
                    for (i in 0 until currentPositionPage.childCount) {
                        when (val view: View = currentPositionPage.getChildAt(i)) {
                            is DrawingView -> {
                                // In a drawing view only the first selected path is removed per
                                // click, and any other selected paths remain.
                                val index = view.paths.indexOfFirst { it.isSelected }
                                if (index != -1) {
                                    view.paths.removeAt(index)
                                    view.invalidate()

                                    // Update UI visibility after removal
                                    updateDeleteButtonVisibility(activity)
                                    updateChangeColorLayoutVisibility(activity)
                                }
                            }

                            else -> {
                                // A view counts as selected when its border is shown or, for an
                                // EditText, when it has a background, and only such views are
                                // removed.
                                if ((view is BorderedImageView && view.showBorder) ||
                                    (view is EditText && view.background != null) ||
                                    (view is ShapeView && view.showBorder)
                                ) {
                                    when (view) {
                                        is EditText -> {
                                            // The keyboard is hidden before its EditText is
                                            // detached from the page.
                                            hideKeyboard(activity, view)
                                        }
                                    }
                                    viewsToDelete.add(view)
                                }
                            }
                        }
                    }
                    for (child in viewsToDelete) {
                        currentPositionPage.removeView(child)
                    }
                }

                activity.viewModel.apply {
                    // Runs after removal so the delete and colour controls reflect what is still
                    // selected.
                    updateDeleteButtonVisibility(activity)
                    updateChangeColorLayoutVisibility(activity)
                    activity.binding.shapeColorDialog.visibility = RelativeLayout.GONE
                    activity.binding.rotationLayout.visibility = RelativeLayout.GONE
                }

            }

            13 -> {
                // Sizes run from 8 to 32 in steps of 2. The dialog listener receives the clicked
                // index (0 for 8, 3 for 14), and the array is passed to it along with the view
                // model.
                val textSizes = arrayOf(8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28, 30, 32)
                val builder = AlertDialog.Builder(activity)
                builder.setTitle("Select Text Size")
                // The size goes to the selected text fields.
                builder.setItems(
                    textSizes.map { it.toString() }.toTypedArray(),
                    PDFViewModelLambda5(textSizes, activity.viewModel, activity)
                )

                builder.create().show()
            }

            14 -> {
                activity.isImportedPdfChanged = true
                activity.viewModel.apply {
                    hideMenu(activity)
                    disableDrawingMode(activity)
                    // Adds an empty, content-sized text field at position 0,0 on the page.
                    addEditableTextView(
                        activity,
                        "",
                        0,
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        null,
                        true
                    )
                }
            }

            15 -> {
                if (activity.binding.imageMenu.visibility == RelativeLayout.VISIBLE)
                    activity.viewModel.hideImageMenu(activity)
                else {
                    activity.binding.imageMenu.visibility = RelativeLayout.VISIBLE
                    activity.binding.imageMenu.animate().alpha(1f).setDuration(200)
                }
            }

            16 -> {
                activity.isImportedPdfChanged = true
                activity.viewModel.apply {
                    hideMenu(activity)
                    hideImageMenu(activity)
                    disableDrawingMode(activity)

                    // Opens the gallery image picker, and the image returns to the activity with
                    // request code 1.
                    activity.startActivityForResult(
                        Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        ),
                        1
                    )
                }
            }

            17 -> {
                activity.viewModel.apply {
                    hideMenu(activity)
                    hideImageMenu(activity)
                    disableDrawingMode(activity)

                    // Without camera permission this click only requests it, with code 4. The
                    // changed flag is set only on the branch that starts the camera.
                    if (ContextCompat.checkSelfPermission(
                            activity,
                            android.Manifest.permission.CAMERA
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(android.Manifest.permission.CAMERA),
                            4
                        )
                    } else {
                        viewModelScope.launch(Dispatchers.IO) {
                            dispatchTakePictureIntent(activity, activity.viewModel)
                        }
                        activity.isImportedPdfChanged = true
                    }
                }
            }

            18 -> {
                // Unlike id 17, the changed flag is set before the permission check, so it is set
                // even when permission is still missing.
                activity.isImportedPdfChanged = true
                activity.viewModel.apply {
                    hideMenu(activity)
                    hideImageMenu(activity)
                    disableDrawingMode(activity)

                    if (ContextCompat.checkSelfPermission(
                            activity,
                            android.Manifest.permission.CAMERA
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(android.Manifest.permission.CAMERA),
                            5
                        )
                    } else {
                        viewModelScope.launch(Dispatchers.IO) {
                            startDocumentScanner(activity)
                        }
                        activity.isImportedPdfChanged = true
                    }
                }
            }

            19 -> {
                activity.isImportedPdfChanged = true
                activity.viewModel.apply {
                    hideMenu(activity)
                    activity.binding.apply {
                            // The colour buttons get fresh listeners each time this runs, with 1
                            // to 4 passed for black, blue, red and custom.
                            down.setOnClickListener(PDFViewModelLambda6(activity, activity.viewModel))
                            black.setOnClickListener(PDFViewModelLambda6(activity.viewModel, activity, 1))
                            blue.setOnClickListener(PDFViewModelLambda6(activity.viewModel, activity, 2))
                            red.setOnClickListener(PDFViewModelLambda6(activity.viewModel, activity, 3))
                            custom.setOnClickListener(PDFViewModelLambda6(activity.viewModel, activity, 4))
                        }
                    activity.binding.customSlider.apply {
                        // The slider thumb and circle are reset to white on every entry.
                        setThumbColor(android.graphics.Color.WHITE)
                        setCircleColor(android.graphics.Color.WHITE)
                    }
                    activity.binding.colorDialog.visibility = RelativeLayout.VISIBLE
                    // Drawing mode is turned on in a main-dispatcher coroutine after the colour
                    // dialog has been made visible.
                    this.viewModelScope.launch(Dispatchers.Main) {
                        enableDrawingMode(activity)
                    }
                }
            }

            20 -> {
                activity.viewModel.showExportFragment(activity)
            }

            21 -> {
                activity.isImportedPdfChanged = true
                activity.viewModel.apply {
                    hideMenu(activity)
                    hideShapesMenu(activity)
                    disableDrawingMode(activity)
                    viewModelScope.launch(Dispatchers.Main) {
                        addBlackCircleImage(activity.viewModel, activity)
                    }
                }
            }

            22 -> {
                activity.finish()
            }

            // Adds a page like id 9 but does not scroll to it.
            0 -> {
                activity.viewModel.addNewPage(activity)
                activity.isImportedPdfChanged = true
            }

            else -> {
                Log.d("colordialogclicked", "yes")
                // Closes the shape colour and rotation panels, the action for views built with the
                // single-View constructor.
                activity.binding.shapeColorDialog.visibility = RelativeLayout.GONE
                activity.binding.rotationLayout.visibility = RelativeLayout.GONE
            }
        }
    }
}
