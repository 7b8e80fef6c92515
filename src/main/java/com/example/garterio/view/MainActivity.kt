package com.example.garterio.view

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import com.example.garterio.ads.GoogleMobileAdsConsentManager
import com.example.alluhaybi.view.settings.SettingsFragment
import com.google.android.gms.ads.MobileAds
import com.google.android.material.bottomnavigation.BottomNavigationView
import gyoom.hammel.R

/**
 * Hosts the main screens behind the bottom navigation.
 */
class MainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.setOnNavigationItemSelectedListener { item ->
            val fragment = when (item.itemId) {
                R.id.settings -> SettingsFragment()
                else -> null
            }
            if (fragment != null) {
                supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
            }
            fragment != null
        }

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
