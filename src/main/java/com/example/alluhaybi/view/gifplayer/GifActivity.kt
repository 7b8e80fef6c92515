package com.example.alluhaybi.view.gifplayer

import android.os.Bundle
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.example.garterio.view.BaseActivity
import gyoom.hammel.R
import java.io.File

/**
 * Plays the GIF named by "filepath", looping.
 */
class GifActivity : BaseActivity() {

    lateinit var gifView: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gif)
        gifView = findViewById(R.id.gif_view)!!
        val path = intent.getStringExtra("filepath") ?: return
        Glide.with(this).asGif().load(File(path)).error(R.drawable.ic_alert).into(gifView)
    }
}
