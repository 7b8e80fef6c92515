/*
 * Turns either the download links of a DownloadInfoModel or a list of image URLs into RecyclerView
 * rows, and the constructor used decides which. Every override branches on classId. With 0, it
 * inflates options_row rows showing a round thumbnail, the name, the quality or "Audio", and the
 * size. With any other value, it inflates image_slider_item pages loaded through Glide. The
 * untyped onClick field serves both modes and is cast when clicked, so callers must give it the
 * matching shape.
 */
package com.example.garterio.view.seach

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.CircleCropTransformation
import com.garterio.hammel.databinding.ImageSliderItemBinding
import com.garterio.hammel.databinding.OptionsRowBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.example.garterio.networking.modelss.DownloadInfoModel
import com.example.garterio.networking.modelss.Link
import com.example.garterio.view.imageslider.ImageViewPagerAdapter.ViewPagerViewHolder
import gyoom.hammel.R
import kotlin.jvm.functions.Function3

/**
 * Serves two lists: download links of a [DownloadInfoModel] (classId 0)
 * and image URLs for the image slider (classId 1).
 */
class SearchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fixed by the constructor; 0 means link rows, and any other value means image pages.
     */
    private val classId: Int
    /**
     * Holds a DownloadInfoModel when classId is 0 and a List<String> otherwise; each use casts it
     * to that shape.
     */
    var data: Any
    var onClick: Function<*>? = null

    constructor() {
        this.classId = 0
        this.data = DownloadInfoModel()
    }

    constructor(imageUrlList: List<String>) {
        this.classId = 1
        this.data = imageUrlList
    }

    override fun getItemCount(): Int {
        when (this.classId) {
            // For example, a model with three links gives three rows.
            0 -> return (data as DownloadInfoModel).links.size
            else -> return (data as List<*>).size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (this.classId) {
            0 -> {
                // Holders come from onCreateViewHolder under the same classId, so this cast
                // matches.
                holder as ViewHolder
                val modelviewlinks = (data as DownloadInfoModel).links[position]
                holder.binding.thumbnail.load(modelviewlinks.thumbnail) {
                    transformations(CircleCropTransformation())
                }
                holder.binding.name.text = modelviewlinks.name ?: ""
                // Video rows show their quality, or an empty string when it is null.
                if (modelviewlinks.type == "video") {
                    holder.binding.resolution.text = modelviewlinks.quality ?: ""
                } else if (modelviewlinks.type == "audio") {
                    holder.binding.resolution.text = "Audio"
                }

                holder.binding.size.text = modelviewlinks.size
                val bloounBinding = holder.binding
                val cardView = bloounBinding.root
                // Each bind creates a listener that holds this position's link, so a click reports
                // the link this row was bound to.
                cardView.setOnClickListener(ClickListener(this, modelviewlinks))
            }
            else -> {
                // Created as ViewPagerViewHolder by the else branch of onCreateViewHolder.
                holder as ViewPagerViewHolder
                var news = data as List<String>
                val s = news[position]
                // On a failed load, ic_alert is shown in place of the image.
                Glide.with(holder.binding.root.context)
                    .load(s)
                    .error(R.drawable.ic_alert)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.binding.image)

                // In this mode onClick is expected to take no arguments.
                holder.binding.image.setOnClickListener {
                    (onClick as Function0<*>?)?.invoke()
                }
            }
        }
    }

    class ClickListener(private val adapter: SearchAdapter, private val link: Link) :
        View.OnClickListener {

        /**
         * Reads adapter.onClick at click time, so a callback assigned after binding still runs,
         * and a null one does nothing.
         */
        override fun onClick(v: View) {
            (adapter.onClick as Function3<DownloadInfoModel, String?, Link, *>?)
                ?.invoke(adapter.data as DownloadInfoModel, link.thumbnail, link)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (this.classId) {
            0 -> {
                // Inflates with parent but without attaching, so RecyclerView can add the view
                // itself.
                val binding = OptionsRowBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.options_row, parent, false)
                )
                return ViewHolder(binding)
            }
            else -> {
                val binding = ImageSliderItemBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.image_slider_item, parent, false)
                )
                return ViewPagerViewHolder(binding)
            }
        }
    }

    class ViewHolder(val binding: OptionsRowBinding) :
        RecyclerView.ViewHolder(binding.root)

}
