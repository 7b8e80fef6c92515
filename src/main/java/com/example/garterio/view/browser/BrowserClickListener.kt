/*
 * Handles every click on the browser screen through one listener class, where the integer passed
 * at construction picks the action. The actions are closing the screen, going forward or back,
 * loading the stored home page, focusing the address field, saving the current page as a tap,
 * reloading, submitting a search, opening app settings, or dismissing a dialog. The submit path
 * hides the keyboard and checks permissions first. Then it either shows a custom permission
 * dialog, whose two buttons are new instances of this class with ids 9 and 10, or checks the
 * network before passing the query to the view model.
 */
package com.example.garterio.view.browser

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.Settings
import android.util.Patterns
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.Toast

import androidx.core.content.ContextCompat
import com.example.garterio.helper.isNetworkConnected
import com.example.garterio.helper.removeFirstSlash
import com.example.garterio.helper.FileUtil

import com.example.garterio.view.browser.dialog.CreateTapDialogFragment
import com.orhanobut.hawk.Hawk

import gyoom.hammel.R

class BrowserClickListener(private val activity: BrowserActivity, private val classId: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // classId is fixed per instance, and any id without its own branch, including the 10 given
        // to the dialog's "no" button, reaches the final branch and dismisses activity.dialog.
        when (classId) {
            0 -> activity.finish()
            1 -> activity.binding.customSwitch.goForward()
            2 -> activity.binding.customSwitch.goBack()
            // Hawk returns the default address when no home page has been stored under this key.
            3 -> activity.binding.customSwitch.loadUrl(
                Hawk.get<String>(
                    "home_page_link_key",
                    "https://www.google.com"
                )
            )

            4 -> {
                // The field is emptied before it takes focus and the keyboard opens, so the user
                // starts typing into a blank address.
                activity.updateSearchInput("")
                activity.binding.password.requestFocus()

                activity.showKeyboard()
            }

            5 -> {
                activity.binding.password.requestFocus()
            }

            6 -> {

                val url = activity.lastPageLink

                var domain = try {
                    val uri = Uri.parse(url)
                    uri.host ?: url
                } catch (e: Exception) {
                    url
                }

                // Remove "www." prefix if present
                if (domain.startsWith("www.")) {
                    domain = domain.substring(4)
                }
                val fragment = CreateTapDialogFragment.newInstance(domain, null)
                // The dialog is prefilled with the domain as a suggested name, but the tap is
                // saved with the full page link once the user confirms.
                fragment.onClickDone = { tapName -> activity.viewModel.addTap(tapName, url) }
                fragment.show(activity.supportFragmentManager, "create_tap_dialog")
            }


            7 -> {
                activity.binding.customSwitch.reload()
                // After reloading, the field is reset to the page's link, so any half-typed text
                // is replaced.
                activity.binding.password.setText(activity.lastPageLink)
                activity.handleSwipeRefreshState(activity.lastPageLink)
            }


            8 -> {

                // Focus is cleared and the keyboard hidden before the checks, so this happens even
                // when a later step returns early.
                activity.binding.password.clearFocus()
                (activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager).hideSoftInputFromWindow(
                    activity.binding.password.windowToken,
                    0
                )

                // This stays true only if every entry in activity.perms is granted; the loop stops
                // at the first denied one, and an empty list counts as granted.
                var permissionGranted = true
                for (perm in activity.perms) {
                    if (ContextCompat.checkSelfPermission(activity,perm) !=
                        PackageManager.PERMISSION_GRANTED
                    ) {
                        permissionGranted = false
                        break

                    }
                }
                // Missing permissions block submitting only below API 33. On newer versions the
                // code goes straight to the network and search path.
                if (!permissionGranted && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) {

                    val notgranted: Int?

                    notgranted =
                        Hawk.get("notgranted", 0)
                    if (notgranted != null) {

                        if (notgranted == 2) {

                            // The dialog is kept on the activity so that the id 10 listener, which
                            // has no other reference to it, can dismiss it later.
                            activity.dialog = Dialog(activity)

                            activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

                            activity.dialog.setCancelable(false)

                            activity.dialog.setContentView(R.layout.permission_dialog)

                            // A transparent window background means only the layout itself is
                            // visible, without the default dialog frame.
                            if (activity.dialog.window != null) {
                                activity.dialog.window!!
                                    .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            }

                            // init the custom dialog xml
                            val yes =
                                activity.dialog.findViewById<Button>(R.id.yes)
                            val no =
                                activity.dialog.findViewById<Button>(R.id.no)

                            // The "yes" button opens app settings (id 9) and "no" dismisses the
                            // dialog. The !! throws if the layout lacks these ids.
                            yes!!.setOnClickListener(
                                BrowserClickListener(
                                    activity,
                                    9
                                )
                            )
                            no!!.setOnClickListener(
                                BrowserClickListener(
                                    activity,
                                    10
                                )
                            )
                            activity.dialog.show()

                            // Returning here keeps the system permission request below from also
                            // being launched while the dialog is shown.
                            return
                        }
                    }
                    activity.requestMultiplePermissions.launch(
                        activity.perms
                    )
                } else {
                    val connected = isNetworkConnected(activity)

                    if (!connected) {
                        // Without a connection, only a yellow alert is shown and no search is
                        // sent.
                        FileUtil.showAlerter(
                            activity,
                            activity.getString(R.string.no_internet_connection),
                            R.color.yellow,
                            R.drawable.ic_alert
                        )
                    } else {
                        var query =
                            activity.binding.password.text.toString()

                        // An empty field falls back to the text of the first clipboard item. If
                        // that text does not match Patterns.WEB_URL, a toast is shown and nothing
                        // is searched.
                        if (query.length <= 0) {
                            if (query.length == 0) {

                                val clipboard =
                                    activity.getSystemService(
                                        Context.CLIPBOARD_SERVICE
                                    ) as ClipboardManager?




                                val item = clipboard?.primaryClip?.getItemAt(0)


                                val pasteContent = item?.text

                                query = pasteContent.toString()
                                if (!Patterns.WEB_URL.matcher(query)
                                        .matches()
                                ) {
                                    if(!Patterns.WEB_URL.matcher(query)
                                            .matches())
                                        Toast.makeText(activity,activity.getString(R.string.invalid_link),Toast.LENGTH_SHORT).show()
                                    return
                                }
                                // A valid pasted link is written into the field and given to the
                                // refresh handling before it is searched.
                                activity.binding.password.setText(query)
                                activity.handleSwipeRefreshState(query)
                            }
                        }

                        // Typed text is not checked against the URL pattern; whatever is in the
                        // field goes to the search after removeFirstSlash.
                        activity.viewModel.search(
                            query.removeFirstSlash()
                        )


                    }
                }

            }


            9 -> {

                // The "package:" URI opens this app's own details page in system settings.
                val intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.packageName)
                )
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

                // The result comes back under activity.REQUEST_APP_SETTINGS, which lets the
                // activity tell it apart from other results.
                activity.startActivityForResult(intent, activity.REQUEST_APP_SETTINGS )
            }


            else -> {

                activity.dialog.dismiss()
            }
        }
    }

}
