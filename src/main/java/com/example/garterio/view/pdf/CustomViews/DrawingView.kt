/*
 * Records freehand strokes when drawing is enabled; otherwise a tap toggles selection of a stroke
 * and a drag moves it. Finished strokes live in paths, each with its own color and width. The
 * stroke in progress lives in path until ACTION_UP copies it into the list. Selection changes are
 * reported through onSelectionChanged and drawingTouchListener. hideAllBordersAndRemoveFocus uses
 * binding to clear borders, selection and focus across the page container. Strokes round-trip
 * through a text format via getPathsAsString and setPathsFromString, and combinedBitmap flattens
 * them into one image.
 */
package com.example.garterio.view.pdf.CustomViews

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import com.garterio.hammel.databinding.ActivityPdfactivityBinding
import java.util.UUID

class DrawingView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Color given to each new stroke when it is finished, and used for the live preview and for
     * combinedBitmap.
     */
    var currentColor: Int = Color.BLACK
    /**
     * Shared by every stroke in onDraw, which resets its color and width for each one, so changes
     * made here from outside do not last past the next draw.
     */
    val paint = Paint()
    /**
     * The stroke being drawn; copied into paths and reset on ACTION_UP, and discarded on
     * ACTION_CANCEL.
     */
    private val path = Path()
    val paths = ArrayList<DrawPath>()
    /**
     * Chooses between drawing mode and select/move mode in onTouchEvent.
     */
    var isDrawingEnabled = false
    /**
     * Last touch point while drawing, used to end the stroke on ACTION_UP.
     */
    private var currentX = 0f
    private var currentY = 0f
    /**
     * Screen coordinates of the previous drag event; each move translates the stroke by the
     * difference and then stores the new position.
     */
    private var dX = 0f
    private var dY = 0f
    /**
     * Set only by a tap that selects a stroke and cleared on ACTION_UP or ACTION_CANCEL, so a drag
     * moves a stroke only within the gesture that selected it.
     */
    private var selectedPathId: String? = null


    /**
     * Outline drawn around selected strokes, 5 px outside their bounds.
     */
    private val borderPaint = Paint().apply {
        color = Color.BLUE
        style = Paint.Style.STROKE
        strokeWidth = 5f
    }

    var onSelectionChanged: (() -> Unit)? = null

    /**
     * The property above already generates a JVM setter with this signature, so the function needs
     * a different JVM name to compile.
     */
    @JvmName("setOnSelectionChangedListener")
    fun setOnSelectionChanged(listener: () -> Unit) {
        onSelectionChanged = listener
    }
    /**
     * Required by hideAllBordersAndRemoveFocus, which does nothing while this is null.
     */
    var binding: ActivityPdfactivityBinding?=null

    /**
     * Receives true when a drawing gesture or a selection starts, and false when the gesture ends.
     */
    interface OnDrawingTouchListener {
        fun onDrawingTouchEvent(touching: Boolean)
    }

    // Adding a listener for touch events
    private var drawingTouchListener: OnDrawingTouchListener? = null

    /**
     * Round joins and caps keep sampled line segments looking like one smooth stroke.
     */
    init {
        paint.apply {
            color = currentColor
            style = Paint.Style.STROKE
            strokeWidth = 10f
            isAntiAlias = true
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
        }
    }




    /**
     * Draws each stored stroke with its own color and width, boxing the selected ones, then draws
     * the preview stroke with the current settings.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (drawPath in paths) {
            paint.color = drawPath.color
            paint.strokeWidth = drawPath.strokeWidth
            canvas.drawPath(drawPath.path, paint)
            if (drawPath.isSelected) {
                val bounds = RectF()
                drawPath.path.computeBounds(bounds, true)
                // A negative inset enlarges the box by 5 px on every side.
                bounds.inset(-5f, -5f) // Expand rectangle bounds
                canvas.drawRect(bounds, borderPaint)
            }
        }

        // Draw the current path being drawn
        paint.color = currentColor
        paint.strokeWidth = futureStrokeWidth
        canvas.drawPath(path, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isDrawingEnabled) {
            // Fires on every event, including each move, so the listener gets true repeatedly
            // during a stroke.
            drawingTouchListener?.onDrawingTouchEvent(true) // Notify when touching starts

            val touchX = event.x
            val touchY = event.y

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    path.moveTo(touchX, touchY)
                    currentX = touchX
                    currentY = touchY
                    invalidate()
                }

                MotionEvent.ACTION_MOVE -> {
                    path.lineTo(touchX, touchY)
                    invalidate()
                    currentX = touchX
                    currentY = touchY
                }

                MotionEvent.ACTION_UP -> {
                    // For a tap with no movement, this adds a zero-length segment at the down
                    // point.
                    path.lineTo(currentX, currentY)
                    // A copy is stored because path is reset on the next line and reused for later
                    // strokes.
                    paths.add(DrawPath(path = Path(path), color = currentColor, strokeWidth = futureStrokeWidth))
                    path.reset()
                    invalidate()
                    drawingTouchListener?.onDrawingTouchEvent(false) // Notify when touching stops

                }

                MotionEvent.ACTION_CANCEL -> {
                    path.reset()
                    invalidate()
                    drawingTouchListener?.onDrawingTouchEvent(false) // Notify when touching stops
                }

                else -> return false
            }
            return true
        } else {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    dX = event.rawX
                    dY = event.rawY

                    // Snapshot of selection states taken before any are toggled.
                    val wasSelected = paths.map { it.isSelected }
                    // Strokes are checked in list order by bounding box. The first hit is toggled
                    // and ends handling, and each earlier miss calls hideAllBordersAndRemoveFocus.
                    // Example: a touch inside only paths[2] clears focus twice, then toggles
                    // paths[2].
                    for (index in paths.indices) {
                        val bounds = RectF()
                        paths[index].path.computeBounds(bounds, true)
                        if (bounds.contains(event.x, event.y)) {
                            paths[index].isSelected = !wasSelected[index]
                            // Only a stroke that has just been selected becomes draggable.
                            selectedPathId = if (paths[index].isSelected) paths[index].id else null

                            invalidate()
                            // Notify listener about selection change
                            onSelectionChanged?.invoke()
                            drawingTouchListener?.onDrawingTouchEvent(paths[index].isSelected)


                            return true
                        } else {
                            hideAllBordersAndRemoveFocus()
                        }
                    }

                    // Hide all borders and remove focus if there are no paths
                    if (paths.indices.isEmpty()) {
                        hideAllBordersAndRemoveFocus()
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    if (selectedPathId != null) {
                        // Example: rawX going from 100 to 112 shifts the stroke 12 px right.
                        val moveX = event.rawX - dX
                        val moveY = event.rawY - dY

                        val selectedPath = paths.find { it.id == selectedPathId }?.path
                        if (selectedPath != null) {
                            val matrix = Matrix()
                            matrix.setTranslate(moveX, moveY)
                            // Transforming in place moves the stored stroke, so later hit tests
                            // use its new bounds.
                            selectedPath.transform(matrix)
                            invalidate()
                        }
                        dX = event.rawX
                        dY = event.rawY
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    selectedPathId = null
                    drawingTouchListener?.onDrawingTouchEvent(false)
                }
            }
            // Select mode consumes every event so that the MOVE and UP events of the gesture keep
            // arriving.
            return true
        }
    }

    fun setOnDrawingTouchListener(listener: OnDrawingTouchListener) {
        this.drawingTouchListener = listener
    }
    /**
     * Each child of pageContainer is cast to FrameLayout, so every child must be one. In each
     * page, this clears focus, backgrounds and the keyboard from EditTexts, hides borders on
     * images and shapes, and deselects strokes in DrawingViews. It then hides the shape color and
     * rotation panels.
     */
    fun hideAllBordersAndRemoveFocus() {
        binding?.let {
            if (binding!!.pageContainer != null) {
                for (j in 0 until binding!!.pageContainer.childCount) {
                    val pageLayout = binding!!.pageContainer.getChildAt(j) as FrameLayout
                    for (k in 0 until pageLayout.childCount) {
                        when (val childView = pageLayout.getChildAt(k)) {
                            is EditText -> {
                                childView.apply {
                                    clearFocus()
                                    setBackgroundResource(0)
                                    val imm =
                                        this@DrawingView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                    imm.hideSoftInputFromWindow(windowToken, 0)
                                }
                            }

                            is BorderedImageView -> childView.hideBorder()
                            is DrawingView -> childView.deselectAllPaths()
                            is ShapeView -> childView.hideBorder()
                        }
                    }
                }
                binding?.shapeColorDialog?.visibility = View.GONE
                binding?.rotationLayout?.visibility = View.GONE

            }
        }
    }

    /**
     * Each instance gets a random id, which the drag code uses to find the selected stroke again.
     */
    data class DrawPath(
        val path: Path,
        var isSelected: Boolean = false,
        val color: Int,
        val strokeWidth: Float,
        val id: String = UUID.randomUUID().toString()
    )

    /**
     * Fires onSelectionChanged even when nothing was selected.
     */
    fun deselectAllPaths() {
        for (drawPath in paths) {
            drawPath.isSelected = false
        }
        invalidate()
        onSelectionChanged?.invoke()
    }

    /**
     * Width used for the preview stroke, for new strokes and for combinedBitmap.
     */
    var futureStrokeWidth: Float = 10f
        set(value) {
            field = value
            if (isDrawingEnabled) {
                paint.strokeWidth = value
            }
        }

    /**
     * All strokes are merged into one path and drawn with the current color and width, so
     * per-stroke colors and widths are not kept. The bitmap matches the view's current size, so
     * the view must be laid out with a non-zero width and height.
     */
    val combinedBitmap: Bitmap get() {
        val combinedPath = Path()
        for (drawPath in paths) {
            combinedPath.addPath(drawPath.path)
        }

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val combinedPaint = Paint().apply {
            color = currentColor
            style = Paint.Style.STROKE
            strokeWidth = futureStrokeWidth
            isAntiAlias = true
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
        }
        canvas.drawPath(combinedPath, combinedPaint)
        return bitmap
    }



    /**
     * Replaces all strokes. Strokes are separated by ";" and each reads
     * "x1,y1,x2,y2,...,color,width". Example: "0.0,0.0,10.0,5.0,-16777216,10.0" gives moveTo(0,0)
     * and lineTo(10,5), in Color.BLACK at width 10.
     */
    fun setPathsFromString(pathsString: String) {
        paths.clear()
        val pathStrings = pathsString.split(";")
        for (pathString in pathStrings) {
            val components = pathString.split(",")
            // The last two fields are color and width; everything before them is coordinates.
            val pointsString = components.subList(0, components.size - 2).joinToString(",")
            val path = Path()
            val points = pointsString.split(",").filter { it.isNotEmpty() }.map { it.toFloat() }
            for (i in 0 until points.size step 2) {
                val x = points[i]
                val y = points[i + 1]
                // The first pair starts the stroke; each later pair adds a straight segment.
                if (i == 0) {
                    path.moveTo(x, y)
                } else {
                    path.lineTo(x, y)
                }
            }
            val color = components[components.size - 2].toInt()
            val strokeWidth = components.last().toFloat()
            paths.add(DrawPath(path = path, color = color, strokeWidth = strokeWidth))
        }
        invalidate()
    }


     /**
      * Samples each stroke every 1 px of length, so a 300 px stroke yields 300 points; corners are
      * approximated and a zero-length stroke yields no points, which setPathsFromString loads as
      * an empty path.
      */
     fun getPathsAsString(): String {
        return paths.joinToString(";") { drawPath ->
            val pathPoints = mutableListOf<String>()
            // PathMeasure walks the path's first contour, which is the whole stroke for paths
            // built by this view.
            val pathMeasure = PathMeasure(drawPath.path, false)
            val pathLength = pathMeasure.length
            var distance = 0f
            val coords = FloatArray(2)
            while (distance < pathLength) {
                // Writes the x and y of the point at this distance into coords; the tangent is not
                // needed.
                pathMeasure.getPosTan(distance, coords, null)
                pathPoints.add("${coords[0]},${coords[1]}")
                distance += 1f
            }
            "${pathPoints.joinToString(",")},${drawPath.color},${drawPath.strokeWidth}"
        }
    }
}
