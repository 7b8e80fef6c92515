package com.example.garterio.view

import android.os.Bundle
import gyoom.hammel.R

/**
 * Hosts the main screens behind the bottom navigation.
 */
class MainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
