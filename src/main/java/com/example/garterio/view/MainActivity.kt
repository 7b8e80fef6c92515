package com.example.garterio.view

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.example.alluhaybi.view.settings.SettingsFragment
import com.example.garterio.ads.GoogleMobileAdsConsentManager
import com.example.garterio.view.downloads.DownloadsFragment
import com.example.garterio.view.folders.FoldersFragment
import com.example.garterio.view.seach.SearchFragment
import com.google.android.gms.ads.MobileAds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.orhanobut.hawk.Hawk
import gyoom.hammel.R

/**
 * Hosts the main screens behind the bottom navigation; it opens on the Folders tab.
 */
class MainActivity : BaseActivity() {

    companion object {
        /** Set by a screen that wrote a file (the PDF export) so the file list is read again. */
        @JvmField
        var refreshFiles = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val navigation = getBottomNavigationView()
        navigation.setOnNavigationItemSelectedListener { item ->
            val fragment = screenFor(item.itemId) ?: return@setOnNavigationItemSelectedListener false
            showScreen(fragment)
            true
        }
        if (savedInstanceState == null) navigation.selectedItemId = R.id.folders
        gatherConsent()
        if (savedInstanceState == null) handleSharedText(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleSharedText(intent)
    }

    fun getBottomNavigationView(): BottomNavigationView = findViewById(R.id.bottom_navigation)!!

    /** The screen of a tab; tabs whose screens are not in the build yet open nothing. */
    private fun screenFor(itemId: Int): Fragment? = when (itemId) {
        R.id.folders -> FoldersFragment()
        R.id.search -> SearchFragment()
        R.id.downloads -> DownloadsFragment()
        R.id.settings -> SettingsFragment()
        else -> null
    }

    private fun showScreen(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
    }

    /**
     * A link shared to the app joins the queue of shared links that the search tab takes one by
     * one, and the search tab is opened.
     */
    private fun handleSharedText(intent: Intent?) {
        val text = intent?.takeIf { it.action == Intent.ACTION_SEND }?.getStringExtra(Intent.EXTRA_TEXT) ?: return
        val links = Hawk.get("android.intent.extra.TEXT", arrayListOf<String>())
        links.add(text)
        Hawk.put("android.intent.extra.TEXT", links)
        getBottomNavigationView().selectedItemId = R.id.search
        ViewModelProvider(this)[MainViewModel::class.java].sharedLink.postValue(true)
    }

    /** Ads may load once consent allows them; the ads privacy row shows when a form is required. */
    private fun gatherConsent() {
        val viewModel = ViewModelProvider(this)[MainViewModel::class.java]
        val consentManager = GoogleMobileAdsConsentManager.getInstance(applicationContext)
        consentManager.gatherConsent(this) { formError ->
            if (formError != null) {
                Log.w("consent", formError.message)
            }
            if (consentManager.canRequestAds()) {
                MobileAds.initialize(applicationContext)
                viewModel.canLoadAds.postValue(true)
            }
            viewModel.isUmpAvailable.postValue(consentManager.isPrivacyOptionsRequired)
        }
    }
}
