package com.example.garterio.helper

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Attaches the adapter with a vertical list layout. */
fun RecyclerView.initVerticalRecycler(adapter: RecyclerView.Adapter<*>) {
    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    this.adapter = adapter
}

/** Attaches the adapter with a grid layout of the given span count. */
fun RecyclerView.initGridRecycler(adapter: RecyclerView.Adapter<*>, spanCount: Int) {
    layoutManager = GridLayoutManager(context, spanCount)
    this.adapter = adapter
}

/** Attaches the adapter with a horizontal list layout. */
fun RecyclerView.initHorizontalRecycler(adapter: RecyclerView.Adapter<*>) {
    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    this.adapter = adapter
}
