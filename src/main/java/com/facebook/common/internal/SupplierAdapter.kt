/*
 * Supplies one of three values through get(), chosen by the classId fixed at construction: the
 * wrapped object itself, a cache directory taken from a DiskCacheConfig, or memory cache
 * parameters based on an ActivityManager. instance must match the type the chosen branch casts to,
 * or get() throws ClassCastException.
 */
package com.facebook.common.internal

import android.app.ActivityManager

import androidx.media3.ui.PlayerNotificationManager

import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.imagepipeline.cache.MemoryCacheParams
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.internal.cast.zzbn

// classId selects which value get() supplies.
class SupplierAdapter(@JvmField val instance: Any?, @JvmField val classId: Int) : PlayerNotificationManager.MediaDescriptionAdapter, Supplier<Any?>, SessionManagerListener<Session?> {

    constructor(castComponent: zzbn) : this(castComponent, 2)

    override fun get(): Any? = when (classId) {
        0 -> instance
        // Uses the application context's cache directory.
        1 -> (instance as DiskCacheConfig).mContext.applicationContext.cacheDir
        else -> {
            val am = instance as ActivityManager
            // memoryClass is in megabytes and is scaled to bytes, e.g. 48 gives 50331648, which
            // falls in the middle band; all three bands yield a default MemoryCacheParams.
            val maxMemory = Math.min(am.memoryClass * 1048576, Integer.MAX_VALUE)
            when {
                maxMemory < 33554432 -> MemoryCacheParams()
                maxMemory < 67108864 -> MemoryCacheParams()
                else -> MemoryCacheParams()
            }
        }
    }
}
