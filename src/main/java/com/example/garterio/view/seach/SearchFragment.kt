/*
 * Shows the link search screen and connects its input to the download and message view models. On
 * first creation it may ask for the user's country and, when `App.mustShowMessage` is set, for a
 * message sized to the screen, locale and network type. `onViewCreated` binds `DownloadService`
 * through `downloadViewModel.serviceConnection`, and `onDestroyView` unbinds it, so each view
 * holds exactly one binding. LiveData from three view models is observed on the view's lifecycle
 * and handed to `SearchFragmentOnClick1` with a distinct number each. Links arrive from the
 * fragment's `uris` argument, from a Hawk list under "android.intent.extra.TEXT" that
 * `handleTextProcess` uses up one at a time, or from a paste into the field. `settingLinkText`
 * stops the field from searching a link the code is already searching itself.
 */
package com.example.garterio.view.seach

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView

import com.garterio.hammel.databinding.FragmentSearchBinding
import com.example.garterio.App
import com.example.garterio.helper.ViewState
import com.example.garterio.helper.hide
import com.example.garterio.helper.initGridRecycler
import com.example.garterio.helper.showAlerter
import com.example.garterio.shared.viewmodels.DownloadFeatureViewModel
import com.example.garterio.view.BaseFragment
import com.example.garterio.view.MainActivity
import com.example.garterio.view.MainViewModel
import com.example.garterio.view.downloads.DownloadService
import com.example.garterio.view.seach.jscore.JSHawk
import com.example.garterio.view.seach.jscore.JSOutput
import com.example.garterio.view.seach.jscore.JsCode
import com.example.garterio.view.seach.jscore.JsHawkHelper
import com.orhanobut.hawk.Hawk

import gyoom.hammel.R

import org.liquidplayer.javascript.JSContext

class SearchFragment : BaseFragment(), View.OnClickListener {
    val TAG = "SearchFragment"

    private val viewModel: SearchViewModel by viewModels()
    val downloadViewModel: DownloadFeatureViewModel by viewModels()
    /**
     * Scoped to the hosting activity, unlike the two fragment-scoped view models above, so its
     * state survives this fragment's view being recreated.
     */
    val mainViewModel: MainViewModel by activityViewModels()


    val adapter = SearchAdapter()
    lateinit var jsOutput: JSOutput


    var jsCode: JsCode? = null
    lateinit var runnable: Runnable
    /**
     * Both are assigned in `onViewCreated`, the handler first, so `onDestroy` only checks the
     * handler before removing the runnable.
     */
    lateinit var evaluateScriptHandler: Handler
    var downloadService: DownloadService? = null

    var jsHawkHelper: JsHawkHelper? = null
    var jsHawk: JSHawk? = null
    /**
     * Read from Hawk each time the view is created, with false as the default.
     */
    var isSubscribed = false
    var mustShowFullScreenAd = false
    var messageUrl: String? = null
    /** True while the code puts a link in the field that it searches itself, so the field does not. */
    var settingLinkText = false

    private var _binding: FragmentSearchBinding? = null
    /**
     * Valid only after `onCreateView` has inflated the layout; before that the `!!` throws.
     */
    val binding get() = _binding!!


    val perms = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.READ_MEDIA_AUDIO
    )

    // The script engine of the last search; the fragment's Android context stays getContext().
    @get:JvmName("getJsContext") @set:JvmName("setJsContext")
    var context: JSContext? = null

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started.
     */
    val requestMultiplePermissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {

        }
    val REQUEST_APP_SETTINGS = 168
    lateinit var dialog: Dialog


    /**
     * Only the settings request code is handled. `dialog` is lateinit, so it must have been
     * assigned before a result with that code arrives, or the access throws.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_APP_SETTINGS) {
            dialog.dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container, because the fragment manager attaches the returned root
        // itself.
        _binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the `bindService` call made in `onViewCreated`, one unbind per view.
        activity?.unbindService(downloadViewModel.serviceConnection)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard covers a fragment destroyed before `onViewCreated` ever ran, which leaves the
        // handler unset.
        if (::evaluateScriptHandler.isInitialized) evaluateScriptHandler.removeCallbacks(runnable)
    }


    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        isSubscribed = Hawk.get("is_subscribed", false)

        var isCountryChecked: Boolean? = null
        var uris: ArrayList<Uri>? = null




        // Skipped on recreation, such as a rotation, so the country and message are not fetched
        // again.
        if (savedInstanceState == null) {
            isCountryChecked = Hawk.get("isCountryChecked", false)
            // Fetches once when the stored country is "us" and unchecked, or when no country is
            // stored. For example, a stored "de", or "us" that is already checked, triggers no
            // fetch.
            if (Hawk.contains("country") && Hawk.get("country", "us") == "us" && isCountryChecked == false ) {
                viewModel.getCountry()
                Hawk.put("isCountryChecked", true)
            } else if (!Hawk.contains("country")) {
                viewModel.getCountry()
                Hawk.put("isCountryChecked", true)
            }

            val displayMetrics: DisplayMetrics = requireContext().resources.displayMetrics
            val widthPixels = displayMetrics.widthPixels
            val heightPixels = displayMetrics.heightPixels

            // The network type is worked out only if a message will be requested.
            if (App.mustShowMessage) {
                // Connection type of the active network, or null without an activity
                val networkType = activity?.let {
                    val connectivityManager =
                        it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetwork: Network? = connectivityManager.activeNetwork
                    // Stays "No Internet" when there is no active network or it has no
                    // capabilities. A network with none of the three transports gives null, and so
                    // does a missing activity.
                    var type: String? = "No Internet"
                    if (activeNetwork != null) {
                        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                        if (capabilities != null) {
                            type = when {
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WiFi"
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "Cellular"
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "Ethernet"
                                else -> null
                            }
                        }
                    }
                    type
                }
                // Sends the first locale's language code, such as "en", with the pixel size in the
                // current orientation.
                viewModel.getMessage(
                    requireContext().resources.configuration.locales.get(0).language,
                    networkType,
                    widthPixels,
                    heightPixels
                )
            }
        } else {
            Log.d("savedInstanceState!=null", "true")
            // LiveData gives its latest value to the observer added below, so an old error is
            // cleared rather than handled again.
            if (downloadViewModel.search.value is ViewState.Error)
                downloadViewModel._search.setValue(null)

        }


        // The image is hidden only for the exact value "hide_browser". A missing key defaults to
        // "show_browser", and any other value shows it.
        when (Hawk.get("toggle_visibility_browser", "show_browser")) {

            "hide_browser" -> {
                binding.earthImage.visibility = View.GONE

            }

            "show_browser" -> {
                binding.earthImage.visibility = View.VISIBLE

            }

            else -> {
                binding.earthImage.visibility = View.VISIBLE
            }
        }
        val newConfig: Configuration = resources.configuration
        val mOrientation: Int = newConfig.orientation
        // Four columns in landscape. Portrait and undefined orientations get three.
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            (binding.optionsRecyclerview as RecyclerView).initGridRecycler(adapter, 4)
        } else {
            (binding.optionsRecyclerview as RecyclerView).initGridRecycler(adapter, 3)
        }

        val mainExecutor = Looper.getMainLooper()
        // Built on the main looper, so the timeout runnable runs on the UI thread.
        evaluateScriptHandler = Handler(mainExecutor)
        // The script has two minutes to send its output before the search is given up.
        runnable = Runnable { EvaluateJsFailureHandler(this).handle() }
        // Tied to `viewLifecycleOwner`, so the observers go away with the view and a recreated
        // view does not stack duplicates.
        mainViewModel.canLoadAds.observe(viewLifecycleOwner, SearchFragmentOnClick1(this, 3))
        viewModel.country.observe(viewLifecycleOwner, SearchFragmentOnClick1(this, 4))
        viewModel.message.observe(viewLifecycleOwner, SearchFragmentOnClick1(this, 5))
        downloadViewModel.search.observe(viewLifecycleOwner, SearchFragmentOnClick1(this, 7))
        downloadViewModel.searchResponse.observe(viewLifecycleOwner, SearchFragmentOnClick1(this, 8))
        downloadViewModel.mBinder.observe(viewLifecycleOwner, SearchFragmentOnClick1(this, 9))
        mainViewModel.updateBrowserIcon.observe(viewLifecycleOwner, SearchFragmentOnClick1(this, 10))
        mainViewModel.isSubscribed.observe(viewLifecycleOwner, SearchFragmentOnClick1(this, 11))
        mainViewModel.sharedLink.observe(viewLifecycleOwner, SearchFragmentOnClick1(this, 2))

        // The four buttons share one listener class, told apart by the index 0 to 3.
        binding.pastNextLink.setOnClickListener(SearchFragmentClickListener(this, 0))
        binding.searchBtn.setOnClickListener(SearchFragmentClickListener(this, 1))
        binding.clearTextLink.setOnClickListener(SearchFragmentClickListener(this, 2))
        binding.earthImage.setOnClickListener(SearchFragmentClickListener(this, 3))

        (binding.linkText as EditText).addTextChangedListener(onTextChanged = { it, start, _, count ->
            if (it?.isNotEmpty() == true) {
                // The button becomes clickable once the field has text; nothing here sets it back.
                // For the paste check below: pasting a 20-character https link into an empty field
                // gives start 0 and count 20, equal to the length, so the search runs. Typing one
                // more letter gives count 1, so it does not.
                binding.searchBtn.isClickable = true
            }

            // Only a whole link put in at once (a paste) is searched here, not each typed letter; a
            // link that the code sets and searches itself is left to it.
            if (!settingLinkText && start == 0 && count == it?.length && it.toString()
                    .startsWith("https://")
            ) binding.searchBtn.performClick()

        })


        // The close and message buttons are handled by this fragment's own `onClick`.
        binding.closeBtn.setOnClickListener(this)
        binding.messageBtn.setOnClickListener(this)
        adapter.onClick = SearchFragmentOnViewCreatedLambda(this, 0)

        val serviceIntent =
            Intent(requireActivity(), DownloadService::class.java)
        // `BIND_AUTO_CREATE` starts the service if it is not already running.
        requireActivity().bindService(
            serviceIntent,
            downloadViewModel.serviceConnection,
            Context.BIND_AUTO_CREATE
        )



        try {
            // Any failure while reading the uris or starting the search is caught and ignored, and
            // no search runs.
            uris = arguments?.getParcelableArrayList("uris")


            if (!uris.isNullOrEmpty()) {
                // The search is started directly below, so the field's paste check must not start
                // a second one.
                settingLinkText = true
                (binding.linkText as EditText).setText(uris[0].toString())
                settingLinkText = false
                downloadViewModel.search(uris[0].toString())
                // With one uri, first and last are the same, so the argument list is emptied and a
                // recreated view does not search again. For two different uris the list is kept.
                if (uris[0] == uris.last()) arguments?.putParcelableArrayList("uris", arrayListOf<Uri>())
            }

        } catch (e: Exception) {
        }

    }


    /**
     * Takes the first stored shared link and puts it in the field. It shows the paste-next button
     * only when more links remain, and removes that link from the store. An empty store hides the
     * button and clears the field.
     */
    fun handleTextProcess(withSearchBtn: Boolean) {
        val links =
            Hawk.get<ArrayList<String>>("android.intent.extra.TEXT" ?: "", arrayListOf())
        Log.d("links", links.joinToString(" :: "))
        if (links.isNotEmpty()) {
            if (links.size > 1) {

                binding.pastNextLink.isVisible = true
            } else {
                binding.pastNextLink.isVisible = false
            }

            val link = links.first()
            // Without the search button's click the field's own check still searches a whole link.
            settingLinkText = withSearchBtn
            (binding.linkText as EditText).setText(link)
            settingLinkText = false
            // The list is read again and only the first equal entry is removed. For example,
            // ["a","b"] becomes ["b"] with "a" in the field, and a stored duplicate of "a" would
            // stay for the next call.
            val links2 =
                Hawk.get<ArrayList<String>>("android.intent.extra.TEXT" ?: "", arrayListOf())
            links2.remove(link)
            Hawk.put("android.intent.extra.TEXT", links2)
            // The click comes after the store is updated, so the search runs with the list already
            // shortened.
            if (withSearchBtn) binding.searchBtn.performClick()
            val links3 =
                Hawk.get<ArrayList<String>>("android.intent.extra.TEXT" ?: "", arrayListOf())
            Log.d("links2", links3.joinToString(" :: "))
        } else {
            binding.pastNextLink.isVisible = false
            (binding.linkText as EditText).setText("")
        }

    }

    /**
     * Opens this app's own all-files access page. If no activity handles that intent,
     * `startActivity` throws and the general all-files access list opens instead.
     */
    private fun openAllFilesAccessSetting() {
        try {


            val uri = Uri.fromParts("package", requireContext().packageName, null)
            startActivity(
                Intent(
                    Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    uri
                )
            )
        } catch (e: java.lang.Exception) {
            val intent = Intent()
            intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
            startActivity(intent)
        }
    }

    fun hideOptions() {
        with(binding) {
            titleContainer.hide()
            closeBtn.hide()
            optionsRecyclerview.hide()
            messageContainer.hide()
            // Clearing `_message` along with hiding the views keeps the message from being shown
            // again from the old value.
            downloadViewModel._message.setValue(null)
        }
    }

    override fun onClick(p0: View) {

        when (p0.id) {
            R.id.message_btn -> {
                // Does nothing when no message link has been set. If no app can open the link, a
                // red error alert is shown.
                messageUrl?.let { messageUrl ->
                    val openLinkIntent = Intent(
                        Intent.ACTION_VIEW,
                        messageUrl.toUri()
                    )
                    try {
                        startActivity(openLinkIntent)
                    } catch (exp: Exception) {
                        showAlerter(getString(R.string.unexpected_error), R.color.red, R.drawable.error)

                    }
                }

            }

            R.id.close_btn -> {
                // Clearing the flag stops `onViewCreated` from requesting the message on the next
                // first creation.
                App.mustShowMessage = false
                hideOptions()

            }
        }
        // Runs after either button's branch. The observer raises the search tab's badge count by
        // one and shows it for each non-null value, and any exception, such as a host that is not
        // `MainActivity`, is ignored.
        try {
            downloadViewModel.htmlException.observe(viewLifecycleOwner) {
                if (it != null) {
                    (requireActivity() as MainActivity).getBottomNavigationView().run {
                        getOrCreateBadge(R.id.search).apply {
                            number += 1
                            isVisible = true
                        }
                    }
                }
            }
        } catch (_: Exception) {
        }

    }

}
