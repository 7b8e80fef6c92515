/*
 * Handles the buttons of the signature drawing panel, and classId picks the action. 0 turns
 * drawing off and hides the panel. 1 sets black, 2 sets blue, and any other value sets red. Each
 * colour choice updates both currentColor and the paint, and it swaps the three swatch images so
 * that only the chosen one shows a border.
 */
package com.example.garterio.view.pdf.Main

import android.graphics.Color
import android.view.View
import com.example.garterio.view.pdf.CustomViews.DrawingView
import gyoom.hammel.R

class PDFViewModelLambda8(
    private val drawingView: DrawingView,
    private val activity: PDFActivity,
    private val classId: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (classId) {
            0 -> {
                drawingView.isDrawingEnabled = false
                activity.binding.addsignature.visibility = View.GONE
            }

            1 -> {
                // PDFViewModelLambda3 stores currentColor in Hawk with a saved signature. The
                // paint is set to the same colour so that the two match.
                drawingView.currentColor = Color.BLACK
                drawingView.paint.setColor(Color.BLACK)
                activity.binding.blackcolor.setImageResource(R.drawable.black_with_border2)
                activity.binding.redcolor.setImageResource(R.drawable.red_without_border2)
                activity.binding.bluecolor.setImageResource(R.drawable.blue_without_border2)
            }

            2 -> {
                drawingView.currentColor = Color.BLUE
                drawingView.paint.setColor(Color.BLUE)
                activity.binding.blackcolor.setImageResource(R.drawable.black_without_border2)
                activity.binding.redcolor.setImageResource(R.drawable.red_without_border2)
                activity.binding.bluecolor.setImageResource(R.drawable.blue_with_border2)
            }

            else -> {
                drawingView.currentColor = Color.RED
                drawingView.paint.setColor(Color.RED)
                activity.binding.blackcolor.setImageResource(R.drawable.black_without_border2)
                activity.binding.redcolor.setImageResource(R.drawable.red_with_border2)
                activity.binding.bluecolor.setImageResource(R.drawable.blue_without_border2)
            }
        }

    }


}
