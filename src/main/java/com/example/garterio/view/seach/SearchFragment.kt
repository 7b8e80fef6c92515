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
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.garterio.hammel.databinding.FragmentSearchBinding
import com.example.garterio.App
import com.example.garterio.helper.ViewState
import com.example.garterio.shared.viewmodels.DownloadFeatureViewModel
import com.example.garterio.view.BaseFragment
import com.example.garterio.view.MainViewModel
import com.example.garterio.view.downloads.DownloadService
import com.example.garterio.view.seach.jscore.JSHawk
import com.example.garterio.view.seach.jscore.JSOutput
import com.example.garterio.view.seach.jscore.JsCode
import com.example.garterio.view.seach.jscore.JsHawkHelper
import com.orhanobut.hawk.Hawk

import gyoom.hammel.R

import kotlinx.coroutines.launch

import org.liquidplayer.javascript.JSContext

class SearchFragment : BaseFragment(), View.OnClickListener {
    val TAG = "SearchFragment"

    private val viewModel: SearchViewModel by viewModels()
    val downloadViewModel: DownloadFeatureViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()


    private val adapter = SearchAdapter()
    lateinit var jsOutput: JSOutput


    private lateinit var jsCode: JsCode
    lateinit var runnable: Runnable
    private lateinit var evaluateScriptHandler: Handler
    var downloadService: DownloadService? = null

    lateinit var jsHawkHelper: JsHawkHelper
    lateinit var jsHawk: JSHawk
    private var isSubscribed = false
    private var mustShowFullScreenAd = false
    private var messageUrl: String? = null

    private var _binding: FragmentSearchBinding? = null
    private val binding get() = _binding!!


    private val perms = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.READ_MEDIA_AUDIO
    )

    lateinit var context: JSContext

    private val requestMultiplePermissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {

        }
    private val REQUEST_APP_SETTINGS = 168
    lateinit var dialog: Dialog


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
        _binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        evaluateScriptHandler.removeCallbacks(runnable)
    }


    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        isSubscribed = Hawk.get("is_subscribed", false)

        var isCountryChecked: Boolean? = null
        var uris: ArrayList<Uri>? = null




        // Country lookup and the message request run only on a first creation; after recreation
        // the stored values and ViewModel state are reused instead.
        if (savedInstanceState == null) {
            isCountryChecked = Hawk.get("isCountryChecked", false)
            // Re-request the country only once when the stored value is the "us" default and no
            // check has been recorded yet; "us" is also what an error or empty reply stores, so
            // without the flag every fresh start would query again.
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

            if (App.mustShowMessage) {
                // Connection type of the active network, or null without an activity
                val networkType = activity?.let {
                    val connectivityManager =
                        it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetwork: Network? = connectivityManager.activeNetwork
                    var type: String? = "No Internet"
                    if (activeNetwork != null) {
                        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                        if (capabilities != null) {
                            // When several transports are present, WiFi wins over Cellular, which
                            // wins over Ethernet; an unlisted transport gives null rather than "No
                            // Internet".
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
                // The message request carries the first locale's language code, the network type
                // and the screen size in pixels, for example "en", "WiFi", 1080, 2340.
                viewModel.getMessage(
                    requireContext().resources.configuration.locales.get(0).language,
                    networkType,
                    widthPixels,
                    heightPixels
                )
            }
        } else {
            Log.d("savedInstanceState!=null", "true")
            // A retained Error would be delivered again to the new observer and show its dialog or
            // start its download a second time, so it is cleared before observing.
            if (downloadViewModel.search.value is ViewState.Error)
                downloadViewModel._search.value = null

        }


        // Unknown stored values fall back to showing the browser icon, like "show_browser".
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
        // Landscape uses four grid columns and portrait three, picked once per view creation from
        // the current configuration.
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.optionsRecyclerview.initGridRecycler(adapter, 4)
        } else {
            binding.optionsRecyclerview.initGridRecycler(adapter, 3)
        }

        val mainExecutor = Looper.getMainLooper()
        evaluateScriptHandler = Handler(mainExecutor)
        runnable = Runnable {
            
        }
        mainViewModel.canLoadAds.observe(viewLifecycleOwner) {
        }


        viewModel.country.observe(viewLifecycleOwner) {
            when (it) {
                is ViewState.Success -> {
                    val country = it.data?.string()
                    Hawk.put("country", country ?: "us")
                }

                is ViewState.Error -> {
                    val country = "us"
                    Hawk.put("country", country)
                }

                else -> {}
            }
        }

        viewModel.message.observe(viewLifecycleOwner) {
            when (it) {
                is ViewState.Success -> {
                    it.data?.let { response ->
                        mustShowFullScreenAd = response.string().toBooleanStrictOrNull() ?: false
                    }
                }

                is ViewState.Error -> {
                    it.exception.printStackTrace()
                }

                else -> {}
            }
        }


        downloadViewModel.search.observe(viewLifecycleOwner) {
            when (it) {
                is ViewState.Success -> {
                    mainViewModel.tabLabel.value = it.data.toString()
                    it.data?.let { it1 -> addBrowserHistory("", null, it1) }
                    binding.linkText.text.clear()
                }

                is ViewState.Error -> {

                    binding.searchBtn.isClickable = true
                    // With the flag set, every error shows as a plain dialog and no download
                    // fallback runs at all.
                    if (mustShowFullScreenAd) {

                        val builder =
                            AlertDialog.Builder(requireContext())
                        builder.setTitle("Warning")
                        builder.setMessage(it.details)
                        builder.setCancelable(true)
                        builder.setPositiveButton("Ok") { dialog, _ ->
                            dialog.dismiss()
                            // The Ok button opens the all-files access screen only when the error
                            // text contains the storage-permission message.
                            if (it.details.contains(getString(R.string.all_ic_fix_backpressed))) openAllFilesAccessSetting()
                        }
                        builder.show()
                    } else {
                        val error = it.details
                            ?: requireContext().getString(R.string.unexpected_error)

                        // Errors about a missing connection or storage access are only shown as an
                        // alert; every other error is taken as a link to retry through the script
                        // or direct download paths.
                        if (!error.contains(getString(R.string.no_internet_connection)) && !error.contains(
                                getString(R.string.all_ic_fix_backpressed)
                            )
                        ) {
                            lifecycleScope.launch {
                                var code: String? = null
                                var title = ""
                                val innerError = it.details?.let { details ->
                                    if (details.contains("[$$$$]")) {
                                        // Only the parts at index 0 and 1 are used; text after a
                                        // second marker is dropped.
                                        code = details.split("[$$$$]")[1]
                                        title = details.split("[$$$$]")[0]
                                    }
                                    title
                                }

                                if (json != null) {
                                    try {


                                        // A non-null result from fetchImageJS means the script
                                        // context now holds "construct" and "imageURL", which are
                                        // read right after it.
                                        if (fetchImageJS(
                                                context,
                                                code.toString(),
                                                json.toString()
                                            ) != null
                                        ) {
                                            val construct =
                                                context.property("construct").toObject()

                                            val imageURL =
                                                context.property("imageURL").toString()
                                            // "construct" is run as extra script in the same
                                            // context under the source name "main" only when it is
                                            // non-empty.
                                            if (!construct.isNullOrEmpty()) {
                                                jsHawk.run { }
                                            }
                                            jsHawkHelper.run {
                                                if (!construct.isNullOrEmpty()) {
                                                    val sourceName = "main"
                                                    val jsSource =
                                                        context.evaluateScript(
                                                            construct.toString(),
                                                            sourceName
                                                        )
                                                    Log.d("construct", jsSource.toString())
                                                }
                                                Log.d("CodeJS", code.toString())
                                                downloadViewModel.downloadM3u8(
                                                    code.toString(),
                                                    innerError,
                                                    imageURL,
                                                    json.toString(),
                                                    requireContext().filesDir.absolutePath
                                                )
                                            }


                                        } else {
                                            if (innerError != null) {
                                                jsHawkHelper.run {
                                                    // With no code extracted, an empty string is passed
                                                    // instead of the text "null" that code.toString()
                                                    // would give.
                                                    if (code.isNullOrEmpty())

                                                        download(
                                                            requireContext().filesDir.absolutePath,
                                                            innerError,
                                                            "",
                                                            url = it.details,
                                                            userAgent = userAgent!!, vtt = json
                                                        )
                                                    else
                                                        download(
                                                            requireContext().filesDir.absolutePath,
                                                            innerError,
                                                            code.toString(),
                                                            url = it.details,
                                                            userAgent = userAgent!!, vtt = json
                                                        )
                                                }

                                            }


                                        }
                                    } catch (e: Exception) {
                                        Log.d("Code", e.message.toString())
                                        if (innerError != null) {
                                            jsHawkHelper.run {
                                                download(
                                                    requireContext().filesDir.absolutePath,
                                                    innerError,
                                                    "",
                                                    url = it.details,
                                                    userAgent = userAgent!!, vtt = json
                                                )
                                            }

                                        }
                                    }
                                } else {
                                    if (innerError != null) {
                                        jsHawkHelper.run {
                                            download(
                                                requireContext().filesDir.absolutePath,
                                                innerError,
                                                "",
                                                url = it.details,
                                                userAgent = userAgent!!, vtt = json
                                            )
                                        }

                                    }
                                }

                            }

                        } else {
                            it.details?.let { it1 ->
                                VisualUtil.showAlerter(
                                    textId = it1,
                                    textColor = R.color.red,
                                    context = requireActivity(),
                                    icon = R.drawable.error
                                )
                            }
                        }
                    }


                }

                else -> {

                    // Loading and any other non-final state disable the button, so a second search
                    // cannot start while one is running.
                    binding.searchBtn.isClickable = false
                }
            }
        }




        downloadViewModel.searchResponse.observe(viewLifecycleOwner) {

        }


        downloadViewModel.mBinder.observe(viewLifecycleOwner) {
            // The service reference is kept only after a successful bind result.
            if (it is Resource.Successful) {
                downloadService = it.data?.downloadService

            }

        }

        mainViewModel.updateBrowserIcon.observe(viewLifecycleOwner) {
            when (it) {
                "hide_browser" -> {
                    binding.earthImage.visibility = View.GONE
                }

                "show_browser" -> {
                    binding.earthImage.visibility = View.VISIBLE
                }
            }
        }
        mainViewModel.isSubscribed.observe(viewLifecycleOwner) {
            isSubscribed = it
            // A change in subscription state always turns the warning-dialog mode off until the
            // next message reply.
            mustShowFullScreenAd = false
        }
        mainViewModel.sharedLink.observe(viewLifecycleOwner) {
            requestMultiplePermissions.launch(perms)
        }

        binding.pastNextLink.setOnClickListener {
            handleTextProcess(true)
        }

        binding.searchBtn.setOnClickListener {

            // Clicks while a search is loading are ignored and the button stays unclickable.
            if (downloadViewModel.search.value !is ViewState.Loading) {
                binding.searchBtn.isClickable = true
                if (downloadViewModel.search.value is ViewState.Error)
                    // A leftover Error is reset so the new request's result is the only one
                    // observed.
                    downloadViewModel._search.value = null
                if (binding.linkText.text.isNotEmpty()) {
                    if (binding.linkText.text.isNotEmpty()) {

                        downloadViewModel.downloadLink(
                            requireActivity(),
                            requireContext().filesDir.path,
                            binding.linkText.text.toString(),
                            "Download Finished",
                            Hawk.get("max", 5),
                            null,
                            null,
                            null

                        )

                    } else {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.enter_valid_link),
                            Toast.LENGTH_SHORT
                        ).show()
                    }


                } else {

                    Toast.makeText(
                        requireContext(),
                        getString(R.string.enter_valid_link),
                        Toast.LENGTH_SHORT
                    ).show()

                }
            } else it.isClickable = false




        }

        binding.clearTextLink.setOnClickListener {
            binding.linkText.text.clear()
        }

        binding.earthImage.setOnClickListener {
            // Browser history opens only for subscribers, and the chosen entry replaces the link
            // text.
            if (mainViewModel.isSubscribed.value == true) {

                addBrowserHistory(binding.linkText.text.toString(), downloadViewModel) {
                    binding.linkText.setText(it)
                }
            }
        }

        binding.linkText.addTextChangedListener {
            if (it?.isNotEmpty() == true) {
                binding.searchBtn.isClickable = true
            }

            if (it.toString()
                    .startsWith("https://")
            ) binding.searchBtn.performClick()

        }


        binding.closeBtn.setOnClickListener(this)
        binding.messageBtn.setOnClickListener(this)
        adapter.onClick = { collection, item, _ ->


                addBrowserHistory(binding.linkText.text.toString(), downloadViewModel) {
                    binding.linkText.setText(it)
                }
                binding.linkText.setText(item.link ?: "")
            if(binding.linkText.text.isNotEmpty()) binding.searchBtn.isClickable = true
        }

        val serviceIntent =
            Intent(requireActivity(), DownloadService::class.java)
        // Binding from the activity with BIND_AUTO_CREATE starts the download service if it is not
        // running; the result comes back through the ViewModel's connection.
        requireActivity().bindService(
            serviceIntent,
            downloadViewModel.serviceConnection,
            Context.BIND_AUTO_CREATE
        )



        try {
            uris = arguments?.getParcelableArrayList("uris")


            // Only the first shared URI is searched; the others are not used here.
            if (!uris.isNullOrEmpty()) {
                binding.linkText.setText(uris[0].toString())
                downloadViewModel.search(uris[0].toString())
                if (uris[0] == uris.last()) arrayListOf<Uri>()
            }

        } catch (e: Exception) {
        }

    }


    /**
     * Shared links are a queue in Hawk: the first is taken and removed from storage before the
     * search click, so the "next" button moves to the following link each time.
     */
    private fun handleTextProcess(withSearchBtn: Boolean) {
        val links =
            Hawk.get<ArrayList<String>>("android.intent.extra.TEXT" ?: "", arrayListOf())
        Log.d("links", links.joinToString(" :: "))
        if (links.isNotEmpty()) {
            // The next-link button shows only while more than one link is waiting, since the
            // current one is taken by this call.
            if (links.size > 1) {

                binding.pastNextLink.isVisible = true
            } else {
                binding.pastNextLink.isVisible = false
            }

            val link = links.first()
            binding.linkText.setText(link)
            val links2 =
                Hawk.get<ArrayList<String>>("android.intent.extra.TEXT" ?: "", arrayListOf())
            // Only the first matching entry is removed, so a link stored twice comes back once
            // more.
            links2.remove(link)
            Hawk.put("android.intent.extra.TEXT", links2)
            if (withSearchBtn) binding.searchBtn.performClick()
            val links3 =
                Hawk.get<ArrayList<String>>("android.intent.extra.TEXT" ?: "", arrayListOf())
            Log.d("links2", links3.joinToString(" :: "))
        } else {
            binding.pastNextLink.isVisible = false
            binding.linkText.setText("")
        }

    }

    private fun openAllFilesAccessSetting() {
        // Falls back to the general all-files access screen when the per-app screen cannot be
        // opened.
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

    private fun hideOptions() {
        with(binding) {
            titleContainer.hide()
            closeBtn.hide()
            optionsRecyclerview.hide()
            messageContainer.hide()
            // Clearing the shared message value hides the message for observers of this ViewModel
            // as well.
            downloadViewModel._message.value = null
        }
    }

    override fun onClick(p0: View) {

        when (p0.id) {
            R.id.message_btn -> {
                messageUrl?.let { messageUrl ->
                    val openLinkIntent = Intent(
                        Intent.ACTION_VIEW,
                        messageUrl.toUri()
                    )
                    try {
                        startActivity(openLinkIntent)
                    } catch (exp: Exception) {
                        VisualUtil.showAlerter(
                            textId = getString(R.string.unexpected_error),
                            textColor = R.color.red,
                            context = this,
                            icon = R.drawable.error
                        )

                    }
                }

            }

            R.id.close_btn -> {
                // Closing the message turns it off for the whole app process, so later views do
                // not request it again.
                App.mustShowMessage = false
                hideOptions()

            }
        }
        // Each click adds one more observer; every non-null html exception then adds one to the
        // search tab badge once per observer that has been added.
        try {
            downloadViewModel.htmlException.observe(viewLifecycleOwner) {
                if (it != null) {
                    (requireActivity() as MainActivity).getBottomNavigationView().run {
                        findViewById<BadgedTabView>(R.id.search)?.badge?.apply {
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
