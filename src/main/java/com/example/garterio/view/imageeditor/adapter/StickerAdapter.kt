package com.example.garterio.view.imageeditor.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import gyoom.hammel.R

/** The sticker cell holder EmojiAdapter makes for classIds other than 0 and 1. */
object StickerAdapter {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * A layout without imgSticker throws when the holder is created, not when it is bound.
         */
        val stickerImage: ImageView = view.findViewById(R.id.imgSticker)!!
    }
}
