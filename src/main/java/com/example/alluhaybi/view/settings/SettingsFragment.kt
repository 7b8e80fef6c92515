/*
 * Shows the app's settings screen, where each row opens a choice dialog, writes the chosen value
 * into the Hawk key-value store and then redraws that row's label from the store. Each label
 * method reads one Hawk key with a default, so a value never written shows the default text.
 * Choices that affect other screens also call or post to the activity-scoped MainViewModel, for
 * example to refresh the file listing or the browser icon. LiveData observers for subscription,
 * notification, UMP availability and settings updates redraw the affected rows while the view is
 * alive.
 */
package com.example.alluhaybi.view.settings

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import com.garterio.hammel.databinding.FragmentSettingsBinding
import com.example.garterio.helper.hide
import com.example.garterio.helper.show
import com.example.garterio.view.BaseFragment
import com.example.garterio.view.MainViewModel
import com.example.garterio.view.browser.dialog.CreateTapDialogFragment
import com.example.garterio.view.changeicon.ChangeIconActivity
import com.example.garterio.view.folders.dialogs.SelectControlFilesModeDialogFragment
import com.example.garterio.view.info.InfoActivity
import com.example.garterio.view.questions.QuestionsActivity
import com.example.garterio.view.subscription.SubscriptionActivity
import com.example.garterio.view.subscriptiondetails.SubscriptionDetailsFragment
import com.google.android.ump.UserMessagingPlatform.showPrivacyOptionsForm
import com.orhanobut.hawk.Hawk
import gyoom.hammel.R

class SettingsFragment : BaseFragment() {
    /**
     * Scoped to the host activity, so values posted here reach other fragments of the same
     * activity that observe this MainViewModel.
     */
    private val viewModel by activityViewModels<MainViewModel>()
    /**
     * Nullable backing field; it is set in onCreateView and cleared in onDestroy.
     */
    private var _binding: FragmentSettingsBinding? = null
    /**
     * Non-null accessor that throws if used while _binding is null, so label and listener code
     * must only run while the view exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * Configures rows by API level, fills every label from stored values, registers observers and
     * then wires one click listener per row.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The notification row appears only on API 33 (Tiramisu) and later, where posting
        // notifications needs a runtime permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            binding.notificationLayout.visibility = View.VISIBLE
        } else {
            binding.notificationLayout.visibility = View.GONE
        }


        // Picture-in-picture arrived in API 26, so the row is removed on older devices.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            binding.PIPMode.visibility = View.GONE
        }

        // These initial calls make the labels correct before any observer fires; each reads its
        // own key and falls back to its default on first launch.
        checkChangeIcon()

        updateSortByLabel()

        updateShowSystemFilesLabel()

        updateShowExtensionFilesLabel()

        updatePIPLabel()

        updateControlFilesLabel()

        updateDefaultBrowserLabel()

        updateBrowserLabel()

        updateCompletePlayer()

        updateNotificationLabel()

        // Only a true value re-reads the control-files mode; false is ignored.
        viewModel.updateSettings.observe(viewLifecycleOwner) {
            if (it) {
                updateControlFilesLabel()
            }
        }

        // checkChangeIcon reads the flag from Hawk rather than from the observed value, so Hawk
        // must be written before isSubscribed is posted, as onActivityResult does.
        viewModel.isSubscribed.observe(viewLifecycleOwner) {
            toggleSubscribedButtons(it)
            checkChangeIcon()
        }

        // The emitted value itself is ignored; the label is recomputed from NotificationManager.
        viewModel.notificationPermissionAllowed.observe(viewLifecycleOwner) {
            updateNotificationLabel()
        }
        // The ads privacy row is shown only while the UMP form is reported as available.
        viewModel.isUmpAvailable.observe(viewLifecycleOwner) {
            if (it) {
                binding.adsLayout.visibility = View.VISIBLE
            } else {
                binding.adsLayout.visibility = View.GONE
            }
        }

        // Sets the buttons from the stored flag right away, whether or not isSubscribed already
        // holds a value for its observer to deliver.
        val subscribed = Hawk.get<Boolean>("is_subscribed", false)

        toggleSubscribedButtons(subscribed)
        updateHideTrash()
        updateAutoDeleteTrash()


        binding.informationBtn.setOnClickListener {
            startActivity(Intent(requireActivity(), InfoActivity::class.java))
        }

        binding.questionsBtn.setOnClickListener {
            startActivity(Intent(requireActivity(), QuestionsActivity::class.java))
        }

        // Item index maps to a stored string (0 DATE, 1 NAME, 2 BY_SIZE); these strings must match
        // the cases in updateSortByLabel, and forceRefreshLastPath reloads the current folder so
        // the new order applies.
        binding.sortBtn.setOnClickListener {
            val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
            builder.setTitle(getString(R.string.choose_method))
            val items = arrayOf(
                getString(R.string.sort_by_date),
                getString(R.string.sort_by_name),
                getString(R.string.sort_by_size)
            )

            builder.setItems(items) { _, item ->
                when (item) {
                    0 ->{
                        Hawk.put("sort_by", "DATE")
                        viewModel.forceRefreshLastPath()
                    }
                    1 ->{
                        Hawk.put("sort_by", "NAME")
                        viewModel.forceRefreshLastPath()
                    }
                    2 ->{
                        Hawk.put("sort_by", "BY_SIZE")
                        viewModel.forceRefreshLastPath()
                    }
                    else ->{
                        Hawk.put("sort_by", "DATE")
                    }
                }
                // Runs after every choice, so the label always matches what was just written.
                updateSortByLabel()
            }
            builder.show()
        }


        // Writes "hide" or "show" under show_mode; updateShowSystemFilesLabel defaults to "hide"
        // when the key is absent.
        binding.hideSystemFilesBtn.setOnClickListener {
            val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
            builder.setTitle(getString(R.string.choose_method))
            val items = arrayOf(
                getString(R.string.hide),
                getString(R.string.show)
            )

            builder.setItems(items) { _, item ->
                when (item) {
                    0 ->{
                        Hawk.put("show_mode", "hide")
                        viewModel.forceRefreshLastPath()
                    }
                    1 ->{
                        Hawk.put("show_mode", "show")
                        viewModel.forceRefreshLastPath()
                    }
                    else ->{
                        Hawk.put("show_mode", "hide")
                    }
                }
                updateShowSystemFilesLabel()
            }
            builder.show()

        }


        // Writes extension_file_hide or extension_file_show under extension_show; both explicit
        // choices reload the current folder.
        binding.hideExtensionFilesBtn.setOnClickListener {
            val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
            builder.setTitle(getString(R.string.choose_method))
            val items = arrayOf(
                getString(R.string.hide),
                getString(R.string.show)
            )

            builder.setItems(items) { _, item ->
                when (item) {
                    0 ->{
                        Hawk.put("extension_show", "extension_file_hide")
                        viewModel.forceRefreshLastPath()
                    }
                    1 ->{
                        Hawk.put("extension_show", "extension_file_show")
                        viewModel.forceRefreshLastPath()
                    }
                    else ->{
                        Hawk.put("extension_show", "extension_file_show")
                    }

                }
                updateShowExtensionFilesLabel()
            }
            builder.show()

        }


        // Only stores the picture-in-picture choice; nothing is posted to the view model, so code
        // that reads this key sees the change the next time it reads it.
        binding.PIPMode.setOnClickListener {
            val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
            builder.setTitle(getString(R.string.choose_method))
            val items = arrayOf(getString(R.string.enable), getString(R.string.disable))
            builder.setItems(items) { _, item ->
                when (item) {
                    0 -> {
                        Hawk.put("picture_in_picture_mode", "picture_in_picture_mode_enabled")

                    }
                    1 -> {
                        Hawk.put("picture_in_picture_mode", "picture_in_picture_mode_disabled")
                    }
                    else -> {
                        Hawk.put("picture_in_picture_mode", "picture_in_picture_mode_enabled")
                    }
                }
                updatePIPLabel()
            }


            builder.show()
        }

        // Each callback writes only when the mode actually changes, so picking the current mode
        // posts nothing; e.g. stored app_files and tapping all files writes all_files, posts true
        // to forceUpdateFiles and relabels the row.
        binding.controlAllFiles.setOnClickListener {

            val selectControlFilesModeDialogFragment = SelectControlFilesModeDialogFragment().apply {
                onclickAppFiles = {
                    val mode = Hawk.get<String>("control_files_mode", "app_files")
                    if (mode == "all_files") {
                        Hawk.put("control_files_mode", "app_files")
                        viewModel.forceUpdateFiles.postValue(true)
                        updateControlFilesLabel()
                    }
                }
                onclickAllFiles = {
                    val mode = Hawk.get<String>("control_files_mode", "app_files")
                    if (mode == "app_files") {
                        Hawk.put("control_files_mode", "all_files")
                        viewModel.forceUpdateFiles.postValue(true)
                        updateControlFilesLabel()

                    }
                }
            }

            // Back or an outside tap dismisses the dialog without invoking either callback.
            selectControlFilesModeDialogFragment.isCancelable = true
            selectControlFilesModeDialogFragment.show(
                requireActivity().supportFragmentManager, "select_control_files_mode"
            )


        }

        // Index 0, 1 and 2 store google, bing or yahoo, matching the cases in
        // updateDefaultBrowserLabel.
        binding.defaultBrowser.setOnClickListener {
            val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
            builder.setTitle(getString(R.string.choose_default_browser))
            val items =
                arrayOf(getString(R.string.google), getString(R.string.bing), getString(R.string.yahoo))


            builder.setItems(items) { _, item ->
                when (item) {
                    0 ->{
                        Hawk.put("default_browser", "google")
                    }
                    1 ->{
                        // Choosing bing also writes a fixed value under the country key; the other
                        // engines leave that key untouched.
                        Hawk.put("default_browser", "bing")
                        Hawk.put("country", "ns")
                    }
                    2 ->{
                        Hawk.put("default_browser", "yahoo")
                    }
                    else ->{
                        Hawk.put("default_browser", "google")
                    }
                }
                updateDefaultBrowserLabel()

            }

            builder.show()
        }

        // Besides storing the choice, posts the same string to updateBrowserIcon so observers
        // elsewhere can show or hide the browser entry immediately.
        binding.toggleVisibilityBrowserBtn.setOnClickListener {
            val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
            builder.setTitle(getString(R.string.choose_method))


            val items = arrayOf(getString(R.string.hide), getString(R.string.show))

            builder.setItems(items) { _, item ->
                when (item) {
                    0 ->{
                        Hawk.put("toggle_visibility_browser", "hide_browser")

                        viewModel.updateBrowserIcon.postValue("hide_browser")
                    }
                    1 ->{
                        Hawk.put("toggle_visibility_browser", "show_browser")
                        viewModel.updateBrowserIcon.postValue("show_browser")

                    }
                    else ->{
                        Hawk.put("toggle_visibility_browser", "show_browser")
                    }
                }
                updateBrowserLabel()
            }


            builder.show()
        }


        // Opens the tab dialog prefilled with the stored home page (a fixed default when none is
        // stored); whatever string the dialog returns through onClickDone is stored unchanged.
        binding.homePage.setOnClickListener {
            val homePageLink = Hawk.get<String>("home_page_link_key", "https://www.google.com")
            val dialog = CreateTapDialogFragment.newInstance(homePageLink, null).apply {
                onClickDone = {hpl ->
                    Hawk.put("home_page_link_key", hpl)
                }
            }
            dialog.show(requireActivity().supportFragmentManager, "create_tap_dialog")
        }

        // Request code 100 must match the check in onActivityResult for a completed purchase to be
        // picked up.
        binding.subscriptions.setOnClickListener {
            startActivityForResult(Intent(requireContext(), SubscriptionActivity::class.java), 100)
        }
        // Passes the long stored under purchase_pay_list to the details screen as its start_date
        // argument.
        binding.subscriptionDetails.setOnClickListener {
            val startDate = Hawk.get<Long>("purchase_pay_list")
            val subscriptionDetailsFragment = SubscriptionDetailsFragment()
            subscriptionDetailsFragment.arguments = Bundle().apply {
                putLong("start_date", startDate)
            }
            // add, not replace, keeps this fragment underneath; the back-stack entry lets Back
            // remove the details screen and return here.
            requireActivity().supportFragmentManager.commit {
                add(
                    R.id.frameLayoutSettings, subscriptionDetailsFragment, SubscriptionDetailsFragment::class.java.simpleName
                )
                addToBackStack(null)
            }
        }

        // Stores a boolean; an index other than 0 or 1 writes nothing, and the label reader
        // defaults to enabled.
        binding.completePlayer.setOnClickListener {
            val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
            builder.setTitle(getString(R.string.choose_method))
            val items = arrayOf(getString(R.string.enable), getString(R.string.disable))
            builder.setItems(items) { _, item ->
                if (item == 0) {
                    Hawk.put("complete_player", true)
                } else if (item == 1) {
                    Hawk.put("complete_player", false)

                }
                updateCompletePlayer()
            }

            builder.show()
        }

        // Acts only when notifications are off, by opening this app's system details page; when
        // they are on, a tap does nothing, and this listener does not relabel the row.
        binding.notificationItem.setOnClickListener {
            val notificationManager = requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (!notificationManager.areNotificationsEnabled()) {
                val intent: Intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri: Uri = Uri.fromParts("package", requireActivity().packageName, null)
                intent.data = uri
                // startActivity throws when no activity handles the intent; the error is logged
                // and a toast shown instead of crashing.
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    Log.d("requestPostNotificationPermission", e.stackTraceToString())
                    Toast.makeText(requireContext(), getString(R.string.unexpected_error), Toast.LENGTH_SHORT).show()
                }
            }
        }

        // The UMP callback receives a FormError, or null when the form closed without error; only
        // an error is logged.
        binding.adsItem.setOnClickListener {
            showPrivacyOptionsForm(requireActivity()) {
                if (it != null) {
                    Log.d("adError", it.message)
                }
            }
        }

        // Reachable only for subscribers, since checkChangeIcon hides this row otherwise.
        binding.changeIcon.setOnClickListener {
            startActivity(Intent(requireActivity(), ChangeIconActivity::class.java))
        }

        // Enabling asks for confirmation and changes nothing until Yes; disabling writes false and
        // posts false to hideTrash at once.
        binding.hideTrash.setOnClickListener {
            val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
            builder.setTitle(getString(R.string.choose_method))
            val items = arrayOf(getString(R.string.enable), getString(R.string.disable))
            builder.setItems(items) { _, item ->
                if (item == 0) {
                    // When trash is already hidden, choosing enable returns early, so no dialog
                    // appears and the final label refresh below is skipped.
                    val taskMode = Hawk.get<Boolean>("hide_trash", false)
                    if (!taskMode) {
                        // Yes stores true, relabels and posts true so observers can hide the
                        // trash; No only closes the dialog.
                        val alertBuilder = AlertDialog.Builder(requireActivity())
                            .setTitle(getString(R.string.alert))
                            .setMessage(getString(R.string.hide_trash_alert))
                            .setPositiveButton(getString(R.string.yes)) { _, _ ->
                                Hawk.put("hide_trash", true)
                                updateHideTrash()
                                viewModel.hideTrash.postValue(true)
                            }
                            .setNegativeButton(getString(R.string.no)) { _, _ ->  }
                            alertBuilder.show()
                    } else {
                        // Trash is already hidden; nothing to change
                        return@setItems
                    }

                } else if (item == 1) {
                    Hawk.put("hide_trash", false)
                    viewModel.hideTrash.postValue(false)
                } else {
                    Hawk.put("hide_trash", false)
                }
                // Runs right after the confirmation dialog opens, before the user answers, so the
                // label keeps its old value until Yes calls updateHideTrash again.
                updateHideTrash()
            }

            builder.show()
        }

        // Stores a boolean; the else branch stores true, and the label reader also defaults to
        // true.
        binding.autoDeleteTrash.setOnClickListener {
            val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
            builder.setTitle(getString(R.string.choose_method))
            val items = arrayOf(getString(R.string.enable), getString(R.string.disable))
            builder.setItems(items) { _, item ->
                if (item == 0) {
                    Hawk.put("auto_delete_trash", true)

                } else if (item == 1) {
                    Hawk.put("auto_delete_trash", false)
                } else {
                    Hawk.put("auto_delete_trash", true)
                }
                updateAutoDeleteTrash()
            }

            builder.show()
        }

    }

    /**
     * Only request 100 with a result intent counts, and only a true is_subscribed extra changes
     * state; a cancelled or false result leaves the stored flag as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && data != null) {
            if (data.getBooleanExtra("is_subscribed", false)) {
                // Hawk is written before posting, so the isSubscribed observer's checkChangeIcon
                // call reads the new flag.
                Hawk.put("is_subscribed", true)
                viewModel.isSubscribed.postValue(true)
            }
        }
    }

    /**
     * Reads the flag from Hawk, not from LiveData, so it reflects whatever was stored last.
     */
    private fun checkChangeIcon() {
        val isSubscribed = Hawk.get<Boolean>("is_subscribed", false)
        if (isSubscribed) {
            binding.changeIcon.visibility = View.VISIBLE
        } else {
            binding.changeIcon.visibility = View.GONE
        }
    }

    /**
     * Defaults to true, so auto-delete shows as enabled until the user disables it.
     */
    private fun updateAutoDeleteTrash() {
        binding.autoDeleteTrashText.text = when (Hawk.get("auto_delete_trash", true)) {
            true -> getString(R.string.enable)
            false -> getString(R.string.disable)
        }
    }

    /**
     * Defaults to false, the same default the hide-trash dialog uses when checking the current
     * state.
     */
    private fun updateHideTrash() {
        binding.hideTrashText.text = when (Hawk.get("hide_trash", false)) {
            true -> getString(R.string.enable)
            false -> getString(R.string.disable)
        }
    }

    /**
     * Exactly one of the two subscription rows is visible: purchase for non-subscribers, details
     * for subscribers.
     */
    private fun toggleSubscribedButtons(subscribed: Boolean) {
        if (subscribed) {
            binding.subscriptions.hide()
            binding.subscriptionDetails.show()
        } else {
            binding.subscriptions.show()
            binding.subscriptionDetails.hide()
        }
    }

    /**
     * Queries the system each time rather than a stored preference, so it reflects changes the
     * user made in system settings.
     */
    private fun updateNotificationLabel() {
        val notificationManager = requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        binding.notificationModeText.text = when (notificationManager.areNotificationsEnabled()) {
            true -> getString(R.string.enable)
            false -> getString(R.string.disable)
        }
    }

    private fun updateCompletePlayer() {
        binding.completePlayerText.text = when (Hawk.get("complete_player", true)) {
            true -> getString(R.string.enable)
            false -> getString(R.string.disable)
        }
    }

    /**
     * An unrecognized stored value shows the "show" text.
     */
    private fun updateBrowserLabel() {
        binding.browserMode.text = when (Hawk.get("toggle_visibility_browser", "show_browser")) {

            "show_browser" -> getString(R.string.show)
            "hide_browser" -> getString(R.string.hide)
            else -> getString(R.string.show)
        }
    }

    /**
     * An unrecognized or null stored value falls back to the google label.
     */
    private fun updateDefaultBrowserLabel() {
        binding.browserText.text = when (Hawk.get<String?>("default_browser", "google")) {


            "google" -> getString(R.string.google)
            "bing" -> getString(R.string.bing)
            "yahoo" -> getString(R.string.yahoo)
            else -> getString(R.string.google)
        }
    }

    /**
     * Any value other than the two known modes shows the app-files label.
     */
    private fun updateControlFilesLabel() {
        binding.controlAllFilesText.text = when (Hawk.get<String?>("control_files_mode", "app_files")) {


            "app_files" -> getString(R.string.control_app_files)
            "all_files" -> getString(R.string.control_all_files)
            else -> getString(R.string.control_app_files)
        }
    }

    /**
     * An unrecognized value shows the "show" string rather than enable or disable.
     */
    private fun updatePIPLabel() {
        binding.PIPText.text = when (Hawk.get<String?>("picture_in_picture_mode", "picture_in_picture_mode_enabled")) {


            "picture_in_picture_mode_enabled" -> getString(R.string.enable)
            "picture_in_picture_mode_disabled" -> getString(R.string.disable)
            else -> getString(R.string.show)
        }
    }

    private fun updateShowExtensionFilesLabel() {
        val extensionMode = Hawk.get<String?>("extension_show", "extension_file_show")

        binding.extensionFileMode.text = when (extensionMode) {


            "extension_file_show" -> getString(R.string.show)
            "extension_file_hide" -> getString(R.string.hide)
            else -> getString(R.string.show)
        }
    }

    /**
     * The key defaults to "hide", but an unrecognized stored value shows "show".
     */
    private fun updateShowSystemFilesLabel() {
        val showMode = Hawk.get<String?>("show_mode", "hide")

        binding.systemFileMode.text = when (showMode) {


            "show" -> getString(R.string.show)
            "hide" -> getString(R.string.hide)
            else -> getString(R.string.show)
        }
    }

    /**
     * The strings checked here are the ones the sort dialog writes; anything else shows the date
     * label.
     */
    private fun updateSortByLabel() {
        val sortBy = Hawk.get<String>("sort_by", "DATE")

        binding.sortByLabel.text = when (sortBy) {
            "BY_SIZE" -> getString(R.string.sort_by_size)
            "NAME" -> getString(R.string.sort_by_name)
            "DATE" -> getString(R.string.sort_by_date)
            else -> getString(R.string.sort_by_date)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the binding here means any binding access after destruction throws from the
        // non-null accessor.
        _binding = null
    }


}
