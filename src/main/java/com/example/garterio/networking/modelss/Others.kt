/*
 * Holds feature flags, frequency counts and endpoint strings parsed by Gson from one JSON object;
 * each @SerializedName gives the exact, case-sensitive JSON key, such as "MainAdsFreq" for
 * mainAdsFreq.
 */
package com.example.garterio.networking.modelss

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, which lets keys
 * missing from the JSON keep these values: snapchat stays true, while the rest fall to false, 0 or
 * an empty string. Only snapchat is val; all the others are var and can be changed after parsing.
 */
data class Others(
    @SerializedName("snapchat")
    val snapchat: Boolean = true,

    @SerializedName("browserFav")
    var browserFav: Boolean = false,

    @SerializedName("TwitterButton")
    var twitterButton: Boolean = false,

    @SerializedName("InstagramButton")
    var instagramButton: Boolean = false,

    @SerializedName("trial")
    var trial: Boolean = false,

    @SerializedName("LaunchAd")
    var launchAd: Boolean = false,

    @SerializedName("doubleAds")
    var doubleAds: Boolean = false,

    @SerializedName("MainAdsFreq")
    var mainAdsFreq: Int = 0,

    @SerializedName("doubleAdsFreq")
    var doubleAdsFreq: Int = 0,

    @SerializedName("BrowserAdsFreq")
    var browserAdsFreq: Int = 0,

    @SerializedName("FilesAdsFreq")
    var filesAdsFreq: Int = 0,

    @SerializedName("FilesAdsStart")
    var filesAdsStart: Int = 0,

    @SerializedName("compressBool")
    var compressBool: Boolean = false,

    @SerializedName("compressAPI")
    var compressAPI: String = "",

    @SerializedName("uploadBool")
    var uploadBool: Boolean = false,

    @SerializedName("uploadFixBool")
    var uploadFixBool: Boolean = false,

    @SerializedName("uploadAPI")
    var uploadAPI: String = "",

    @SerializedName("dateUnixAds")
    var dateUnixAds: Int = 0,
)
