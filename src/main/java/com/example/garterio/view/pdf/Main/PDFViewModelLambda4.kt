package com.example.garterio.view.pdf.Main

import android.view.View

 /**
  * classId 0 to 2 hides one menu; any other value scrolls to the last page.
  */
 class PDFViewModelLambda4( private val activity: PDFActivity, private  val classId: Int) :
    Runnable {


     override fun run() {
         when(classId){
             0->   activity.binding.imageMenu.visibility = View.GONE
             1-> activity.binding.menu.visibility = View.GONE
             2-> activity.binding.shapesMenu.visibility = View.GONE
             else -> {
                 try {
                     // Get the last child view of the pageContainer
                     val lastView = activity.binding.pageContainer.getChildAt(activity.pageAdapter.bitmaps.size - 1)
                     // Calculate the top position of the last view and smooth scroll to it
                     activity.binding.scrollView.smoothScrollTo(0, lastView.top)
                 } catch (e: java.lang.Exception) {
                 }
             }
         }

    }
}
