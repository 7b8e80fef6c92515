package com.example.garterio.view.imageeditor.adapter

import androidx.recyclerview.widget.RecyclerView
import com.garterio.hammel.databinding.EffectItemBinding

/** The filter row holder EmojiAdapter makes for classId 1. */
object EffectsAdapter {
    /**
     * Holds the whole generated binding, so the binder reaches every view of the filter row.
     */
    class ViewHolder(val binding: EffectItemBinding) : RecyclerView.ViewHolder(binding.root)
}
