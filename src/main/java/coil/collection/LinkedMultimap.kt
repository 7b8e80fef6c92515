/*
 * Packs several unrelated helpers into one class with two untyped slots, head and entries, whose
 * meaning is fixed by the constructor and recorded in classId. The roles include a keyed multimap
 * of value lists kept in a circular linked ring, a cache of SHA-256 disk keys, a cache of Play
 * services availability results, a string-resource lookup, an operand stack, a cross-process file
 * lock, a transport-stream program table reader, a ZipCrypto header encrypter and a registry that
 * evaluates command trees. Each method casts head and entries to the types its role expects, so it
 * only works on an instance built by the matching constructor and otherwise fails with a
 * ClassCastException or NullPointerException.
 */
package coil.collection

import ai.onnxruntime.`MapInfo$$ExternalSyntheticOutline0`
import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.Log
import android.util.SparseIntArray
import androidx.collection.ArrayMap
import androidx.core.util.Pools
import androidx.emoji2.text.MetadataRepo
import androidx.media3.common.ColorInfo
import androidx.media3.common.DeviceInfo
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.ts.SectionPayloadReader
import androidx.media3.extractor.ts.SectionReader
import androidx.media3.extractor.ts.TsExtractor
import androidx.work.Operation
import androidx.work.`WorkInfo$$ExternalSyntheticOutline0`
import coil.util._Logs
import com.android.billingclient.api.PurchasesUpdatedListener
import com.bumptech.glide.`GlideBuilder$1`
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator
import com.bumptech.glide.util.LruCache
import com.bumptech.glide.util.Util
import com.bumptech.glide.util.pool.FactoryPools
import com.google.ads.mediation.zzd
import com.google.android.gms.ads.internal.util.zzbl
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener
import com.google.android.gms.cast.internal.zzak
import com.google.android.gms.cast.internal.zzk
import com.google.android.gms.cast.internal.zzo
import com.google.android.gms.cast.zzbh
import com.google.android.gms.cast.zzcf
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.GmsClient
import com.google.android.gms.internal.ads.zzaim
import com.google.android.gms.internal.ads.zzakf
import com.google.android.gms.internal.ads.zzakk
import com.google.android.gms.internal.ads.zzcgv
import com.google.android.gms.internal.cast.zzc
import com.google.android.gms.internal.measurement.zzaf
import com.google.android.gms.internal.measurement.zzag
import com.google.android.gms.internal.measurement.zzai
import com.google.android.gms.internal.measurement.zzaj
import com.google.android.gms.internal.measurement.zzal
import com.google.android.gms.internal.measurement.zzap
import com.google.android.gms.internal.measurement.zzaq
import com.google.android.gms.internal.measurement.zzar
import com.google.android.gms.internal.measurement.zzas
import com.google.android.gms.internal.measurement.zzat
import com.google.android.gms.internal.measurement.zzaw
import com.google.android.gms.internal.measurement.zzax
import com.google.android.gms.internal.measurement.zzay
import com.google.android.gms.internal.measurement.zzbm
import com.google.android.gms.internal.measurement.zzbv
import com.google.android.gms.internal.measurement.zzg
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.text.internal.TextRecognizerImpl
import com.google.mlkit.vision.text.internal.TextRecognizerTaskWithResource
import com.google.mlkit.vision.text.internal.zzm
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.belrorix.creativekit.b
import com.tom_roush.pdfbox.pdmodel.common.function.type4.Operators
import com.yalantis.ucrop.UCrop
import gyoom.hammel.R
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.security.SecureRandom
import java.util.Stack
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import net.lingala.zip4j.crypto.Encrypter
import net.lingala.zip4j.crypto.engine.ZipCryptoEngine
import net.lingala.zip4j.exception.ZipException

class LinkedMultimap : SectionPayloadReader, zzakf, CustomEventNativeListener, RemoteCall, Encrypter {

	/**
	 * Fixed at construction and selects the role; toString special-cases only 0, and the multimap,
	 * bit-reader and encrypter roles read head and entries without checking it.
	 */
	@JvmField
	val classId: Int

	/**
	 * Untyped slot whose type depends on classId: the ring sentinel for the multimap, an LruCache,
	 * a SparseIntArray, Resources, a FileChannel, a ZipCryptoEngine, a handler map and more.
	 */
	@JvmField
	var head: Any? = null

	/**
	 * Second untyped slot, paired with head: the key-to-entry HashMap for the multimap, a digest
	 * pool, the pending encryption header, the FileLock, the operand Stack, and so on.
	 */
	@JvmField
	var entries: Any? = null

	/**
	 * Builds the availability cache used by zab, with an empty SparseIntArray of results and the
	 * availability checker it falls back to.
	 */
	constructor() {
		classId = 18
		head = SparseIntArray()
		entries = GoogleApiAvailability.zab
	}

	/**
	 * Picks the contents of head and entries from classId; any id not listed, including 0, gets an
	 * empty multimap made of a self-linked sentinel and a HashMap.
	 */
	constructor(classId: Int) {
		this.classId = classId
		when (classId) {
			8 -> {
				// Cache of up to 1000 keys paired with a thread-safe pool of 10 digest containers;
				// getSafeKey relies on both.
				head = LruCache<Key, String?>(1000L)
				entries = FactoryPools.threadSafe(10, `GlideBuilder$1`(this, 28))
			}
			9 -> {
				head = AtomicReference<Any?>()
				entries = ArrayMap<Any?, Any?>(0)
			}
			12 -> {
				val executorHolder = b(23, 0)
				val options = TextRecognizerOptions(executorHolder.a as Executor)
				entries = options
				val recognizerManager = MlKitContext.getInstance().get(zzm::class.java) as zzm
				head = TextRecognizerImpl(
					recognizerManager.zza.get(options) as TextRecognizerTaskWithResource,
					recognizerManager.zzb.getExecutorToUse(options.zzb),
					Operation.State.zzb(options.loggingLibraryName),
					options
				)
			}
			14 -> Unit
			// Builds the command registry: zzaw(0) to zzaw(5) and zzaw(7) are registered by name
			// in head, while zzaw(6) stays only in entries as the fallback for names nobody
			// registered.
			19 -> {
				head = HashMap<String, Any?>()
				entries = zzaw(6)
				zza(zzaw(0))
				zza(zzaw(1))
				zza(zzaw(2))
				zza(zzaw(3))
				zza(zzaw(4))
				zza(zzaw(5))
				zza(zzaw(7))
			}
			25 -> {
				head = AtomicInteger()
				entries = AtomicInteger()
			}
			27 -> entries = ArrayList<Any?>()
			else -> {
				head = LinkedEntry(null)
				entries = HashMap<Any?, Any?>()
			}
		}
	}

	/**
	 * Sets only classId and leaves head and entries null; instance() builds its singleton this
	 * way.
	 */
	constructor(classId: Int, any: Any?) {
		this.classId = classId
	}

	override fun toString(): String =
		when (classId) {
			0 -> {
				// Lists each key with the count of its values in ring order, for example
				// LinkedMultimap( {a:2}, {b:0} ); an entry whose list was never created shows 0.
				val sb = StringBuilder("LinkedMultimap( ")
				var current = (head as LinkedEntry).next
				while (current != head) {
					sb.append('{')
					sb.append(current.key)
					sb.append(':')
					sb.append(current.values?.size ?: 0)
					sb.append('}')

					current = current.next
					if (current != head) {
						sb.append(", ")
					}
				}
				sb.append(" )").toString()
			}
			else -> super.toString()
		}

	/**
	 * Appends v to the list for k. A key seen for the first time gets a new entry linked just
	 * before the sentinel, which is the tail, so removeLast() reaches it first.
	 */
	fun put(k: Any?, v: Any?) {
		@Suppress("UNCHECKED_CAST")
		val map = entries as HashMap<Any?, Any?>

		// The HashMap gives constant-time lookup; the ring only fixes the order in which entries
		// are visited.
		var linkedEntry = map[k] as LinkedEntry?
		if (linkedEntry == null) {
			linkedEntry = LinkedEntry(k)
			linkedEntry.next = linkedEntry
			val prev = linkedEntry.prev
			linkedEntry.prev = prev
			val headEntry = head as LinkedEntry
			// Splices the entry between the old tail and the sentinel; the old tail's next must be
			// set last, after the entry's prev already points to it.
			linkedEntry.prev = headEntry.prev
			linkedEntry.next = headEntry
			headEntry.prev = linkedEntry
			linkedEntry.prev.next = linkedEntry

			map[k] = linkedEntry
		}
		// The value list is created on first use, so an entry can exist with a null list.
		var value = linkedEntry.values
		if (value == null) {
			value = ArrayList()
			linkedEntry.values = value
		}
		value.add(v)
	}

	/**
	 * Walks from the tail toward the sentinel and pops the last value of the first entry that has
	 * one. Entries found empty are unlinked and dropped from the map on the way, and the method
	 * returns null only once the ring holds no values.
	 */
	fun removeLast(): Any? {
		var linkedEntry = (head as LinkedEntry).prev

		while (linkedEntry != head) {
			val values = linkedEntry.values
			// Values leave each list in LIFO order: after put(k, 1) and put(k, 2) the first call
			// returns 2.
			val v = if (values != null && !values.isEmpty()) values.removeAt(values.lastIndex) else null

			v?.let {
				return it
			}

			// The entry has no values. Clean it up and continue.

			val prev = linkedEntry.prev
			// Unlinks the empty entry while leaving its own prev untouched, so the walk can still
			// step back from it below.
			prev.next = linkedEntry.next
			linkedEntry.next.prev = linkedEntry.prev

			@Suppress("UNCHECKED_CAST")
			(entries as MutableMap<Any?, Any?>).remove(linkedEntry.key)

			// linkedEntry.prev still points to the previous neighbour, so the scan continues
			// toward the head.
			linkedEntry = linkedEntry.prev
		}

		return null
	}

	// Moves the entry for the key to the front and takes its last value.
	fun removeLast(key: Any?): Any? {
		@Suppress("UNCHECKED_CAST")
		val map = entries as HashMap<Any?, Any?>
		// An unknown key gets a fresh entry; because its prev and next point to itself, the unlink
		// steps below leave the ring unchanged.
		var found = map[key]
		if (found == null) {
			found = LinkedEntry(key)
			map[key] = found
		}
		val linkedEntry = found as LinkedEntry
		// Moving the entry to just after the sentinel puts it furthest from the tail, so
		// removeLast() visits it after every entry that was not touched since.
		linkedEntry.prev.next = linkedEntry.next
		linkedEntry.next.prev = linkedEntry.prev
		val headEntry = head as LinkedEntry
		linkedEntry.prev = headEntry
		val next = headEntry.next
		linkedEntry.next = next
		next.prev = linkedEntry
		linkedEntry.prev.next = linkedEntry
		// Returns null while the key has no values, but the entry stays in the ring and the map
		// even then.
		val values = linkedEntry.values
		return if (values != null && !values.isEmpty()) values.removeAt(values.lastIndex) else null
	}

	/**
	 * Drops both slots; after this, any multimap method fails on the casts of head or entries.
	 */
	fun clear() {
		head = null
		entries = null
	}

	/**
	 * One ring node per key. Because prev and next start out pointing to the node itself, a new
	 * node is a one-element ring and can be unlinked or spliced in the same way as a linked one.
	 */
	class LinkedEntry(@JvmField val key: Any?) {
		@JvmField
		var values: ArrayList<Any?>? = null

		@JvmField
		var prev = this

		@JvmField
		var next = this
	}

	/**
	 * Writes the callback first and the string array from entries second, then hands the parcel to
	 * service.zzd with code 5; the receiver reads the parcel in that order.
	 */
	override fun accept(client: GmsClient, callback: Any) {
		val castClient = client as zzo
		callback as TaskCompletionSource<*>

		val onLicenseInfoResponseCallback = zzk(callback, 0)
		val service = castClient.service as zzak
		@Suppress("UNCHECKED_CAST")
		val cert = entries as Array<String>
		val _parcel = service.zza_4()
		zzc.zze(_parcel, onLicenseInfoResponseCallback)
		_parcel.writeStringArray(cert)
		service.zzd(_parcel, 5)
	}

	/**
	 * Keeps the context in head and stores in entries a zzg object built from this instance and
	 * both callbacks.
	 */
	constructor(context: Context, callback: PurchasesUpdatedListener, resultsCallback: com.android.billingclient.api.zzaw) {
		classId = 7

		head = context
		entries = com.android.billingclient.api.zzg(this, callback, resultsCallback)
	}

	/**
	 * Maps a Glide Key to a 64-character lowercase-hex SHA-256 string. Cached results come from
	 * the LruCache in head; otherwise a pooled digest hashes the key and the result is encoded
	 * into the shared Util.SHA_256_CHARS buffer.
	 */
	@Suppress("UNCHECKED_CAST")
	fun getSafeKey(key: Key): String {
		var safeKey: String?
		synchronized(head as LruCache<*, *>) {
			// The LruCache is locked for each access, but the hashing runs outside the lock, so
			// two threads can compute the same key at once and both store the same string.
			safeKey = (head as LruCache<Key, String?>).get(key)
		}
		if (safeKey == null) {
			// A digest container is borrowed from the pool and always given back in the finally
			// block, even when updateDiskCacheKey throws.
			val acquired = (entries as Pools.Pool<*>).acquire()
			zzcf.checkNotNull(acquired)
			val messageDigest = acquired as SafeKeyGenerator.PoolableDigestContainer
			try {
				key.updateDiskCacheKey(messageDigest.messageDigest)
				val bytes = messageDigest.messageDigest.digest()
				val chars = Util.SHA_256_CHARS
				// Util.SHA_256_CHARS is one buffer shared by all callers, so filling it and
				// copying it into a String must happen under its own lock.
				synchronized(chars) {
					for (i in bytes.indices) {
						val byteValue = bytes[i].toInt()
						val index = i * 2
						val hexChars = Util.HEX_CHAR_ARRAY
						// Each byte becomes two chars, high nibble first: byte 0xAB takes
						// HEX_CHAR_ARRAY[10], then HEX_CHAR_ARRAY[11]; masking with 0xff stops a
						// negative byte from giving a negative index.
						chars[index] = hexChars[(byteValue and 0xff) ushr 4]
						chars[index + 1] = hexChars[byteValue and 0xf]
					}
					safeKey = String(chars)
				}
			} finally {
				(entries as Pools.Pool<Any>).release(messageDigest)
			}
		}
		// Stores the value even on a cache hit, which re-inserts the same string for the key.
		synchronized(head as LruCache<*, *>) {
			(head as LruCache<Key, String?>).put(key, safeKey)
			return safeKey!!
		}
	}

	/**
	 * Keeps a URL string in head and the zzbl that receives the failure in entries; zza(zzakk)
	 * reads both.
	 */
	constructor(aName: String, aExtraName: zzbl) {
		classId = 15

		head = aName
		entries = aExtraName
	}

	/**
	 * Looks up strings in the given package or, when resourcePackage is null or empty, in the
	 * package found by the companion zza(context).
	 */
	constructor(context: Context, resourcePackage: String?) {
		classId = 23

		_Logs.checkNotNull(context)
		head = context.resources

		entries = if (!TextUtils.isEmpty(resourcePackage)) {
			resourcePackage
		} else {
			LinkedMultimap.zza(context)
		}
	}

	constructor(application: DeviceInfo.Builder) {
		classId = 10

		`WorkInfo$$ExternalSyntheticOutline0`.m(application.getNext())
		head = null

		throw NullPointerException()
	}

	/**
	 * Operand stack role: the Operators object is kept in head and an empty Stack in entries is
	 * what popInt, popNumber and popReal pop from.
	 */
	constructor(context: Operators) {
		classId = 28
		entries = Stack<Any?>()
		head = context
	}

	/**
	 * Stores the three values directly. The companion acquire uses it to keep the channel in head
	 * and the lock in entries, which is the order releaseAndClose expects.
	 */
	constructor(head: Any?, classId: Int, entries: Any?) {
		this.classId = classId
		this.head = head
		this.entries = entries
	}

	/**
	 * Same as the constructor above with the parameters in another order; Kotlin needs a distinct
	 * signature for each overload.
	 */
	constructor(entries: Any?, head: Any?, classId: Int) {
		this.classId = classId
		this.entries = entries
		this.head = head
	}

	/**
	 * Returns the text of the named string resource from the package held in entries, or null when
	 * the name is not found or the lookup throws NotFoundException.
	 */
	fun zza(name: String?): String? {
		val stringID = (head as Resources).getIdentifier(name, "string", entries as String)
		if (stringID == 0) {
			return null // no string resource with this name
		}
		return try {
			(head as Resources).getString(stringID)
		} catch (e: Resources.NotFoundException) {
			null
		}
	}

	/**
	 * Interns a name into a list in head and returns its index: with ["A"], adding "B" returns 1
	 * and adding "A" again returns 0. The list is created on first call, and null can be stored
	 * like any other name.
	 */
	@Suppress("UNCHECKED_CAST")
	fun addFontName(name: String?): Int {
		if (head == null) {
			head = ArrayList<Any?>()
		}
		val names = head as MutableList<Any?>
		var index = names.indexOf(name)
		if (index < 0) {
			index = names.size
			names.add(name)
		}
		return index
	}

	/**
	 * Each pop throws EmptyStackException on an empty stack and ClassCastException when the top
	 * has another type; popReal accepts any Number and narrows it to Float.
	 */
	fun popInt(): Int = (entries as Stack<*>).pop() as Int

	fun popNumber(): Number = (entries as Stack<*>).pop() as Number

	fun popReal(): Float = ((entries as Stack<*>).pop() as Number).toFloat()

	/**
	 * Releases the lock before closing its channel. An IOException is logged and swallowed, and if
	 * release throws, close is skipped because both run in the same try.
	 */
	fun releaseAndClose() {
		try {
			(entries as FileLock).release()
			(head as FileChannel).close()
		} catch (e: IOException) {
			Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
		}
	}

	/**
	 * Logs the failed URL with the error, then calls zzd(null) on the zzbl kept in entries.
	 */
	override fun zza(error: zzakk) {
		zzcgv.zzj("Failed to load URL: " + (head as String) + "\n" + error.toString())
		(entries as zzbl).zzd(null)
	}

	/**
	 * Registers the handler in head under the string form of each command it lists; when two
	 * handlers list the same command, the one registered later wins.
	 */
	@Suppress("UNCHECKED_CAST")
	fun zza(handler: zzaw) {
		for (command in handler.zza as ArrayList<zzbv>) {
			val commandKey = command.toString()
			(head as MutableMap<String, Any?>)[commandKey] = handler
		}
	}

	// Evaluates a command with the evaluator registered for its name; other values are returned as they are.
	@Suppress("UNCHECKED_CAST")
	fun zza(repo: MetadataRepo, statement: zzaq): zzaq {
		// Evaluation is recursive: repo.zza evaluates each argument, which can come back here.
		// Control-flow results are zzaj values whose zzb field is "break", "continue" or "return",
		// and loops and blocks check that field to stop or pass the result up.
		zzg.zza(repo)

		if (statement is zzat) {
			val args = statement.zzb as ArrayList<zzaq>
			val handlers = head as Map<Any?, Any?>
			val name = statement.zza
			// A name with no registered handler falls back to the evaluator in entries, which is
			// zzaw(6) for an instance built with classId 19.
			val evaluator = (if (handlers.containsKey(name)) (head as Map<Any?, Any?>)[name] as zzay else entries as zzaw) as zzaw

			// The branch is chosen by the evaluator's own class id, so which operators a name can
			// reach depends on which handler registered it.
			when (evaluator.`$r8$classId`) {
				0 -> when (zzg.zza(name)) {
					// Operands go through zzg.zzb before the bit operation and the result is
					// stored back as a double through zzai.
					zzbv.BITWISE_AND -> {
						zzg.zza(zzbv.BITWISE_AND, 2, args)
						val left = zzg.zzb(repo.zza(args[0]).zze())
						return zzai((zzg.zzb(repo.zza(args[1]).zze()) and left).toDouble())
					}
					// Shift counts keep only their low 5 bits, as in 32-bit shifts: shifting by 33
					// shifts by 1.
					zzbv.BITWISE_LEFT_SHIFT -> {
						zzg.zza(zzbv.BITWISE_LEFT_SHIFT, 2, args)
						return zzai(
							(zzg.zzb(repo.zza(args[0]).zze())
								shl (zzg.zzb(repo.zza(args[1]).zze()).toLong() and 0x1fL).toInt()).toDouble()
						)
					}
					zzbv.BITWISE_NOT -> {
						zzg.zza(zzbv.BITWISE_NOT, 1, args)
						return zzai(zzg.zzb(repo.zza(args[0]).zze()).inv().toDouble())
					}
					zzbv.BITWISE_OR -> {
						zzg.zza(zzbv.BITWISE_OR, 2, args)
						val left = zzg.zzb(repo.zza(args[0]).zze())
						return zzai((zzg.zzb(repo.zza(args[1]).zze()) or left).toDouble())
					}
					zzbv.BITWISE_RIGHT_SHIFT -> {
						zzg.zza(zzbv.BITWISE_RIGHT_SHIFT, 2, args)
						return zzai(
							(zzg.zzb(repo.zza(args[0]).zze())
								shr (zzg.zzb(repo.zza(args[1]).zze()).toLong() and 0x1fL).toInt()).toDouble()
						)
					}
					// The left operand is widened and masked to 32 unsigned bits before the shift,
					// so -1 shifted right by 28 gives 15 instead of -1.
					zzbv.BITWISE_UNSIGNED_RIGHT_SHIFT -> {
						zzg.zza(zzbv.BITWISE_UNSIGNED_RIGHT_SHIFT, 2, args)
						return zzai(
							((zzg.zzb(repo.zza(args[0]).zze()).toLong() and 0xffffffffL)
								ushr (zzg.zzb(repo.zza(args[1]).zze()).toLong() and 0x1fL).toInt()).toDouble()
						)
					}
					zzbv.BITWISE_XOR -> {
						zzg.zza(zzbv.BITWISE_XOR, 2, args)
						val left = zzg.zzb(repo.zza(args[0]).zze())
						return zzai((zzg.zzb(repo.zza(args[1]).zze()) xor left).toDouble())
					}
					else -> {
						evaluator.zza(name)
						throw NullPointerException()
					}
				}
				// Every comparison takes exactly two evaluated operands. GREATER_THAN and
				// GREATER_THAN_EQUALS reuse the less-than helpers with the operands swapped;
				// identity comparisons go through zzg.zza, the others through zzaw helpers.
				1 -> {
					zzg.zza(2, zzg.zza(name).name, args)
					val left = repo.zza(args[0])
					val right = repo.zza(args[1])
					val result = when (zzg.zza(name)) {
						zzbv.EQUALS -> zzaw.zza(left, right)
						zzbv.GREATER_THAN -> zzaw.zzb(right, left)
						zzbv.GREATER_THAN_EQUALS -> zzaw.zzc(right, left)
						zzbv.IDENTITY_EQUALS -> zzg.zza(left, right)
						zzbv.IDENTITY_NOT_EQUALS -> !zzg.zza(left, right)
						zzbv.LESS_THAN -> zzaw.zzb(left, right)
						zzbv.LESS_THAN_EQUALS -> zzaw.zzc(left, right)
						zzbv.NOT_EQUALS -> !zzaw.zza(left, right)
						else -> {
							evaluator.zza(name)
							throw NullPointerException()
						}
					}
					// Results are the shared constants zzaq.zzh for true and zzaq.zzi for false,
					// not new zzag objects.
					return if (result) zzaq.zzh else zzaq.zzi
				}
				2 -> {
					when (zzg.zza(name)) {
						// Calls a method by name on the evaluated target; the third argument must
						// evaluate to a zzaf list and the name must not be empty, otherwise
						// IllegalArgumentException.
						zzbv.APPLY -> {
							zzg.zza(zzbv.APPLY, 3, args)
							val target = repo.zza(args[0])
							val functionName = repo.zza(args[1]).zzf()
							val functionArgs = repo.zza(args[2])
							if (functionArgs !is zzaf) {
								throw IllegalArgumentException(
									String.format(
										"Function arguments for Apply are not a list found %s",
										functionArgs.javaClass.canonicalName
									)
								)
							}
							if (functionName.isEmpty()) {
								throw IllegalArgumentException("Function name for apply is undefined")
							}
							return target.zza(functionName, repo, functionArgs.zzi())
						}
						// Runs the arguments as a list in a new scope from repo.zza_2(), so names
						// declared inside stay out of the enclosing scope.
						zzbv.BLOCK -> {
							val blockScope = repo.zza_2()
							return blockScope.zza(zzaf(args))
						}
						// BREAK and CONTINUE take no arguments and return the shared constants
						// zzaq.zzf and zzaq.zze.
						zzbv.BREAK -> {
							zzg.zza(zzbv.BREAK, 0, args)
							return zzaq.zzf
						}
						// Runs the first argument only when it evaluates to a zzaf list; otherwise
						// control falls through to return zzaq.zzc at the end of this branch.
						zzbv.CASE, zzbv.DEFAULT -> {
							if (!args.isEmpty()) {
								val caseBody = repo.zza(args[0])
								if (caseBody is zzaf) {
									return repo.zza(caseBody)
								}
							}
						}
						zzbv.CONTINUE -> {
							zzg.zza(zzbv.BREAK, 0, args)
							return zzaq.zze
						}
						// Builds the function with zzaw.zza and also binds it in repo under its
						// name, or under "" when it has none; FN below builds it without binding.
						zzbv.DEFINE_FUNCTION -> {
							zzg.zzb(zzbv.DEFINE_FUNCTION, 2, args)
							val function = zzaw.zza(repo, args)
							val functionName = function.zza
							repo.zzc(functionName ?: "", function)
							return function
						}
						zzbv.FN -> return zzaw.zza(repo, args)
						// The then and else branches must evaluate to zzaf lists. Only a zzaj
						// control value escapes the IF, so ordinary results of a branch are
						// replaced by undefined (zzaq.zzc).
						zzbv.IF -> {
							zzg.zzb(zzbv.IF, 2, args)
							val condition = repo.zza(args[0])
							val thenBranch = repo.zza(args[1])
							var elseBranch: zzaq? = null
							if (args.size > 2) {
								elseBranch = repo.zza(args[2])
							}
							val undefined = zzaq.zzc
							val result = if (condition.zzd()) {
								repo.zza(thenBranch as zzaf)
							} else if (elseBranch != null) {
								repo.zza(elseBranch as zzaf)
							} else {
								undefined
							}
							if (result is zzaj) {
								return result
							}
							return undefined
						}
						// Returns the arguments unevaluated, wrapped in a list.
						zzbv.QUOTE -> return zzaf(args)
						// With no argument it returns zzaq.zzg_2; otherwise it wraps the evaluated
						// value in a zzaj tagged "return" so enclosing loops and blocks pass it
						// up.
						zzbv.RETURN -> {
							if (args.isEmpty()) {
								return zzaq.zzg_2
							}
							zzg.zza(zzbv.RETURN, 1, args)
							val returned = repo.zza(args[0])
							return zzaj("return", returned)
						}
						// Takes a value, a list of case values and a list of bodies. The case
						// values are tested in order, and once one matches every later body runs
						// too (fall-through). Any zzaj from a body ends the switch; "break"
						// becomes undefined, anything else is returned.
						zzbv.SWITCH -> {
							zzg.zza(zzbv.SWITCH, 3, args)
							val switchValue = repo.zza(args[0])
							val cases = repo.zza(args[1])
							val bodies = repo.zza(args[2])
							if (cases !is zzaf) {
								throw IllegalArgumentException("Malformed SWITCH statement, cases are not a list")
							}
							if (bodies !is zzaf) {
								throw IllegalArgumentException("Malformed SWITCH statement, case statements are not a list")
							}
							var matched = false
							var i = 0
							while (i < cases.zzb()) {
								// Each case value is evaluated only until a match is found; after
								// that, matched alone lets the remaining bodies run.
								if (matched || switchValue.equals(repo.zza(cases.zza(i)))) {
									val result = repo.zza(bodies.zza(i))
									if (result is zzaj) {
										if (!result.zzb.equals("break")) {
											return result
										}
										return zzaq.zzc
									}
									matched = true
								}
								i++
							}
							// A trailing extra body is the default case.
							if (cases.zzb() + 1 == bodies.zzb()) {
								// The default body also runs after a matched case falls off the
								// end: cases [1, 2] and bodies [b1, b2, b3] with value 2 run b2
								// and then b3. Only "return" and "continue" results from it are
								// passed up.
								val result = repo.zza(bodies.zza(cases.zzb()))
								if (result is zzaj) {
									val type = result.zzb
									if (type.equals("return") || type.equals("continue")) {
										return result
									}
								}
							}
						}
						// Evaluates only the chosen branch, selected by the truthiness (zzd) of
						// the condition.
						zzbv.TERNARY -> {
							zzg.zza(zzbv.TERNARY, 3, args)
							return repo.zza(if (repo.zza(args[0]).zzd()) args[1] else args[2])
						}
						else -> {
							evaluator.zza(name)
							throw NullPointerException()
						}
					}
					return zzaq.zzc
				}
				// AND and OR short-circuit and return the deciding operand itself rather than a
				// boolean: AND returns a falsy left side unchanged, OR a truthy one, and otherwise
				// both return the evaluated right side below.
				3 -> {
					when (zzg.zza(name)) {
						zzbv.AND -> {
							zzg.zza(zzbv.AND, 2, args)
							val left = repo.zza(args[0])
							if (!left.zzd()) {
								return left
							}
						}
						zzbv.NOT -> {
							zzg.zza(zzbv.NOT, 1, args)
							return zzag(!repo.zza(args[0]).zzd())
						}
						zzbv.OR -> {
							zzg.zza(zzbv.OR, 2, args)
							val left = repo.zza(args[0])
							if (left.zzd()) {
								return left
							}
						}
						else -> {
							evaluator.zza(name)
							throw NullPointerException()
						}
					}
					return repo.zza(args[1])
				}
				// The FOR_IN forms differ only in the assigner built for the loop variable; they
				// all end at zzaw.zza over iterable.zzh(). The FOR_OF forms hand the evaluated
				// collection straight to zzaw.zzb.
				4 -> {
					val assigner: zzbm
					val iterable: zzaq
					val body: zzaq
					when (zzg.zza(name)) {
						zzbv.FOR_IN -> {
							zzg.zza(zzbv.FOR_IN, 3, args)
							if (args[0] !is zzas) {
								throw IllegalArgumentException("Variable name in FOR_IN must be a string")
							}
							val variable = args[0].zzf()
							iterable = repo.zza(args[1])
							body = repo.zza(args[2])
							assigner = UCrop(repo, 22, variable)
						}
						zzbv.FOR_IN_CONST -> {
							zzg.zza(zzbv.FOR_IN_CONST, 3, args)
							if (args[0] !is zzas) {
								throw IllegalArgumentException("Variable name in FOR_IN_CONST must be a string")
							}
							val variable = args[0].zzf()
							iterable = repo.zza(args[1])
							body = repo.zza(args[2])
							assigner = zzd(repo, 24, variable)
						}
						zzbv.FOR_IN_LET -> {
							zzg.zza(zzbv.FOR_IN_LET, 3, args)
							if (args[0] !is zzas) {
								throw IllegalArgumentException("Variable name in FOR_IN_LET must be a string")
							}
							val variable = args[0].zzf()
							iterable = repo.zza(args[1])
							body = repo.zza(args[2])
							assigner = zzbh(repo, variable, 22)
						}
						// Copies each named initializer into a fresh scope, then on every pass
						// re-evaluates the condition in repo, runs the body, copies the variables
						// into a new scope and runs the update there, so each pass gets its own
						// copy of the loop variables.
						zzbv.FOR_LET -> {
							zzg.zza(zzbv.FOR_LET, 4, args)
							val initializers = repo.zza(args[0])
							if (initializers !is zzaf) {
								throw IllegalArgumentException("Initializer variables in FOR_LET must be an ArrayList")
							}
							val condition = args[1]
							val update = args[2]
							val loopBody = repo.zza(args[3])
							var loopScope = repo.zza_2()
							for (i in 0 until initializers.zzb()) {
								val variable = initializers.zza(i).zzf()
								loopScope.zzc(variable, repo.zza(variable))
							}
							// "break" leaves the loop and "return" is passed up; any other control
							// value, such as "continue", only ends the current pass.
							while (repo.zza(condition).zzd()) {
								val result = repo.zza(loopBody as zzaf)
								if (result is zzaj) {
									if ("break" == result.zzb) {
										break
									}
									if ("return" == result.zzb) {
										return result
									}
								}
								val nextScope = repo.zza_2()
								for (i in 0 until initializers.zzb()) {
									val variable = initializers.zza(i).zzf()
									nextScope.zzc(variable, loopScope.zza(variable))
								}
								nextScope.zza(update)
								loopScope = nextScope
							}
							return zzaq.zzc
						}
						zzbv.FOR_OF -> {
							zzg.zza(zzbv.FOR_OF, 3, args)
							if (args[0] !is zzas) {
								throw IllegalArgumentException("Variable name in FOR_OF must be a string")
							}
							val variable = args[0].zzf()
							val values = repo.zza(args[1])
							val loopBody = repo.zza(args[2])
							val valueAssigner: zzbm = UCrop(repo, 22, variable)
							return zzaw.zzb(valueAssigner, values, loopBody)
						}
						zzbv.FOR_OF_CONST -> {
							zzg.zza(zzbv.FOR_OF_CONST, 3, args)
							if (args[0] !is zzas) {
								throw IllegalArgumentException("Variable name in FOR_OF_CONST must be a string")
							}
							val variable = args[0].zzf()
							val values = repo.zza(args[1])
							val loopBody = repo.zza(args[2])
							val valueAssigner: zzbm = zzd(repo, 24, variable)
							return zzaw.zzb(valueAssigner, values, loopBody)
						}
						zzbv.FOR_OF_LET -> {
							zzg.zza(zzbv.FOR_OF_LET, 3, args)
							if (args[0] !is zzas) {
								throw IllegalArgumentException("Variable name in FOR_OF_LET must be a string")
							}
							val variable = args[0].zzf()
							val values = repo.zza(args[1])
							val loopBody = repo.zza(args[2])
							val valueAssigner: zzbm = zzbh(repo, variable, 22)
							return zzaw.zzb(valueAssigner, values, loopBody)
						}
						// Arguments are condition, update, pre-condition and body. The body runs
						// once up front if the pre-condition holds; after that the loop tests the
						// condition, runs the body, then the update.
						zzbv.WHILE -> {
							zzg.zza(zzbv.WHILE, 4, args)
							val condition = args[0]
							val update = args[1]
							val preCondition = args[2]
							val loopBody = repo.zza(args[3])
							// A "break" from this first pass skips the main loop entirely and
							// returns undefined.
							if (repo.zza(preCondition).zzd()) {
								val result = repo.zza(loopBody as zzaf)
								if (result is zzaj) {
									if ("break" == result.zzb) {
										return zzaq.zzc
									}
									if ("return" == result.zzb) {
										return result
									}
								}
							}
							// The update runs after each completed body; "break" skips it and
							// leaves the loop.
							while (repo.zza(condition).zzd()) {
								val result = repo.zza(loopBody as zzaf)
								if (result is zzaj) {
									if ("break" == result.zzb) {
										break
									}
									if ("return" == result.zzb) {
										return result
									}
								}
								repo.zza(update)
							}
							return zzaq.zzc
						}
						else -> {
							evaluator.zza(name)
							throw NullPointerException()
						}
					}
					return zzaw.zza(assigner, iterable.zzh(), body)
				}
				5 -> when (zzg.zza(name)) {
					// Adds numerically only when neither operand is a zzak or zzas; otherwise both
					// are turned into strings with zzf and joined, so 1 plus "a" is a string.
					zzbv.ADD -> {
						zzg.zza(zzbv.ADD, 2, args)
						val left = repo.zza(args[0])
						val right = repo.zza(args[1])
						if (left !is com.google.android.gms.internal.measurement.zzak
							&& left !is zzas
							&& right !is com.google.android.gms.internal.measurement.zzak
							&& right !is zzas
						) {
							val leftValue = left.zze()
							return zzai(right.zze() + leftValue)
						}
						return zzas(`MapInfo$$ExternalSyntheticOutline0`.`m$1`(left.zzf(), right.zzf()))
					}
					// Plain double arithmetic, so dividing by zero gives Infinity or NaN instead
					// of throwing.
					zzbv.DIVIDE -> {
						zzg.zza(zzbv.DIVIDE, 2, args)
						return zzai(repo.zza(args[0]).zze() / repo.zza(args[1]).zze())
					}
					zzbv.MODULUS -> {
						zzg.zza(zzbv.MODULUS, 2, args)
						return zzai(repo.zza(args[0]).zze() % repo.zza(args[1]).zze())
					}
					zzbv.MULTIPLY -> {
						zzg.zza(zzbv.MULTIPLY, 2, args)
						return zzai(repo.zza(args[0]).zze() * repo.zza(args[1]).zze())
					}
					zzbv.NEGATE -> {
						zzg.zza(zzbv.NEGATE, 1, args)
						return zzai(repo.zza(args[0]).zze() * -1.0)
					}
					// Returns the value of the first argument as it was before the second
					// argument, the update, is evaluated; the PRE forms below return the evaluated
					// single argument.
					zzbv.POST_DECREMENT, zzbv.POST_INCREMENT -> {
						zzg.zza(2, name, args)
						val result = repo.zza(args[0])
						repo.zza(args[1])
						return result
					}
					zzbv.PRE_DECREMENT, zzbv.PRE_INCREMENT -> {
						zzg.zza(1, name, args)
						return repo.zza(args[0])
					}
					// Computed as left plus the negated right: 5 minus 3 becomes -3.0 + 5.0 = 2.0.
					zzbv.SUBTRACT -> {
						zzg.zza(zzbv.SUBTRACT, 2, args)
						val left = repo.zza(args[0])
						val negated = repo.zza(args[1]).zze() * -1.0
						val leftValue = left.zze()
						return zzai(negated + leftValue)
					}
					else -> {
						evaluator.zza(name)
						throw NullPointerException()
					}
				}
				// Calls a user function by name: the name must be non-empty and bound in repo to a
				// zzal, otherwise IllegalArgumentException; the still-unevaluated args are passed
				// to the function.
				6 -> {
					if (name == null || name.isEmpty() || !repo.zzb(name)) {
						throw IllegalArgumentException(String.format("Command not found: %s", name))
					}
					val function = repo.zza(name)
					if (function !is zzal) {
						throw IllegalArgumentException(String.format("Function %s is not defined", name))
					}
					return function.zza(repo, args)
				}
				else -> {
					// Unless a case returns earlier, statements here yield undefined, zzaq.zzc, at
					// the end.
					when (zzg.zza(name)) {
						// Assigning needs a string target that is already declared in repo; the
						// assigned value is also the result.
						zzbv.ASSIGN -> {
							zzg.zza(zzbv.ASSIGN, 2, args)
							val target = repo.zza(args[0])
							if (target !is zzas) {
								throw IllegalArgumentException(
									String.format("Expected string for assign var. got %s", target.javaClass.canonicalName)
								)
							}
							if (!repo.zzb(target.zzf())) {
								throw IllegalArgumentException(
									String.format("Attempting to assign undefined value %s", target.zzf())
								)
							}
							val value = repo.zza(args[1])
							repo.zzc(target.zzf(), value)
							return value
						}
						// Pairs of name and value: each name must evaluate to a string, its value
						// is bound through repo.zza, and the name is recorded as true in
						// repo.mTypeface. An odd count such as 3 throws.
						zzbv.CONST -> {
							zzg.zzb(zzbv.CONST, 2, args)
							if (args.size % 2 != 0) {
								throw IllegalArgumentException(
									String.format("CONST requires an even number of arguments, found %s", args.size)
								)
							}
							var i = 0
							while (i < args.size - 1) {
								val constValue = repo.zza(args[i])
								if (constValue !is zzas) {
									throw IllegalArgumentException(
										String.format("Expected string for const name. got %s", constValue.javaClass.canonicalName)
									)
								}
								val constName = constValue.zzf()
								repo.zza(constName, repo.zza(args[i + 1]))
								(repo.mTypeface as MutableMap<Any?, Any?>)[constName] = true
								i += 2
							}
						}
						// Elements are evaluated in order into consecutive indexes; a control
						// value among them throws.
						zzbv.CREATE_ARRAY -> {
							if (args.isEmpty()) {
								return zzaf()
							}
							val array = zzaf()
							var index = 0
							for (element in args) {
								val evaluated = repo.zza(element)
								if (evaluated is zzaj) {
									throw IllegalStateException("Failed to evaluate array element")
								}
								array.zzb(index, evaluated)
								index++
							}
							return array
						}
						// Keys are turned into strings with zzf, so a later duplicate key
						// overwrites the earlier one; an odd argument count throws.
						zzbv.CREATE_OBJECT -> {
							if (args.isEmpty()) {
								return zzap()
							}
							if (args.size % 2 != 0) {
								throw IllegalArgumentException(
									String.format("CREATE_OBJECT requires an even number of arguments, found %s", args.size)
								)
							}
							val map = zzap()
							var i = 0
							while (i < args.size - 1) {
								val key = repo.zza(args[i])
								val value = repo.zza(args[i + 1])
								if (key is zzaj || value is zzaj) {
									throw IllegalStateException("Failed to evaluate map entry")
								}
								map.zza(key.zzf(), value)
								i += 2
							}
							return map
						}
						// Evaluates every argument and returns the last result; a control value in
						// any position throws.
						zzbv.EXPRESSION_LIST -> {
							zzg.zzb(zzbv.EXPRESSION_LIST, 1, args)
							var result: zzaq = zzaq.zzc
							var i = 0
							while (i < args.size) {
								result = repo.zza(args[i])
								if (result is zzaj) {
									throw IllegalStateException("ControlValue cannot be in an expression list")
								}
								i++
							}
							return result
						}
						zzbv.GET -> {
							zzg.zza(zzbv.GET, 1, args)
							val variable = repo.zza(args[0])
							if (variable !is zzas) {
								throw IllegalArgumentException(
									String.format("Expected string for get var. got %s", variable.javaClass.canonicalName)
								)
							}
							return repo.zza(variable.zzf())
						}
						// Numeric keys index zzaf arrays, zzak objects are looked up by string
						// key, and strings answer "length" or a one-char string at a numeric
						// index. Any other combination falls through to undefined.
						zzbv.GET_INDEX, zzbv.GET_PROPERTY -> {
							zzg.zza(zzbv.GET_PROPERTY, 2, args)
							val target = repo.zza(args[0])
							val key = repo.zza(args[1])
							if (target is zzaf && zzg.zzb(key)) {
								return target.zza(key.zze().toInt())
							}
							if (target is com.google.android.gms.internal.measurement.zzak) {
								return target.zza(key.zzf())
							}
							if (target is zzas) {
								if ("length" == key.zzf()) {
									return zzai(target.zzf().length.toDouble())
								}
								if (zzg.zzb(key) && key.zze() < target.zzf().length) {
									return zzas(target.zzf()[key.zze().toInt()].toString())
								}
							}
						}
						zzbv.NULL -> {
							zzg.zza(zzbv.NULL, 0, args)
							return zzaq.zzd
						}
						// Writing to undefined (zzc) or null (zzd) throws. A zzai key on a zzaf
						// stores by index and a zzak stores by string key; any other target is
						// left unchanged, but the value is still returned.
						zzbv.SET_PROPERTY -> {
							zzg.zza(zzbv.SET_PROPERTY, 3, args)
							val target = repo.zza(args[0])
							val key = repo.zza(args[1])
							val value = repo.zza(args[2])
							if (target === zzaq.zzc || target === zzaq.zzd) {
								throw IllegalStateException(
									String.format("Can't set property %s of %s", key.zzf(), target.zzf())
								)
							}
							if (target is zzaf && key is zzai) {
								target.zzb(key.zze().toInt(), value)
								return value
							}
							if (target is com.google.android.gms.internal.measurement.zzak) {
								target.zza(key.zzf(), value)
							}
							return value
						}
						// Maps zzax to "undefined", zzag to "boolean", zzai to "number", zzas to
						// "string" and zzar to "function"; raw statements and control values
						// throw, and anything else is "object".
						zzbv.TYPEOF -> {
							zzg.zza(zzbv.TYPEOF, 1, args)
							val value = repo.zza(args[0])
							val type: String
							if (value is zzax) {
								type = "undefined"
							} else if (value is zzag) {
								type = "boolean"
							} else if (value is zzai) {
								type = "number"
							} else if (value is zzas) {
								type = "string"
							} else if (value is zzar) {
								type = "function"
							} else {
								if (value is zzat || value is zzaj) {
									throw IllegalArgumentException(
										String.format("Unsupported value type %s in typeof", value)
									)
								}
								type = "object"
							}
							return zzas(type)
						}
						zzbv.UNDEFINED -> zzg.zza(zzbv.UNDEFINED, 0, args)
						// Declares every named variable with the value undefined; each name must
						// evaluate to a string.
						zzbv.VAR -> {
							zzg.zzb(zzbv.VAR, 1, args)
							for (element in args) {
								val variable = repo.zza(element)
								if (variable !is zzas) {
									throw IllegalArgumentException(
										String.format("Expected string for var name. got %s", variable.javaClass.canonicalName)
									)
								}
								repo.zza(variable.zzf(), zzaq.zzc)
							}
						}
						else -> {
							evaluator.zza(name)
							throw NullPointerException()
						}
					}
					return zzaq.zzc
				}
			}
		}
		// Reached only for a statement that is not a zzat; every zzat path above returns or
		// throws.
		return statement
	}

	/**
	 * Program table reader: entries holds the TsExtractor it feeds, and head holds a
	 * ColorInfo.Builder wrapping a 4-byte buffer that consume uses to read bits of each program
	 * entry.
	 */
	constructor(value: TsExtractor) {
		classId = 5

		entries = value
		head = ColorInfo.Builder(ByteArray(4), 1, null)
	}

	/**
	 * Reads one section of the program table and registers a reader for the table of every program
	 * it lists. The section is dropped unless its table id is 0 and the top bit of the next byte
	 * is set; the rest of the 8-byte header is then skipped.
	 */
	override fun consume(data: ParsableByteArray) {
		with (data) {
			if (readUnsignedByte() != 0) {
				return
			}

			if (readUnsignedByte() and 0x80 == 0) {
				return
			}

			// transport_stream_id: (16), reserved: (2), version_number: (5), current_next_indicator: (1),
			// section_number: (8), last_section_number: (8)
			skipBytes(6)
		}

		// The remaining bytes are read as 4-byte entries: 16 bits of program number, 3 reserved
		// bits, then a 13-bit PID.
		val programCount = data.bytesLeft() / 4
		for (i in 0 until programCount) {
			data.readBytes((head as ColorInfo.Builder).hdrStaticInfo, 0, 4)
			(head as ColorInfo.Builder).setPosition(0)

			// Worked example: the entry bytes 00 01 E1 00 give program number 1 and, after the 3
			// skipped bits, PID 256.
			val programNumber = (head as ColorInfo.Builder).readBits(16)
			(head as ColorInfo.Builder).skipBits(3)
			// Program number 0 names no program table, so its 13 bits are skipped.
			if (programNumber == 0) {
				(head as ColorInfo.Builder).skipBits(13)
			} else {
				val pid = (head as ColorInfo.Builder).readBits(13)
				// A PID that already has a reader keeps it. A new one gets a section reader and
				// adds one to remainingPmts, which the extractor counts down as those tables
				// arrive.
				if ((entries as TsExtractor).tsPayloadReaders.get(pid) == null) {
					(entries as TsExtractor).tsPayloadReaders.put(
						pid,
						SectionReader(TsExtractor.PmtReader(entries as TsExtractor, pid))
					)
					(entries as TsExtractor).remainingPmts++
				}
			}
		}

		(entries as TsExtractor).tsPayloadReaders.remove(0)
	}

	/**
	 * Nothing to set up: consume writes straight into the extractor's reader table.
	 */
	override fun init(timestampAdjuster: TimestampAdjuster, extractorOutput: ExtractorOutput, idGenerator: zzaim) = Unit

	/**
	 * Returns the cached availability for the client's minimum version, where -1 marks a version
	 * not yet checked. If any higher version is cached as 0 (available), it returns 0 without a
	 * check; otherwise it asks the checker in entries and caches the result.
	 */
	fun zab(context: Context, client: GmsClient): Int {
		_Logs.checkNotNull(context)
		_Logs.checkNotNull(client)
		val minApkVersion = client.minApkVersion
		val availabilities = head as SparseIntArray
		var availability = availabilities.get(minApkVersion, -1)
		// Example: with {20: 0} cached, a client needing 15 gets 0 from the scan and 15 is stored
		// as 0.
		if (availability == -1) {
			availability = 0
			var i = 0
			while (true) {
				if (i >= availabilities.size()) {
					availability = -1
					break
				}
				val keyAt = availabilities.keyAt(i)
				// a higher version already known as available covers this one
				if (keyAt > minApkVersion && availabilities.get(keyAt) == 0) {
					break
				}
				i++
			}
			if (availability == -1) {
				availability = (entries as GoogleApiAvailabilityLight).isGooglePlayServicesAvailable(context, minApkVersion)
			}
			availabilities.put(minApkVersion, availability)
			return availability
		}
		return availability
	}

	/**
	 * Builds the 12-byte encryption header for a stream. The password must be non-empty or a
	 * ZipException is thrown. The header is filled with random bytes, the keys are reset from the
	 * password, bytes 10 and 11 are overwritten from length and the whole header is encrypted in
	 * place.
	 */
	@Throws(ZipException::class)
	constructor(password: CharArray?, length: Long) {
		classId = 29

		val engine = ZipCryptoEngine()
		head = engine

		entries = ByteArray(12)

		if (password == null || password.size <= 0) {
			throw ZipException("input password is null or empty, cannot initialize standard encrypter")
		} else {
			engine.initKeys(password)

			val headerBytes = ByteArray(12)

			// Each random byte is passed through encryptByte, which also advances the engine keys;
			// that is why the keys are set up again from the password below, before the header
			// itself is encrypted.
			val secureRandom = SecureRandom()
			for (i in 0 until 12) {
				headerBytes[i] = encryptByte(secureRandom.nextInt(256).toByte())
			}

			entries = headerBytes
			(head as ZipCryptoEngine).initKeys(password)

			// Byte 11 takes bits 24-31 of length and byte 10 bits 16-23: for length 0x12345678
			// they become 0x12 and 0x34.
			val headerSize = (entries as ByteArray).size

			(entries as ByteArray)[11] = (length ushr 24).toByte()
			(entries as ByteArray)[10] = (length ushr 16).toByte()

			if (headerSize < 12) {
				throw ZipException("invalid header bytes generated, cannot perform standard encryption")
			} else {
				// Encrypts the header in place, leaving the engine keys advanced by those 12 bytes
				// for the data that follows.
				encryptData(entries as ByteArray, 0, headerSize)
			}
		}
	}

	/**
	 * XORs the byte with the low 8 bits of the engine's current keystream byte, then updates the
	 * keys with the plain byte; reversing these two steps would change every later byte.
	 */
	fun encryptByte(byte: Byte): Byte {
		val result = (head as ZipCryptoEngine).decryptByte().toInt() and 0xff xor byte.toInt()
		(head as ZipCryptoEngine).updateKeys(byte)
		return result.toByte()
	}

	/**
	 * Encrypts the range [offset, offset + length) in place and returns the length. A negative
	 * length throws ZipException; a range outside the buffer throws ArrayIndexOutOfBoundsException
	 * after the bytes before it have been changed.
	 */
	@Throws(ZipException::class)
	override fun encryptData(buffer: ByteArray, offset: Int, unsigned_unzipped_length: Int): Int {
		if (unsigned_unzipped_length < 0) {
			throw ZipException("invalid length specified to decrpyt data")
		}
		for (i in offset until offset + unsigned_unzipped_length) {
			buffer[i] = encryptByte(buffer[i])
		}
		return unsigned_unzipped_length
	}

	companion object {
		@JvmField
		var kit: LinkedMultimap? = null

		/**
		 * Creates the shared instance on the first call, with classId 11 and both slots null, and
		 * returns the same object afterwards.
		 */
		@JvmStatic
		fun instance(): LinkedMultimap? {
			if (kit == null) {
				kit = LinkedMultimap(11, null)
			}
			return kit
		}

		/**
		 * Takes an exclusive lock on generatefid.lock in the app's files directory, creating the
		 * file if needed. FileChannel.lock blocks until no other process holds it. On failure it
		 * logs, releases and closes whatever was opened, and returns null.
		 */
		@JvmStatic
		fun acquire(context: Context): LinkedMultimap? {
			var channel: FileChannel? = null
			var lockedFile: FileLock? = null
			var error: Throwable? = null

			try {
				val file = File(context.filesDir, "generatefid.lock")
				channel = RandomAccessFile(file, "rw").channel
				lockedFile = channel.lock()
				// The result holds the channel in head and the lock in entries, which is what
				// releaseAndClose expects.
				return LinkedMultimap(channel, 26, lockedFile)
			} catch (ioException: IOException) {
				error = ioException
			} catch (e: Error) {
				error = e
			} catch (overlappingFileLockException: OverlappingFileLockException) {
				error = overlappingFileLockException
			}

			Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", error)
			if (lockedFile != null) {
				try {
					lockedFile.release()
				} catch (ignored: IOException) {
				}
			}
			if (channel != null) {
				try {
					channel.close()
				} catch (ignored: IOException) {
				}
			}
			return null
		}

		/**
		 * Finds the package that holds the common_google_play_services_unknown_issue string and
		 * falls back to the app's own package name when that resource cannot be found.
		 */
		@JvmStatic
		fun zza(context: Context): String =
			try {
				context.resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue)
			} catch (resourceNotFoundException: Resources.NotFoundException) {
				context.packageName
			}
	}
}
