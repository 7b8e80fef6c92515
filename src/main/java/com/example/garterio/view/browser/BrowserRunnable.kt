/*
 * Runnable whose id picks its job: id 0 hides the export progress bar and shows a red
 * invalid-search alert, and any other id selects all text in the address field.
 */
package com.example.garterio.view.browser

import android.view.View

import com.example.garterio.helper.FileUtil

import gyoom.hammel.R

class BrowserRunnable (private val activity: BrowserActivity, private val classId: Int) : Runnable{
    override fun run() {
        when(classId){
            0 -> {
                activity.binding.exportProgress.visibility = View.GONE
                val errorResponse = activity.getString(R.string.invalid_search_response)
                FileUtil.showAlerter(activity, errorResponse, R.color.red, R.drawable.error)

            }
            else ->  activity.binding.password.selectAll()
        }
    }
}
