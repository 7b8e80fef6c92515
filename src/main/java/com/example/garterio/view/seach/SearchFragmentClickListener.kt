/*
 * Handles clicks for the search screen and its permission dialog, and classId picks the action: 0
 * reprocesses shared text, 1 runs a search, 2 clears the link field, 3 opens the in-app browser, 4
 * and 6 open the app's system settings page, and 5 or any other id dismisses the dialog. A search
 * hides the keyboard and options, checks permissions by API level, then checks connectivity. It
 * then searches the typed link, and failing that uses shared text and then a URL on the clipboard.
 * When Hawk's "notgranted" holds 2, it builds a dialog whose buttons get new listeners (4/5 or
 * 6/7) that share fragment.dialog.
 */
package com.example.garterio.view.seach

import android.Manifest
import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Patterns
import android.view.View
import android.view.Window
import android.widget.Button
import androidx.core.content.ContextCompat
import android.widget.EditText
import com.example.garterio.helper.hideKeyboard
import com.example.garterio.helper.isNetworkConnected
import com.example.garterio.helper.showAlerter
import com.orhanobut.hawk.Hawk
import gyoom.hammel.R

class SearchFragmentClickListener(private val fragment: SearchFragment, private val classId: Int): View.OnClickListener {

    override fun onClick(view: View) {
        when(classId) {
            0 -> {
                fragment.handleTextProcess(true)
            }
            1 -> {
                try {
                    // A StackOverflowError while hiding the keyboard ends the click silently, and
                    // no search runs.
                    hideKeyboard(fragment, fragment.binding.linkText)
                } catch (ignored: StackOverflowError) {
                    return
                }
                fragment.hideOptions()
                //check permission
                val perms = fragment.perms
                val requestPermissionLauncher = fragment.requestMultiplePermissions
                // On API 33 and up the three READ_MEDIA permissions are checked, and if any one of
                // them is missing the search is blocked.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(
                            fragment.requireActivity(), Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(
                            fragment.requireActivity(), Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(
                            fragment.requireActivity(), Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                        // Only the value 2 switches from asking again to showing the settings
                        // dialog, so the default 0 or a 1 launches the permission request again.
                        val notGrantedState = Hawk.get("notgranted", 0)
                        if (notGrantedState != 2) {
                            requestPermissionLauncher.launch(perms)
                        } else {
                            //Permission Dialog
                            fragment.dialog = Dialog(fragment.requireContext())
                            // The dialog is kept on the fragment so that the dismiss listeners
                            // close this same instance, and setCancelable(false) leaves its two
                            // buttons as the only way out.
                            fragment.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            fragment.dialog.setCancelable(false)
                            fragment.dialog.setContentView(R.layout.permission_dialog)
                            fragment.dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            val yesBtn = fragment.dialog.findViewById<Button>(R.id.yes)
                            val noBtn = fragment.dialog.findViewById<Button>(R.id.no)
                            // findViewById returns null if permission_dialog lacks these ids, and
                            // the !! would then throw.
                            yesBtn!!.setOnClickListener(SearchFragmentClickListener(fragment, 4))
                            noBtn!!.setOnClickListener(SearchFragmentClickListener(fragment, 5))
                            fragment.dialog.show()
                        }
                        // The search does not go on in this click after a request or the dialog,
                        // so the user must click again once permissions change.
                        return
                    }
                } else {
                    // Below API 33 the checks are joined with &&, so the search is blocked only
                    // when read and write storage are both denied, and either one granted lets it
                    // pass.
                    if (ContextCompat.checkSelfPermission(
                            fragment.requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(
                            fragment.requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        val notGrantedState = Hawk.get("notgranted", 0)
                        if (notGrantedState != 2) {
                            requestPermissionLauncher.launch(perms)
                        } else {
                            //Permission Dialog
                            fragment.dialog = Dialog(fragment.requireContext())
                            fragment.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            fragment.dialog.setCancelable(false)
                            fragment.dialog.setContentView(R.layout.permission_dialog)
                            fragment.dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            val yesBtn = fragment.dialog.findViewById<Button>(R.id.yes)
                            val noBtn = fragment.dialog.findViewById<Button>(R.id.no)
                            // Ids 6 and 7 act like 4 and 5: the first opens settings and the
                            // second dismisses the dialog.
                            yesBtn!!.setOnClickListener(SearchFragmentClickListener(fragment, 6))
                            noBtn!!.setOnClickListener(SearchFragmentClickListener(fragment, 7))
                            fragment.dialog.show()
                        }
                        return
                    }
                }
                // Without a network connection a yellow alert is shown and nothing is searched.
                if (!isNetworkConnected(fragment.requireContext())) {
                    fragment.showAlerter(fragment.getString(R.string.no_internet_connection), R.color.yellow, R.drawable.ic_alert)
                    return
                }
                val searchedLink = (fragment.binding.linkText as EditText).text.toString()
                if (searchedLink.isNotEmpty()) {
                    // A typed link goes straight to the view model without being checked against
                    // the URL pattern.
                    fragment.downloadViewModel.search(searchedLink)
                    return
                }
                if (searchedLink.isNotEmpty())
                    return
                val clipboard = fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                val item = clipboard?.primaryClip?.getItemAt(0)
                // With no clip, item is null and toString gives the text "null", which fails the
                // URL match below and ends in the invalid-link alert.
                val copiedTxt = item?.text.toString()
                // Shared text saved under the intent extra key comes before the clipboard, and any
                // non-empty list is handed to handleTextProcess.
                val array = Hawk.get("android.intent.extra.TEXT", arrayListOf<Any>())
                if (array.isNotEmpty()) {
                    fragment.handleTextProcess(true)
                    return
                }
                if (Patterns.WEB_URL.matcher(copiedTxt).matches()) {
                    // settingLinkText is true only while the clipboard URL is written into the
                    // field, and it is reset before the search starts.
                    fragment.settingLinkText = true
                    (fragment.binding.linkText as EditText).setText(copiedTxt)
                    fragment.settingLinkText = false
                    fragment.downloadViewModel.search(copiedTxt)
                    return
                }
                if (!Patterns.WEB_URL.matcher(copiedTxt).matches() && searchedLink.isEmpty()) {
                    // This is reached only when the field is empty and the clipboard holds no URL,
                    // so the red invalid-link alert is shown.
                    fragment.showAlerter(fragment.getString(R.string.invalid_link), R.color.red, R.drawable.error)
                }
                return
            }
            2 -> {
                (fragment.binding.linkText as EditText).setText("")
                return
            }
            3 -> {
                // The in-app browser is reached by its class name.
                fragment.startActivity(Intent().setClassName(fragment.requireContext(), "com.example.garterio.view.browser.BrowserActivity"))
                return
            }
            4 -> {
                // The package: URI opens this app's own details page in system settings, and the
                // result comes back to the fragment under REQUEST_APP_SETTINGS.
                val appSettingsIntent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + fragment.requireContext().packageName)
                )
                appSettingsIntent.addCategory(Intent.CATEGORY_DEFAULT)
                // Assigning flags replaces any flags already set instead of adding to them.
                appSettingsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                fragment.startActivityForResult(appSettingsIntent, fragment.REQUEST_APP_SETTINGS)
                return
            }
            5 -> {
                fragment.dialog.dismiss()
                return
            }
            6 -> {
                val appSettingsIntent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + fragment.requireContext().packageName)
                )
                appSettingsIntent.addCategory(Intent.CATEGORY_DEFAULT)
                appSettingsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                fragment.startActivityForResult(appSettingsIntent, fragment.REQUEST_APP_SETTINGS)
                return
            }
            else -> {
                // This covers id 7 and any unlisted id, and it expects fragment.dialog to have
                // been assigned already.
                fragment.dialog.dismiss()
            }
        }
    }

}
