/*
 * Selects a bordered image when it is clicked, keeping one active image on the activity. If a
 * different image was active, its border is hidden before this one becomes
 * activeBorderedImageView. This image's border is then toggled, and the delete button visibility
 * is refreshed. For example, clicking A and then B hides A's border and shows B's. Clicking B
 * again removes its border, but B stays active. Branches 1 and 2 also close the shape colour and
 * rotation panels. Branches 0, 3 and any other value only change the selection.
 */
package com.example.garterio.view.pdf.Main

import android.view.View
import com.example.garterio.view.pdf.CustomViews.BorderedImageView

class PDFViewModelLambda7
    (private val activity: PDFActivity, private val borderedImageView: BorderedImageView, private val model: PDFViewModel, private val classId: Int):
    View.OnClickListener {
    override fun onClick(view: View?) {
       when(classId){
           0-> {
               // Handle border visibility
               if (activity.activeBorderedImageView != borderedImageView) {
                   if (activity.activeBorderedImageView != null) {
                       activity.activeBorderedImageView!!.hideBorder()
                   }
                   activity.activeBorderedImageView = borderedImageView
               }
               // Toggles rather than shows the border, so a repeat click on the active image
               // clears its border.
               borderedImageView.toggleBorder()
               // Runs after both the active-image change and the toggle, so it sees the new state.
               model.updateDeleteButtonVisibility(activity)
           }
           1-> {
               if (activity.activeBorderedImageView != borderedImageView) {
                   if (activity.activeBorderedImageView != null) {
                       activity.activeBorderedImageView!!.hideBorder()
                   }
                   activity.activeBorderedImageView = borderedImageView
               }
               borderedImageView.toggleBorder()
               // The shape colour and rotation panels are closed so that they do not stay open
               // over the newly selected image.
               activity.binding.shapeColorDialog.visibility = View.GONE
               activity.binding.rotationLayout.visibility = View.GONE
               model.updateDeleteButtonVisibility(activity)
           }
           2-> {
               if (activity.activeBorderedImageView != borderedImageView) {
                   if (activity.activeBorderedImageView != null) {
                       activity.activeBorderedImageView!!.hideBorder()
                   }
                   activity.activeBorderedImageView = borderedImageView
               }
               borderedImageView.toggleBorder()
               activity.binding.shapeColorDialog.visibility = View.GONE
               activity.binding.rotationLayout.visibility = View.GONE
               model.updateDeleteButtonVisibility(activity)
           }
           3->{
               if (activity.activeBorderedImageView != borderedImageView) {
                   if (activity.activeBorderedImageView != null) {
                       activity.activeBorderedImageView!!.hideBorder()
                   }
                   activity.activeBorderedImageView = borderedImageView
               }
               borderedImageView.toggleBorder()
               model.updateDeleteButtonVisibility(activity)
           }
           else->{
               if (activity.activeBorderedImageView != borderedImageView) {
                   if (activity.activeBorderedImageView != null) {
                       activity.activeBorderedImageView!!.hideBorder()
                   }
                   activity.activeBorderedImageView = borderedImageView
               }
               borderedImageView.toggleBorder()
               model.updateDeleteButtonVisibility(activity)
           }
       }

    }
}
