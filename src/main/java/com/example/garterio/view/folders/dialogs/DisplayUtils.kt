package com.example.garterio.view.folders.dialogs

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/** The soft keyboard of the dialogs' text inputs. */
object DisplayUtils {
    fun showKeyboard(fragment: Fragment, view: View) {
        // SHOW_IMPLICIT asks for the keyboard without forcing it, and the system may still not
        // show it.
        val manager = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        manager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard(fragment: Fragment) {
        // A fragment with no view has no window token to hide from, so nothing happens.
        val view = fragment.view ?: return
        val manager = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
