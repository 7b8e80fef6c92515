package com.example.garterio.view.imageslider

import androidx.recyclerview.widget.RecyclerView
import com.garterio.hammel.databinding.ImageSliderItemBinding

/**
 * The image slider's pages; SearchAdapter (built with an image list) binds them.
 */
class ImageViewPagerAdapter {

    /**
     * Only the holder lives here; SearchAdapter creates and binds it.
     */
    class ViewPagerViewHolder(val binding: ImageSliderItemBinding) : RecyclerView.ViewHolder(binding.root)
}
