package com.example.garterio.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.example.garterio.view.downloads.DownloadsFragment
import com.example.garterio.view.seach.SearchFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.orhanobut.hawk.Hawk
import gyoom.hammel.R

/**
 * Hosts the main screens behind the bottom navigation.
 */
class MainActivity : BaseActivity() {

    private val mainViewModel: MainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        getBottomNavigationView().setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.search -> show(SearchFragment())
                R.id.downloads -> show(DownloadsFragment())
                else -> false
            }
        }
        handleSharedText(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleSharedText(intent)
    }

    fun getBottomNavigationView(): BottomNavigationView = findViewById(R.id.bottom_navigation)!!

    private fun show(fragment: Fragment): Boolean {
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
        return true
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
        mainViewModel.sharedLink.postValue(true)
    }
}
