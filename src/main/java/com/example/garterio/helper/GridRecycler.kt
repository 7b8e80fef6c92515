package com.example.garterio.helper

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows the adapter's rows as a grid of spansCount columns.
 */
fun RecyclerView.initGridRecycler(adapter: RecyclerView.Adapter<*>, spansCount: Int) {
    layoutManager = GridLayoutManager(context, spansCount)
    this.adapter = adapter
}
