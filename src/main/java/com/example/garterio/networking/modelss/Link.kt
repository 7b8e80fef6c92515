/*
 * Holds one link entry that Gson reads from the JSON keys named in its annotations, using the
 * defaults for any absent key, and gives underscored forms of its name and quality.
 */
package com.example.garterio.networking.modelss

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Link(
    @SerializedName("commands")
    var commands: List<String> = listOf(),
    @SerializedName("type")
    var type: String = "",
    @SerializedName("extension")
    var extension: String = "",
    @SerializedName("hide")
    var hide: Boolean = false,
    @SerializedName("tag")
    var tag: Int = 0,
    @SerializedName("size")
    var size: String = "",
    @SerializedName("ffmpeg")
    var ffmpeg: Boolean = false,
    @SerializedName("quality")
    var quality: String ?= null,
    @SerializedName("thumbnail")
    var thumbnail: String = "",
    @SerializedName("urls")
    var urls: List<Url> ?= listOf(),
    @SerializedName("name")
    var name: String?= null
) : Serializable {
    /**
     * Each space becomes an underscore, so "My Clip" gives "My_Clip"; a null name gives an empty
     * string.
     */
    val nameWithoutWhiteSpaces
        get() = name?.replace(" ", "_") ?: ""

    /**
     * Same rule for quality: "High Quality" gives "High_Quality".
     */
    val qualityWithoutWhiteSpaces
        get() = quality?.replace(" ", "_") ?: ""
}
