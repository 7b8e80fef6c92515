package com.example.garterio.view.pdf.Main

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import com.example.garterio.view.pdf.CustomViews.BorderedImageView
import com.example.garterio.view.pdf.CustomViews.DrawingView
import com.example.garterio.view.pdf.CustomViews.ShapeView
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class PDFViewModel  {

    /**
     * Builds one white page per entry of "pages" and appends it to pageContainer in array order.
     * Each page holds its "elements", and each element carries a "type" plus type-specific keys. A
     * missing required key or malformed JSON throws and lands in the generic catch, so pages
     * already attached stay on screen.
     */
    private suspend fun processPdfWithMetadata(activity: PDFActivity, metadataString: String) {
        try {
            val metadataJson = JSONObject(metadataString)
            val pagesArray: JSONArray = metadataJson.getJSONArray("pages")

            for (pageIndex in 0 until pagesArray.length()) {
                val pageJson = pagesArray.getJSONObject(pageIndex)
                val elementsArray: JSONArray = pageJson.getJSONArray("elements")

                val pageFrameLayout = FrameLayout(activity).apply {
                    // Every page has a fixed height of 2000 px whatever its content. The margins
                    // leave a 100 px gap between consecutive pages.
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        2000
                    ).apply {
                        topMargin = 50
                        bottomMargin = 50
                    }
                    setBackgroundColor(Color.WHITE)
                }


                // The drawing layer is added before any element. Later children of a FrameLayout
                // draw above earlier ones, so text, shapes and images sit on top of the strokes.
                val pageDrawingView = DrawingView(activity,null).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT,
                    )
                  setOnSelectionChanged(DrawingSelectionListener(activity))
                    setOnDrawingTouchListener(object : DrawingView.OnDrawingTouchListener {
                        override fun onDrawingTouchEvent(disallowIntercept: Boolean) {
                            // While a stroke is in progress, this stops the scroll view from
                            // taking over the gesture and scrolling instead of drawing.
                            activity.binding.scrollView.requestDisallowInterceptTouchEvent(
                                disallowIntercept
                            )
                        }
                    })

                }
                pageFrameLayout.addView(pageDrawingView)

                // An element whose "type" matches no branch is skipped without error.
                for (i in 0 until elementsArray.length()) {
                    val elementJson: JSONObject = elementsArray.getJSONObject(i)
                    val elementType:String = elementJson.getString("type")


                    // Each element switches to the main thread on its own, because these calls
                    // create and attach views.
                    withContext(Dispatchers.Main) {
                            when (elementType) {
                                "EditText" -> {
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
                                    val fontSize = editableTextView.textSize
                                    editableTextView.textSize = fontSize
                                }
                                "ShapeView" -> {
                                    val shapeView = ShapeView(activity).apply {
                                        layoutParams = FrameLayout.LayoutParams(
                                            elementJson.getInt("width"),
                                            elementJson.getInt("height")
                                        ).apply {
                                            // The stored x and y become margins, so positions are
                                            // measured from the page's top-left corner.
                                            leftMargin = elementJson.getInt("x")
                                            topMargin = elementJson.getInt("y")
                                        }
                                    }
                                    shapeView.setBase64Bitmap(elementJson.getString("bitmap"))
                                    val colorTintValue = elementJson.optInt("tintColorValue", Color.TRANSPARENT)
                                    // Transparent doubles as the "no tint" default. A stored tint
                                    // of exactly Color.TRANSPARENT is therefore never applied.
                                    if (colorTintValue != Color.TRANSPARENT) {
                                        shapeView.setColorTint(colorTintValue)
                                    }
                                    pageFrameLayout.addView(shapeView)
                                    shapeView.setOnClickListener(ShapeClickListener(activity,shapeView))
                                    shapeView.setOnBorderVisibilityChanged(
                                        BorderVisibilityListener(activity)
                                    )
                                    // The border is hidden after the listeners are set, so
                                    // restored elements start unselected.
                                    shapeView.hideBorder()
                                    // Rotation is set last, in degrees, and turns the view about
                                    // its default centre pivot. For example, 90 turns a 200x100
                                    // shape on the spot without moving its margins.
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
                                    imageView.setBase64Bitmap(elementJson.getString("bitmap"))
                                    pageFrameLayout.addView(imageView)
                                    imageView.setOnClickListener(ImageClickListener(activity,imageView))
                                    imageView.setOnBorderVisibilityChanged(
                                        BorderVisibilityListener(activity)
                                    )
                                    imageView.hideBorder()
                                    imageView.rotation = elementJson.getInt("rotation").toFloat()
                                }
                                "DrawingView" -> {
                                    // An empty "paths" string leaves the page's drawing layer
                                    // blank. A missing key still throws here.
                                    if (elementJson.getString("paths").isNotEmpty()) {
                                        val pathsString =
                                            elementJson.getString("paths")
                                        pageDrawingView.setPathsFromString(pathsString)
                                    }
                                }
                            }
                }
                }
                // A page is attached only after all of its elements are in place, so pages appear
                // whole and in order.
                withContext(Dispatchers.Main) {
                    activity.binding.pageContainer.addView(pageFrameLayout)
                }
            }
            withContext(Dispatchers.Main) {
                // Count and thumbnails are refreshed once, after every page is attached.
                updatePageCount(activity)
                updatePageThumbnails(activity)
                activity.binding.progressBar2.visibility = View.GONE
            }
        } catch (e: InvalidPasswordException) {
            withContext(Dispatchers.Main) {
                Toast.makeText(
                    activity,
                    "كلمة المرور خاطئة",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                e.printStackTrace()
                Toast.makeText(
                    activity,
                    "Error importing encrypted PDF: ${e.message}",
                    Toast.LENGTH_LONG

                ).show()
            }
        }
    }


}
