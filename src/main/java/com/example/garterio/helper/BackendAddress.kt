package com.example.garterio.helper

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor

/**
 * The app's backend addresses stay as written; the setting `hammel.backend` (a system property,
 * for example http://127.0.0.1:8080) points them at a backend on this machine instead.
 */
object BackendAddress {
    private val hosts = setOf("backend.example", "api.example", "check.app-backend.example",
        // The image host, background removal (premium and free), sound separation and sticker host.
        "api.imgur.com", "api.remove.bg", "removebg.appvendor.example", "spleeter.appvendor.example", "stickerhost.example")

    /** The url, moved to the local backend when the setting is given and the url is a backend's. */
    @JvmStatic
    fun local(url: String): String {
        val base = System.getProperty("hammel.backend")?.takeIf { it.isNotEmpty() } ?: return url
        val parsed = url.toHttpUrl()
        if (parsed.host !in hosts) return url
        val target = base.toHttpUrl()
        return parsed.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build().toString()
    }

    /** Sends the app's backend requests to the address local() gives. */
    @JvmField
    val interceptor = Interceptor { chain ->
        val request = chain.request()
        val url = local(request.url.toString())
        chain.proceed(if (url == request.url.toString()) request else request.newBuilder().url(url).build())
    }
}
