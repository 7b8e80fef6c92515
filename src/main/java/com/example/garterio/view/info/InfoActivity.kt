package com.example.garterio.view.info

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.example.garterio.view.BaseActivity
import gyoom.hammel.R

/**
 * About the app: its name and version.
 */
class InfoActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_info)
        // Reads this app's own package info; a null versionName leaves the field empty.
        findViewById<TextView>(R.id.infoVersion)!!.text = packageManager.getPackageInfo(packageName, 0).versionName
        findViewById<View>(R.id.infoBack)!!.setOnClickListener { finish() }
    }
}
