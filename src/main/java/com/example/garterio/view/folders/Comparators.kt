package com.example.garterio.view.folders

import com.example.garterio.networking.modelss.HammelFile

/** The orders of the `sort_by` setting: by name (A to Z), by size (largest first), by date (newest first). */
object Comparators {
    /**
     * Case is ignored, so "a", "B", "c" sort in that order.
     */
    val SORT_BY_NAME: Comparator<HammelFile> = compareBy(String.CASE_INSENSITIVE_ORDER) { it.name }
    val SORT_BY_SIZE: Comparator<HammelFile> = compareByDescending { it.size }
    /**
     * A file without a date sorts as 0, so it comes after every dated file.
     */
    val SORT_BY_DATE: Comparator<HammelFile> = compareByDescending { it.date ?: 0L }
}
