package com.example.alluhaybi.view.imageslider

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.example.garterio.view.BaseActivity
import gyoom.hammel.R

/**
 * Shows a folder's images ("images") one page each, starting at the clicked one ("slider_index");
 * swiping moves between them.
 */
class ImageSliderActivity : BaseActivity() {

    lateinit var viewPager: ViewPager2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_slider)
        val images = intent.getStringArrayListExtra("images") ?: ArrayList()
        viewPager = findViewById(R.id.view_pager)!!
        viewPager.adapter = ImageViewPagerAdapter(images)
        viewPager.setCurrentItem(intent.getIntExtra("slider_index", 0), false)
    }
}
