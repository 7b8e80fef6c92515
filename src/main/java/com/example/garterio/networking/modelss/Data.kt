/*
 * Holds a single link string, and @Keep stops shrinking from removing or renaming the class.
 */
package com.example.garterio.networking.modelss

import androidx.annotation.Keep

@Keep
data class Data (
    var link: String

    )
