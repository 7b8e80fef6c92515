/*
 * Acts on the choice made in a tap's options dialog. Choice 0 opens the tap dialog prefilled with
 * the current name and passes the new name to viewModel.updateTap. Choice 1 removes the tap at its
 * adapter position and saves the list; other choices do nothing.
 */
package com.example.garterio.view.browser

import android.content.DialogInterface

import com.example.garterio.view.browser.dialog.CreateTapDialogFragment
import com.example.garterio.view.browser.model.TapView

class TapOptionsDialogListener (private val activity: BrowserActivity, private val tapView: TapView, private val position: Int): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {

        when(which){

            0 -> {
                val fragment = CreateTapDialogFragment.newInstance(tapView.tapName, null)
                fragment.onClickDone = { tapName -> activity.viewModel.updateTap(tapView, tapName) }
                fragment.show(activity.supportFragmentManager, "create_tap_dialog")
            }
            1 -> {

                if (activity.tapsAdapter != null)
                    activity.tapsAdapter!!.removeTap(
                        tapView,
                        position
                    )
                // Taps are saved even when there is no adapter to remove from.
                activity.saveTaps()
            }

        }
    }

}
