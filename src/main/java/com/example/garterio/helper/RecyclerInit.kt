package com.example.garterio.helper

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Sets a grid of spansCount columns and the adapter. */
fun RecyclerView.initGridRecycler(adapter: RecyclerView.Adapter<*>, spansCount: Int) {
    layoutManager = GridLayoutManager(context, spansCount)
    this.adapter = adapter
}

/** Sets a horizontal row and the adapter. */
fun RecyclerView.initHorizontalRecycler(adapter: RecyclerView.Adapter<*>) {
    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    this.adapter = adapter
}
