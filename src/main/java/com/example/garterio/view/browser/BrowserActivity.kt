package com.example.garterio.view.browser

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.garterio.helper.FileUtil
import com.example.garterio.shared.viewmodels.DownloadFeatureViewModel
import com.example.garterio.view.BaseActivity
import com.example.garterio.view.browser.adapter.TapsAdapter
import com.example.garterio.view.browser.model.TapView
import com.example.garterio.view.downloads.DownloadService
import com.example.garterio.view.seach.jscore.JSHawk
import com.example.garterio.view.seach.jscore.JSOutput
import com.example.garterio.view.seach.jscore.JsCode
import com.example.garterio.view.seach.jscore.JsHawkHelper
import com.garterio.hammel.databinding.ActivityBrowserBinding
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.launch
import org.liquidplayer.javascript.JSContext

/**
 * The in-app browser: a WebView under a URL bar, the user's taps, and a bottom bar that hides on
 * scroll; "download this page" sends the page link to the search.
 */
class BrowserActivity : BaseActivity() {

    val TAG = "BrowserActivity"

    lateinit var binding: ActivityBrowserBinding
    lateinit var viewModel: DownloadFeatureViewModel

    var lastPageLink = ""
    var isAnimating = false
    var isLayoutVisible = true
    var uploadMessage: ValueCallback<Array<Uri>>? = null
    val REQUEST_SELECT_FILE = 100
    val REQUEST_APP_SETTINGS = 168

    val perms = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    val requestMultiplePermissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {

        }
    lateinit var dialog: Dialog

    lateinit var context: JSContext
    lateinit var jsOutput: JSOutput
    lateinit var jsHawkHelper: JsHawkHelper
    lateinit var jsCode: JsCode
    val jsHawk = JSHawk()
    val evaluateScriptHandler = Handler(Looper.getMainLooper())
    /**
     * This runnable is posted on evaluateScriptHandler. onDestroy removes any pending post of it.
     */
    val runnable = BrowserRunnable(this, 0)

    var tapsAdapter: TapsAdapter? = null
    var downloadService: DownloadService? = null
    var defaultBrowser = "google"

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[DownloadFeatureViewModel::class.java]
        // Falls back to "google" when no browser has been chosen.
        defaultBrowser = Hawk.get("default_browser", "google")

        // binding.customSwitch is the page WebView.
        val webView = binding.customSwitch
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // A plain WebViewClient keeps link loads inside this WebView instead of handing them to
        // another browser app.
        webView.webViewClient = WebViewClient()
        // uploadMessage, the file chooser callback, is answered in onActivityResult under
        // REQUEST_SELECT_FILE.
        webView.webChromeClient = BrowserWebChromeClient(this)
        // Page scripts see this object as window.Browser. Any page loaded in this WebView can call
        // its @JavascriptInterface methods.
        webView.addJavascriptInterface(BrowserJsInterface(this), "Browser")
        webView.setOnScrollChangeListener(BrowserScrollChangeListener(this))

        binding.password.setOnEditorActionListener(BrowserEditorActionListener(this))
        binding.password.onFocusChangeListener = BrowserFocusChangeListener(this)
        // A pull on binding.cardView runs the same action as click id 7.
        binding.cardView.setOnRefreshListener { BrowserClickListener(this, 7).onClick(binding.cardView) }

        // The number picks the BrowserClickListener branch for each view. Ids 3 and 7 are also run
        // directly, below and on refresh.
        binding.cancelexport.setOnClickListener(BrowserClickListener(this, 0))
        binding.export.setOnClickListener(BrowserClickListener(this, 1))
        binding.passtext.setOnClickListener(BrowserClickListener(this, 2))
        binding.settingstext.setOnClickListener(BrowserClickListener(this, 3))
        binding.imageView.setOnClickListener(BrowserClickListener(this, 4))
        binding.pages.setOnClickListener(BrowserClickListener(this, 5))
        binding.settingslayout.setOnClickListener(BrowserClickListener(this, 6))
        binding.passwordlayout.setOnClickListener(BrowserClickListener(this, 8))

        tapsAdapter = TapsAdapter().apply {
            onClick = TapsAdapterCallback(this@BrowserActivity, 0)
            onLongClick = TapsAdapterCallback(this@BrowserActivity, 1)
            // The saved taps come back from Hawk. The list is empty on first run.
            taps = Hawk.get("taps", ArrayList<TapView>())
        }
        binding.compressSwitch.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.compressSwitch.adapter = tapsAdapter
        // Every add or edit is saved at once, so the Hawk list always matches the adapter.
        viewModel.addedTap.observe(this) { tapsAdapter?.addTap(it); saveTaps() }
        viewModel.editedTap.observe(this) { tapsAdapter?.editTap(it.second, it.first); saveTaps() }

        viewModel.search.observe(this, BrowserCallback(this, 3))
        viewModel.searchResponse.observe(this, BrowserCallback(this, 4))
        viewModel.mBinder.observe(this, BrowserCallback(this, 5))
        // BIND_AUTO_CREATE creates DownloadService if it is not running. onDestroy unbinds the
        // same serviceConnection object.
        bindService(Intent(this, DownloadService::class.java), viewModel.serviceConnection, BIND_AUTO_CREATE)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // Back is handled by BrowserCallback branch 0, which receives this callback.
            override fun handleOnBackPressed() = BrowserCallback<OnBackPressedCallback>(this@BrowserActivity, 0).invoke(this)
        })

        // Runs the settingstext action once at start, as if it were tapped.
        BrowserClickListener(this, 3).onClick(binding.settingstext)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SELECT_FILE) {
            val clip = data?.clipData
            // Several picks come in clipData and a single pick in data. A cancelled or empty
            // result gives null, which tells the WebView that the chooser closed with no file.
            val picked = when {
                resultCode != RESULT_OK || data == null -> null
                clip != null -> Array(clip.itemCount) { clip.getItemAt(it).uri }
                else -> data.data?.let { arrayOf(it) }
            }
            uploadMessage?.onReceiveValue(picked)
            // Cleared after answering, because the callback is answered once and a later chooser
            // brings a new one.
            uploadMessage = null
        } else if (requestCode == REQUEST_APP_SETTINGS) {
            // dialog must be assigned by now. Reading a lateinit before it is set throws.
            dialog.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending script run before the activity is gone.
        evaluateScriptHandler.removeCallbacks(runnable)
        unbindService(viewModel.serviceConnection)
    }

    /** The taps are kept in Hawk as they are added, renamed and deleted; onCreate sets them back. */
    fun saveTaps() {
        Hawk.put("taps", tapsAdapter?.taps)
    }

    fun showAlerter(text: String, color: Int, icon: Int) = FileUtil.showAlerter(this, text, color, icon)

    /**
     * Pull to refresh stops spinning, and works only while the bar holds a page link.
     */
    fun handleSwipeRefreshState(link: String) {
        binding.cardView.isRefreshing = false
        // An empty link disables pull to refresh.
        binding.cardView.isEnabled = link.isNotEmpty()
    }

    fun showKeyboard() {
        // The wait runs in lifecycleScope, so it is dropped if the activity is destroyed first.
        lifecycleScope.launch { showKeyboardAfterDelay() }
    }
}
