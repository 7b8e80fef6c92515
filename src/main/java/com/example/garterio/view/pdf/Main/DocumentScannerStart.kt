/*
 * Builds the document scanner, logs its creation and checks that the device meets the RAM and Play
 * services requirements. It then turns a launch intent into an IntentSender wrapped in an
 * already-finished Task. The low-RAM, old-services and failed-PendingIntent cases each report a
 * reason through documentScanner.zzb and yield a failed Task instead. The Task then gets
 * listeners: success launches PDFActivity.scannerLauncher, and failure only prints the stack
 * trace.
 */
package com.example.garterio.view.pdf.Main

import android.app.ActivityManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.util.Log

import androidx.activity.result.IntentSenderRequest

import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.internal.mlkit_vision_document_scanner.LogDetailsBuilder
import com.google.android.gms.internal.mlkit_vision_document_scanner.LogEventBuilder
import com.google.android.gms.internal.mlkit_vision_document_scanner.LogRecord
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzd
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzmk
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzml
import com.google.android.gms.internal.mlkit_vision_document_scanner.zznw
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.common.MlKitException
import com.google.mlkit.common.sdkinternal.OptionalModuleUtils
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity
import com.google.mlkit.vision.documentscanner.internal.zza
import com.google.mlkit.vision.documentscanner.internal.zzb

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class DocumentScannerStart(private val pdfActivity: PDFActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        // 1. Setup documentScanner
        val optionsBuilder = GmsDocumentScannerOptions.Builder()
        optionsBuilder.zza = false
        optionsBuilder.zzb = 1
        // copyOf(2) pads the one-element array with a zero to [102, 0], and the next line replaces
        // index 1, so the array ends as [102, 101].
        optionsBuilder.zzc = intArrayOf(102).copyOf(2)
        optionsBuilder.zzc[1] = 101
        // Later steps read documentScanner.zzc, zzd, zze and zzf, and send every failure report
        // through documentScanner.zzb.
        val documentScanner = zzb(GmsDocumentScannerOptions(optionsBuilder))

        // 2. Record start times
        val startTimeElapsedMs = SystemClock.elapsedRealtime()
        // Both clocks are read once, so all three failure reports in this call carry the same
        // start times.
        val startTimeEpochMs = System.currentTimeMillis()

        // 3. Log scanner UI creation
        val context: Context = pdfActivity
        val applicationContext = context.applicationContext
        val logs = LogEventBuilder(21, 0)
        val metadata = LogDetailsBuilder(8)
        metadata.scanner = documentScanner.zze
        logs.details = zznw(metadata)
        val logEvent = LogRecord(logs)
        // The creation event is logged before the availability check, so it is recorded even when
        // the check then fails.
        documentScanner.zzf.zzc(logEvent, zzml.ON_DEVICE_DOCUMENT_SCANNER_UI_CREATE)


        // 4. Check that the device can run the scanner; null means it can
        var task: Task<IntentSender>? = run availability@{
            val activityManager: ActivityManager? = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            if (activityManager != null) {
                val memoryInfo = ActivityManager.MemoryInfo()
                activityManager.getMemoryInfo(memoryInfo)
                // totalMem is in bytes, so three divisions by 1024 give total RAM in GiB, despite
                // the name. For example, 1,610,612,736 bytes gives 1.5, which is below 1.7 and
                // fails with LOW_MEMORY, while 4,294,967,296 gives 4.0 and passes. If the service
                // is null, this check is skipped.
                val availableGB: Float = (memoryInfo.totalMem / 1024f) / 1024f / 1024f
                if (Log.isLoggable("GmsDocumentScannerImpl", Log.DEBUG)) {
                    Log.d("GmsDocumentScannerImpl", "total RAM (GB) = $availableGB")
                }

                if (availableGB < 1.7f) {
                    documentScanner.zzb(
                        zzmk.LOW_MEMORY,
                        startTimeElapsedMs,
                        startTimeEpochMs
                    )
                    return@availability Tasks.forException<IntentSender>(MlKitException("Device RAM is below the minimal requirement for this feature: 1.7 GB", 18))
                }
            }

            // zzb.zza is set right after the request, so later calls skip the download request for
            // as long as the flag stays true.
            if (!zzb.zza) {
                OptionalModuleUtils.requestDownload(applicationContext, documentScanner.zzd)
                zzb.zza = true
            }
            val gmsVersion = GoogleApiAvailabilityLight.getInstance().getApkVersion(applicationContext)
            if (Log.isLoggable("GmsDocumentScannerImpl", Log.DEBUG)) {
                Log.d("GmsDocumentScannerImpl", "gmsVersion=$gmsVersion")
            }
            // A version below this threshold, or an action that does not resolve, falls through to
            // the version-too-old failure below.
            if (gmsVersion >= 233900000) {
                val manager: PackageManager = applicationContext.getPackageManager()
                val isDocScanActivityAvailable = Intent()
                    .setPackage("com.google.android.gms")
                    .setAction("com.google.android.gms.mlkit.ACTION_SCAN_DOCUMENT")
                    .resolveActivity(manager) != null

                if (Log.isLoggable("GmsDocumentScannerImpl", Log.DEBUG)) {
                    Log.d("GmsDocumentScannerImpl", "isDocScanActivityAvailable=$isDocScanActivityAvailable")
                }

                // This is the only return of null, so the intent is built only when the scan
                // activity resolves.
                if (isDocScanActivityAvailable) {
                    return@availability null
                }
            }
            documentScanner.zzb(
                zzmk.GOOGLE_PLAY_SERVICES_VERSION_TOO_OLD,
                startTimeElapsedMs,
                startTimeEpochMs
            )
            Tasks.forException<IntentSender>(MlKitException("Feature not available in the current version of the Google Play services", 14))
        }

        if (task == null) {
            // The callbacks binder goes into its own Bundle, and that Bundle is then stored in the
            // intent under the same key.
            val callbacks = zza(
                "com.google.mlkit.vision.docscan.ui.aidls.IDocumentScannerCallbacks",
                3
            )
            val bundleExtraInit = Bundle()
            bundleExtraInit.putBinder("bundle_binder_extra_callbacks", callbacks)

            // Building the Intent from a Class sets an explicit component, which satisfies the
            // component check below in the normal path.
            var intent = Intent(pdfActivity, GmsDocumentScanningDelegateActivity::class.java)
                .putExtra(
                    "boolean_extra_request_uris_in_result_intent",
                    true
                )
                .putParcelableArrayListExtra(
                    "uri_array_extra_initial_image_uris", null
                )
                .putExtra("int_extra_default_capture_mode", 1)
                .putExtra("boolean_extra_flash_mode_change_allowed", true)
                .putExtra(
                    "boolean_extra_gallery_import_allowed",
                    documentScanner.zzc.zzd
                )
                .putExtra(
                    "int_extra_page_limit_max",
                    documentScanner.zzc.zze
                )
                .putExtra("boolean_extra_page_edit_listener_enabled", false)
                .putExtra(
                    "int_array_extra_result_formats",
                    documentScanner.zzc.zzf
                )
                .putExtra("boolean_extra_enable_all_new_features_by_default", true)
                .putExtra("boolean_extra_filter_allowed", true)
                .putExtra("boolean_extra_shadow_removal_allowed", true)
                .putExtra("boolean_extra_stain_removal_allowed", true)
                .setFlags(1)
                .putExtra(
                    "bundle_binder_extra_callbacks",
                    bundleExtraInit
                )

            val callingPackage: String = applicationContext.packageName
            if (callingPackage == "com.google.android.gms") {
                intent = GmsDocumentScanningDelegateActivity.zza(applicationContext, intent)
                    .setComponent(
                        ComponentName(
                            "com.google.android.gms",
                            "com.google.android.gms.mlkit.docscan.ui.DocumentScanningActivity"
                        )
                    )
            }

            // Post-increment hands out the current counter value and then bumps it. Successive
            // launches therefore get different request codes, and PendingIntent.getActivity does
            // not match one launch's PendingIntent to another's.
            val requestCode: Int = zzb.zzb++

            // The PendingIntent needs an explicit component and must be immutable
            if (intent.component == null) {
                throw IllegalArgumentException("Must set component on Intent.")
            }
            if (zzd.zzb(0, 1)) {
                if (zzd.zzb(PendingIntent.FLAG_IMMUTABLE, PendingIntent.FLAG_IMMUTABLE)) {
                    throw IllegalArgumentException("Cannot set mutability flags if PendingIntent.FLAG_IMMUTABLE is set.")
                }
            } else if (!zzd.zzb(PendingIntent.FLAG_IMMUTABLE, PendingIntent.FLAG_IMMUTABLE)) {
                throw IllegalArgumentException("Must set PendingIntent.FLAG_IMMUTABLE for SDK >= 23 if no parts of intent are mutable.")
            }
            // The copy keeps the fill-ins below off intent itself and applies them only to what
            // the PendingIntent wraps.
            val pendingIntentSource = Intent(intent)
            // The fill-ins run only when this zzd.zzb check is false. Each one sets an empty
            // action, category, data or clipData only if its own check is false and the field is
            // still unset.
            if (!zzd.zzb(PendingIntent.FLAG_IMMUTABLE, PendingIntent.FLAG_IMMUTABLE)) {
                if (pendingIntentSource.getPackage() == null) {
                    pendingIntentSource.setPackage(pendingIntentSource.component.packageName)
                }
                if (!zzd.zzb(0, 3) && pendingIntentSource.action == null) {
                    pendingIntentSource.setAction("")
                }
                if (!zzd.zzb(0, 9) && pendingIntentSource.categories == null) {
                    pendingIntentSource.addCategory("")
                }
                if (!zzd.zzb(0, 5) && pendingIntentSource.data == null) {
                    pendingIntentSource.setDataAndType(Uri.EMPTY, "*/*")
                }
                if (!zzd.zzb(0, 17) && pendingIntentSource.clipData == null) {
                    pendingIntentSource.setClipData(zzd.zza)
                }
            }
            val pendingIntent: PendingIntent? = PendingIntent.getActivity(
                context,
                requestCode,
                pendingIntentSource,
                PendingIntent.FLAG_IMMUTABLE
            )
            // A null PendingIntent is reported as UNKNOWN_ERROR and becomes a failed Task with
            // code 13.
            if (pendingIntent == null) {
                documentScanner.zzb(
                    zzmk.UNKNOWN_ERROR,
                    startTimeElapsedMs,
                    startTimeEpochMs
                )
                task = Tasks.forException<IntentSender>(MlKitException("Failed to create IntentSender", 13))
            } else {
                // Whichever branch ran, task is now non-null and already complete. The success
                // listener below launches the scanner on the main thread, and the failure listener
                // only prints the stack trace.
                task = Tasks.forResult(pendingIntent.intentSender)
            }
        }
        // 5. Show the document scanner once the intent sender is ready
        task.addOnSuccessListener(
            TaskExecutors.MAIN_THREAD
        ) { intentSender ->
            pdfActivity.scannerLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
        }

        // 6. Handle failure
        task.addOnFailureListener { exception ->
            exception.printStackTrace()
        }
    }
}

/** Starts the document scanner; its pages come back to PDFActivity.scannerLauncher. */
suspend fun startDocumentScanner(activity: PDFActivity) = coroutineScope {
    // The call returns once the listeners are attached, not when scanning ends.
    DocumentScannerStart(activity).invoke(this)
}
