/*
 * Describes a download read by Gson through the SerializedName keys, with defaults for any missing
 * fields. It is Serializable, and a helper derives a title usable in names.
 */
package com.example.garterio.networking.modelss

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DownloadInfoModel(
    @SerializedName("links")
    var links: List<Link> = arrayListOf(),
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("site")
    var site: String = "",
    @SerializedName("username")
    var username: String = "",
    @SerializedName("source")
    var source: Int = 0,
    @SerializedName("url")
    var url: String = ""
) : Serializable {
    /**
     * Turns colons and spaces into underscores and gives "" when title is null, so "My clip: 1"
     * becomes "My_clip__1".
     */
    fun getTitleWithoutWhiteSpaces(): String {
        return title
            ?.run {
                this@run.replace("$", "$")
                    .replace(":", "_")
                    .replace(" ", "_")
            } ?: ""
    }
}
