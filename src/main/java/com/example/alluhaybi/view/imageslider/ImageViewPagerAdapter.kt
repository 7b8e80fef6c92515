package com.example.alluhaybi.view.imageslider

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garterio.hammel.databinding.ImageSliderItemBinding
import gyoom.hammel.R
import java.io.File

/**
 * One page for each image path of the slider.
 */
class ImageViewPagerAdapter(val images: List<String>) :
    RecyclerView.Adapter<ImageViewPagerAdapter.ViewPagerViewHolder>() {

    class ViewPagerViewHolder(val binding: ImageSliderItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewPagerViewHolder =
        ViewPagerViewHolder(ImageSliderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewPagerViewHolder, position: Int) {
        Glide.with(holder.binding.root.context)
            .load(File(images[position]))
            .error(R.drawable.ic_alert)
            .into(holder.binding.image)
    }

    override fun getItemCount(): Int = images.size
}
