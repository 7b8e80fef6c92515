/*
 * Handles dialog list and button clicks, with classId choosing how fragment and child are cast.
 * Ids 0 and 1 treat child as a list of HammelFile and move those files to the Trash folder under
 * filesDir or delete them. Any other id updates a TiktokDialogFragment's duration choice.
 */
package com.example.garterio.view.folders

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import com.example.garterio.networking.modelss.HammelFile
import com.example.garterio.view.folders.dialogs.TiktokDialogFragment
import java.io.File

class FoldersFragmentLambda2 (private val fragment: Fragment, private val  `$child`: Any?,  private val classId: Int):DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
      when(classId){
          0 ->{
              val foldersFragment=fragment as FoldersFragment
              val child=`$child` as List<HammelFile>
              foldersFragment.viewModel.moveTrashFiles(foldersFragment.requireContext(),
                  File(foldersFragment.requireContext().filesDir, "Trash").absolutePath,child)
          }
          1 ->{
              val foldersFragment=fragment as FoldersFragment
              val child=`$child` as List<HammelFile>
              foldersFragment.viewModel.deleteFiles(child)
          }
          else->{
              val dialog=fragment as TiktokDialogFragment
              val child=`$child` as Array<Int>
              // which is the index of the tapped list item. For example, with sizes [1, 3, 5] and
              // which = 1, selectedSize becomes 3, and the label shows that value followed by a
              // fixed suffix.
              dialog.selectedSize=child[which]
              dialog.binding.durationText.text = "${dialog.selectedSize} دقيقة "
          }
      }
    }

}
