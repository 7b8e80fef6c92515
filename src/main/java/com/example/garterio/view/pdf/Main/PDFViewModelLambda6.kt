/*
 * A single click listener serves the drawing and edit toolbar buttons, and classId picks the
 * action. 0 closes the colour panel and leaves drawing mode. 1 to 3 select black, blue or red and
 * swap the three swatch images so that only the chosen one has a border. 4 and 5 open the colour
 * picker with false or true. 6 and 7 rotate the selected shapes, and every other value rotates the
 * selected images, passing true or false.
 */
package com.example.garterio.view.pdf.Main

import android.graphics.Color
import android.view.View
import gyoom.hammel.R

class PDFViewModelLambda6(private val model: PDFViewModel, private val activity: PDFActivity, private val classId: Int) : View.OnClickListener{

    /**
     * The two-argument constructor gives classId 0, the case that closes the panel and exits
     * drawing mode.
     */
    constructor(activity: PDFActivity, model: PDFViewModel) : this(model, activity, 0)

     override fun onClick(v: View) {
            when(classId){
                0->  {
                    activity.binding.colorDialog.visibility = View.GONE
                    model.disableDrawingMode(activity)
                }
                1->{
                    model.setSelectedColor(activity,Color.BLACK)
                    activity.binding.black.setImageResource(R.drawable.black_with_border)
                    activity. binding.red.setImageResource(R.drawable.red_without_border)
                    activity. binding.blue.setImageResource(R.drawable.blue_without_border)
                }
                2-> {
                    model.setSelectedColor(activity,Color.BLUE)
                    activity.binding.black.setImageResource(R.drawable.black_without_border)
                    activity.binding.red.setImageResource(R.drawable.red_without_border)
                    activity.binding.blue.setImageResource(R.drawable.blue_with_border)
                }
                3-> {
                    model.setSelectedColor(activity,Color.RED)
                    activity.binding.black.setImageResource(R.drawable.black_without_border)
                    activity.binding.red.setImageResource(R.drawable.red_with_border)
                    activity.binding.blue.setImageResource(R.drawable.blue_without_border)
                }
                4->{
                    model.showColorPickerDialog(activity, false)
                }
                5->{
                    model.showColorPickerDialog(activity, true)
                }
                6-> {
                    // Shape rotation is called without the model, while image rotation goes
                    // through it.
                    changeRotationOfSelectedShapes(activity, true)
                }
                7-> {
                    changeRotationOfSelectedShapes(activity, false)
                }
                8-> {
                    model.changeRotationOfSelectedImagesAsync(activity, true)

                }
                else-> {
                    // Covers 9 and any other classId, so an unexpected value still rotates the
                    // images.
                    model.changeRotationOfSelectedImagesAsync(activity, false)
                }
            }

        }

}
