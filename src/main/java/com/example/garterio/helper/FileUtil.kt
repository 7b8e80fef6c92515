package com.example.garterio.helper

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import gyoom.hammel.R

/**
 * The app's short messages and view toggles. The shrunk build held them under androidx.room.util;
 * the banner library they showed through is not served, so the text shows as a toast (colour and
 * icon name the kind of message).
 */
object FileUtil {
    @JvmStatic
    fun showAlerter(color: Int, icon: Int, fragment: Fragment, text: String) = fragment.showAlerter(text, color, icon)

    @JvmStatic
    @JvmOverloads
    fun showAlerter(fragment: Fragment, text: String, color: Int = R.color.colorAccent, icon: Int = R.drawable.success) =
        fragment.showAlerter(text, color, icon)

    @JvmStatic
    fun showAlerter(activity: Activity, text: String, color: Int, icon: Int) = alert(activity, text)

    @JvmStatic
    fun toast(fragment: Fragment, text: String) = fragment.toast(text)

    @JvmStatic
    fun hide(view: View) = view.hide()

    @JvmStatic
    fun show(view: View) = view.show()
}

private fun alert(context: Context?, text: String) {
    context ?: return
    Toast.makeText(context, text, Toast.LENGTH_LONG).show()
}

fun Fragment.showAlerter(text: String, color: Int = R.color.colorAccent, icon: Int = R.drawable.success) = alert(context, text)

fun showAlerter(color: Int, icon: Int, activity: Fragment, message: String) = activity.showAlerter(message, color, icon)

fun showAlerter(fragment: Fragment, text: String) = fragment.showAlerter(text)

fun Fragment.toast(text: String) = alert(context, text)

@JvmName("toastIn")
fun toast(fragment: Fragment, text: String) = fragment.toast(text)

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}
