/*
 * Gathers three roles in one object: a DataStore migration runner, a Fresco cache-event listener
 * that also supplies memory cache parameters, and a Glide BitmapPool. runMigrations applies every
 * migration whose shouldMigrate accepts the current data within a single updateData call and
 * queues each one's clean-up. The queued clean-ups run only after that call returns. The pool
 * never keeps bitmaps, and the cache-event callbacks do nothing.
 */
package com.facebook.common.internal

import android.graphics.Bitmap

import androidx.datastore.core.DataMigration
import androidx.datastore.core.InitializerApi

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.facebook.cache.common.CacheEvent
import com.facebook.cache.common.CacheEventListener
import com.facebook.imagepipeline.cache.MemoryCacheParams

open class SharedBitmapSupplier : CacheEventListener, BitmapPool, Supplier<Any?> {
    companion object {
        @JvmField
        var sInstance: SharedBitmapSupplier? = null
    }

    /**
     * Applies [migrations] through [api], then runs every registered clean-up.
     * The first clean-up failure is rethrown with later ones attached as suppressed.
     */
    suspend fun <T> runMigrations(
        migrations: List<DataMigration<T>>,
        api: InitializerApi<T>
    ) {
        // Filled from inside the update lambda, so it holds clean-ups only for migrations that
        // actually ran, in migration order.
        val cleanUps = ArrayList<suspend () -> Unit>()

        // Migrations chain through fold, so each one sees the data the previous one left. For
        // example, if A is skipped and B applies, B migrates the starting data. If updateData or
        // any migrate call throws, the clean-up loop is never reached.
        api.updateData { startingData ->
            migrations.fold(startingData) { data, migration ->
                if (migration.shouldMigrate(data)) {
                    cleanUps.add { migration.cleanUp() }
                    migration.migrate(data)
                } else {
                    data
                }
            }
        }

        var cleanUpFailure: Throwable? = null

        // Every queued clean-up runs even after an earlier one fails.
        cleanUps.forEach { cleanUp ->
            try {
                cleanUp()
            } catch (exception: Throwable) {
                val failure = cleanUpFailure
                if (failure == null) {
                    cleanUpFailure = exception
                } else {
                    failure.addSuppressed(exception)
                }
            }
        }

        cleanUpFailure?.let { throw it }
    }

    override fun get(): MemoryCacheParams? {
        // Capping at Int.MAX_VALUE before toInt stops a large heap from wrapping to a negative
        // Int.
        val maxMemory = minOf(Runtime.getRuntime().maxMemory(), 2147483647L).toInt()

        // e.g. a 24,000,000-byte heap falls in the middle band, giving maxSize 2097152 and
        // maxCacheSize 262144.
        val maxSize = when {
            maxMemory < 16777216 -> 1048576
            maxMemory < 33554432 -> 2097152
            else -> 4194304
        }

        val maxCacheSize = maxSize / 8

        // Bound by size alone: no entry limit, an eviction queue as large as the cache, and one
        // entry at most an eighth of it.
        return MemoryCacheParams(maxSize, Int.MAX_VALUE, maxSize, Int.MAX_VALUE, maxCacheSize)
    }

    /**
     * Bitmaps are recycled rather than kept, so get and getDirty always allocate new ones and
     * getMaxSize reports 0.
     */
    override fun put(toPool: Bitmap) {
        toPool.recycle()
    }

    override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width, height, config)

    override fun getDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width, height, config)

    override fun clearMemory() {}

    override fun trimMemory(level: Int) {}

    override fun getMaxSize(): Long = 0L

    override fun setSizeMultiplier(sizeMultiplier: Float) {}

    override fun onHit(cacheEvent: CacheEvent) {}

    override fun onMiss(cacheEvent: CacheEvent) {}

    override fun onWriteAttempt(cacheEvent: CacheEvent) {}

    override fun onWriteSuccess(cacheEvent: CacheEvent) {}

    override fun onReadException(cacheEvent: CacheEvent) {}

    override fun onWriteException(cacheEvent: CacheEvent) {}

    override fun onEviction(cacheEvent: CacheEvent) {}

    override fun onCleared() {}

    /**
     * Attempt 7 yields 6; every other attempt number, including zero or negatives, yields 3.
     */
    fun getMinimumLoadableRetryCount(attemptNumber: Int) = if (attemptNumber == 7) 6 else 3
}
