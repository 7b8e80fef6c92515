/*
 * Applies a color chosen in the color-picker dialog either to selected shapes or to the drawing
 * pen, depending on the isShape flag given at construction. All work is launched on the main
 * thread in the view model's scope, and cancelling the dialog changes nothing.
 */
package com.example.garterio.view.pdf.Main

import android.graphics.PorterDuff
import androidx.lifecycle.viewModelScope
import gyoom.hammel.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import yuku.ambilwarna.AmbilWarnaDialog

class ColorPickerDialogListener(private val pdfActivity: PDFActivity, private val viewModel: PDFViewModel, val isShape: Boolean) :
    AmbilWarnaDialog.OnAmbilWarnaListener {

    override fun onCancel() {}

    override fun onOk(color: Int) {

        viewModel.viewModelScope.launch(Dispatchers.Main) {

            // Shape mode tints the shape-color button with the chosen color and then asks the view
            // model to recolor the shapes currently selected.
            if(isShape){
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    pdfActivity.binding.shapecolor.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                    viewModel.viewModelScope.launch(Dispatchers.Main) { viewModel.changeColorOfSelectedShapesAsync(pdfActivity, color) }
                }
            }else{
                // Pen mode stores the color through the view model, then swaps the black, red and
                // blue swatches to their borderless images so none of the preset colors appears
                // selected.
                viewModel.setSelectedColor(pdfActivity, color)

                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    pdfActivity.binding.black.setImageResource(R.drawable.black_without_border)
                    pdfActivity.binding.red.setImageResource(R.drawable.red_without_border)
                    pdfActivity.binding.blue.setImageResource(R.drawable.blue_without_border)
                }
            }


        }
    }
}
