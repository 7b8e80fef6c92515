package com.example.garterio.view

import android.os.Bundle
import gyoom.hammel.R

/**
 * Hosts the main screens behind the bottom navigation.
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
    }
}
