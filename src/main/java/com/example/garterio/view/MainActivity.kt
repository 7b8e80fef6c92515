package com.example.garterio.view

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.example.alluhaybi.view.settings.SettingsFragment
import com.example.garterio.ads.GoogleMobileAdsConsentManager
import com.example.garterio.view.folders.FoldersFragment
import com.google.android.gms.ads.MobileAds
import com.google.android.material.bottomnavigation.BottomNavigationView
import gyoom.hammel.R

/**
 * Hosts the main screens behind the bottom navigation; it opens on the Folders tab.
 */
class MainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val navigation = findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        navigation.setOnNavigationItemSelectedListener { item ->
            val fragment = screenFor(item.itemId) ?: return@setOnNavigationItemSelectedListener false
            showScreen(fragment)
            true
        }
        if (savedInstanceState == null) navigation.selectedItemId = R.id.folders
        gatherConsent()
    }

    /** The screen of a tab; tabs whose screens are not in the build yet open nothing. */
    private fun screenFor(itemId: Int): Fragment? = when (itemId) {
        R.id.folders -> FoldersFragment()
        R.id.settings -> SettingsFragment()
        else -> null
    }

    private fun showScreen(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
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
