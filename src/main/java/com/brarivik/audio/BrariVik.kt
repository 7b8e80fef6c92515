/*
 * Holds several unrelated library callbacks in one class, and most of what they do is steered by
 * its one field, noOfFrames. That field picks a subtitle parser by MIME type, decides which value
 * zza() returns, and can switch subtitle support off entirely. supportsFormat and create share the
 * same eight MIME types, so a caller that checks supportsFormat first never reaches create's
 * unsupported-type exception, and a noOfFrames of 0 turns both off. The companion holds a lazily
 * created shared instance, plus helpers that rebuild a SavedStateHandle from bundles, resolve and
 * cache a navigator's annotated name, and make a SavedStateRegistryController. The remaining
 * overrides and helpers return fixed values or do nothing, except getNetworkType, which queries
 * the system TelephonyManager.
 */
package com.brarivik.audio

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.media.AudioManager
import android.os.Bundle
import android.os.Parcelable
import android.telephony.TelephonyManager
import android.text.Spannable

import androidx.fragment.app.`Fragment$7`
import androidx.lifecycle.SavedStateHandle
import androidx.media3.common.Format
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.text.SubtitleParser
import androidx.media3.extractor.text.dvb.DvbParser
import androidx.media3.extractor.text.pgs.PgsParser
import androidx.media3.extractor.text.ssa.SsaParser
import androidx.media3.extractor.text.subrip.SubripParser
import androidx.media3.extractor.text.ttml.TtmlParser
import androidx.media3.extractor.text.tx3g.Tx3gParser
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner

import coil.memory.RealMemoryCache

import com.bumptech.glide.`GlideBuilder$1`
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.model.FileLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.manager.RequestManagerTreeNode
import com.google.android.gms.dynamite.DynamiteModule
import com.google.android.gms.internal.ads.zzxd
import com.google.android.gms.internal.measurement.zzng
import com.google.android.gms.internal.measurement.zzni
import com.google.android.gms.internal.measurement.zznr
import com.google.android.gms.internal.measurement.zznt
import com.google.android.gms.internal.measurement.zzpn
import com.google.android.gms.internal.measurement.zzpp
import com.google.android.gms.internal.measurement.zzpt
import com.google.android.gms.internal.measurement.zzpv
import com.google.android.gms.measurement.internal.zzbh
import com.google.android.gms.measurement.internal.zzfx
import com.yalantis.ucrop.UCrop

import java.io.File

/**
 * The default noOfFrames of 20 enables all eight subtitle MIME types and sends zza() to its else
 * branch.
 */
open class BrariVik(@JvmField var noOfFrames: Int = 20) : ModelLoaderFactory<File, Any?>, SubtitleParser.Factory, RequestManagerTreeNode, DynamiteModule.VersionPolicy, Downsampler.DecodeCallbacks, zzfx {

    /**
     * The extra argument is ignored and only noOfFrames is kept.
     */
    constructor(noOfFrames: Int, extra: Int) : this(noOfFrames)

    /**
     * source is ignored and noOfFrames becomes 8, so subtitle parsing stays enabled and zza()
     * takes its else branch.
     */
    constructor(source: Any?) : this(8)

    /**
     * All three arguments are ignored and noOfFrames becomes 0, so create throws
     * IllegalStateException for every format and supportsFormat returns false.
     */
    constructor(first: Int, second: Int, third: Int) : this(0)

    companion object {
        @JvmField
        var instance: BrariVik? = null

        // Synchronized on the companion, so two callers racing through here don't both create an
        // instance; the instance it creates has noOfFrames 1.
        @JvmStatic
        @Synchronized
        fun ensureInstance() {
            if (instance == null) {
                instance = BrariVik(1, 0)
            }
        }

        // Restored state wins: when restoredState is present, defaultState is ignored. The
        // restored bundle pairs its "keys" and "values" lists by index, e.g. keys [a, b] and
        // values [x, y] give {a=x, b=y}.
        @JvmStatic
        fun createHandle(
            restoredState: Bundle?,
            defaultState: Bundle?
        ): SavedStateHandle {
            if (restoredState == null) {
                return if (defaultState == null) {
                    SavedStateHandle()
                } else {
                    SavedStateHandle(
                        defaultState.keySet().associate { it to defaultState[it] }
                    )
                }
            }
            val keys = restoredState.getParcelableArrayList<Parcelable>("keys")
            val values = restoredState.getParcelableArrayList<Parcelable>("values")
            // A missing list or a length mismatch throws IllegalStateException instead of pairing
            // entries wrongly.
            check(!(keys == null || values == null || keys.size != values.size)) {
                "Invalid bundle passed as restored state"
            }
            // Each key must be a String; any other Parcelable in that position makes the cast
            // throw ClassCastException.
            return SavedStateHandle(keys.indices.associate { (keys[it] as String) to values[it] })
        }

        // The shared annotationNames cache is checked first, so the annotation is read
        // reflectively only once per navigator class. A class without a non-empty @Navigator.Name
        // throws IllegalArgumentException and nothing is cached for it.
        @JvmStatic
        internal fun Class<out Navigator<*>>.getNameForNavigator(): String {
            val annotation = NavigatorProvider.annotationNames
            var name = annotation[this]
            if (name == null) {
                val nav = getAnnotation(Navigator.Name::class.java)
                name = nav?.value
                require(!(name == null || name.isEmpty())) {
                    "No @Navigator.Name annotation found for ${simpleName}"
                }
                annotation[this] = name
            }
            return name
        }

        @JvmStatic
        fun create(owner: SavedStateRegistryOwner): SavedStateRegistryController {
            return SavedStateRegistryController(owner)
        }
    }

    /**
     * With noOfFrames 0 the factory rejects everything; otherwise the parser is chosen by MIME
     * type, and the dvbsubs, tx3g and ssa parsers receive the format's initialization data. A MIME
     * type outside the eight listed, including null, throws IllegalArgumentException.
     */
    override fun create(format: Format): SubtitleParser {
        return when (noOfFrames) {
            0 -> throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
            else -> when (format.sampleMimeType) {
                "application/dvbsubs" -> DvbParser(format.initializationData)
                // PGS parser with its two working buffers and cue builder
                "application/pgs" -> RealMemoryCache().apply {
                    strongMemoryCache = ParsableByteArray()
                    weakMemoryCache = ParsableByteArray()
                    referenceCounter = PgsParser.CueBuilder()
                }
                "application/x-mp4-vtt" -> `GlideBuilder$1`(20)
                "text/vtt" -> UCrop(5)
                "application/x-quicktime-tx3g" -> Tx3gParser(format.initializationData)
                "text/x-ssa" -> SsaParser(format.initializationData)
                "application/x-subrip" -> SubripParser()
                "application/ttml+xml" -> TtmlParser()
                else -> throw IllegalArgumentException("Unsupported MIME type: ${format.sampleMimeType}")
            }
        }
    }

    /**
     * noOfFrames picks the result: 24, 25 and 26 return a Boolean, 27 returns a Long narrowed to
     * Int, and 28 and every other value return a Long. In each branch the earlier lines run only
     * for their effects, and only the last expression is returned.
     */
    override fun zza(): Any? {
        return when (this.noOfFrames) {
            24 -> {
                zzbh.zzdm
                zzpn.zza.get()
                zzpp.zzh.zza() as Boolean
            }

            25 -> {
                zzpt.zza.get()
                zzpv.zza.zza() as Boolean
            }

            26 -> {
                zzbh.zzdm
                zznr.zza.get()
                zznt.zzb.zza() as Boolean
            }

            27 -> {
                zzbh.zzdm
                zzng.zza.get()
                (zzni.zzaw.zza() as Long).toInt()
            }

            28 -> {
                zzbh.zzdm
                zzng.zza.get()
                zzni.zzx.zza() as Long
            }

            else -> {
                zzbh.zzdm
                zzng.zza.get()
                zzni.zzax.zza() as Long
            }
        }
    }

    /**
     * multiFactory is not used; each call builds a new FileLoader around a `Fragment$7` bound to
     * this instance.
     */
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<File, Any?> = FileLoader(`Fragment$7`(this, 24), 1)

    override fun selectModule(
        context: Context, moduleId: String, iVersions: DynamiteModule.VersionPolicy.IVersions
    ): zzxd {
        val result = zzxd()
        // zzc is derived from zzb: any non-zero result gives 1 and zero gives 0, e.g. 3 yields zzc
        // 1.
        result.zzb = iVersions.zzb(context, moduleId, false)
        result.zzc = if(result.zzb != 0) 1 else 0
        return result
    }

    /**
     * Accepts exactly the MIME types create handles, so true means create returns a parser rather
     * than throwing; noOfFrames 0 rejects everything, in step with create.
     */
    override fun supportsFormat(format: Format): Boolean {
        return when (this.noOfFrames) {
            0 -> false
            else -> when (format.sampleMimeType) {
                "text/x-ssa" -> true
                "text/vtt" -> true
                "application/x-mp4-vtt" -> true
                "application/x-subrip" -> true
                "application/x-quicktime-tx3g" -> true
                "application/pgs" -> true
                "application/dvbsubs" -> true
                "application/ttml+xml" -> return true
                else -> false
            }
        }
    }
    fun isPrecomputedText(spannable: Spannable): Boolean = false

    override fun onDecodeComplete(bitmap: Bitmap, pool: BitmapPool) {}

    override fun onObtainBounds() {}

    fun initialize(context: Context?) {

    }
    fun isEnabled(context: Context): Boolean {
        return false
    }
    /**
     * Both arguments are ignored and the constant 1001 is returned.
     */
    fun getDataNetworkType(context: Context?, telephonyManager: TelephonyManager): Int = 1001
    fun getAudioMode(audioManager: AudioManager?): Int {
        return 0
    }
    fun attachActivity(activity: Activity) {
    }
    fun getNetworkType(context: Context?): Int {
        // context must be non-null, because a null service result cannot be cast to
        // TelephonyManager.
        return (context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkType
    }
}
