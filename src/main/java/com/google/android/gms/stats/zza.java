/*
 * Runs one task chosen by an integer id fixed at construction, casting the single stored object to
 * the type that branch expects. The branches are unrelated: force-releasing a timed-out wake lock,
 * notifying remote callbacks, expiring a stored app set ID, uploading cast session and
 * feature-usage reports, failing a consent form load on timeout, handling the app going to the
 * background, registering a trigger, showing the soft keyboard, migrating legacy translation model
 * files and releasing a translator's native engine. Each branch casts without checking, so the id
 * and the object's type must match or run throws ClassCastException. Any id without its own case
 * runs the default translator-release branch.
 */
package com.google.android.gms.stats;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import coil.util._Logs;

import com.google.android.gms.ads.internal.client.zzey;
import com.google.android.gms.ads.internal.util.zzb;
import com.google.android.gms.ads.internal.util.zzj;
import com.google.android.gms.cast.framework.media.internal.zzu;
import com.google.android.gms.cast.internal.zzav;
import com.google.android.gms.cast.zzbh;
import com.google.android.gms.internal.ads.zzbsd;
import com.google.android.gms.internal.ads.zzccy;
import com.google.android.gms.internal.ads.zzcgv;
import com.google.android.gms.internal.appset.zzl;
import com.google.android.gms.internal.cast.zzm;
import com.google.android.gms.internal.cast.zzml;
import com.google.android.gms.internal.cast.zzmt;
import com.google.android.gms.internal.cast.zzmz;
import com.google.android.gms.internal.cast.zznl;
import com.google.android.gms.internal.cast.zzp;
import com.google.android.gms.internal.cast.zztu;
import com.google.android.gms.internal.consent_sdk.zzaw;
import com.google.android.gms.internal.consent_sdk.zzay;
import com.google.android.gms.internal.consent_sdk.zzbk;
import com.google.android.gms.internal.consent_sdk.zzg;
import com.google.android.gms.internal.mlkit_translate.zzad;
import com.google.android.gms.measurement.internal.zzgo;
import com.google.android.gms.measurement.internal.zzhy;
import com.google.android.gms.measurement.internal.zzjq;
import com.google.android.gms.measurement.internal.zzls;
import com.google.android.gms.measurement.internal.zzma;
import com.google.android.gms.measurement.internal.zznb;
import com.google.android.gms.measurement.internal.zznf;
import com.google.android.gms.measurement.internal.zzo;
import com.google.android.gms.measurement.internal.zzos;
import com.google.android.gms.measurement.internal.zzs;
import com.google.android.libraries.intelligence.acceleration.ProcessStateObserver;
import com.google.android.libraries.intelligence.acceleration.process.zzf;
import com.google.android.ump.ConsentInformation;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.common.sdkinternal.ModelType;
import com.google.mlkit.nl.translate.internal.TranslateJni;
import com.google.mlkit.nl.translate.internal.TranslatorImpl;
import com.google.mlkit.nl.translate.internal.zzq;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runnable that performs one of several tasks, selected by the id given at construction.
 */
public final class zza implements Runnable {
    /**
     * Selects the branch run executes; set once in a constructor and never changed, so each
     * instance always performs the same task.
     */
    public final int $r8$classId;
    /**
     * The object the chosen branch works on; its required type depends entirely on the id, and no
     * constructor checks that the two agree.
     */
    public final Object zza;

    /**
     * Fixes the id at 9, so this instance runs the app set ID expiry check on the given client.
     */
    public zza(zzl appSetIdClient) {
        this.$r8$classId = 9;
        this.zza = appSetIdClient;
    }

    /**
     * General form: the caller must pass a target whose type matches what the branch for type
     * casts to.
     */
    public zza(Object target, int type) {
        this.$r8$classId = type;
        this.zza = target;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                WakeLock wakeLock = (WakeLock) this.zza;
                // Holds the wake lock's own lock object so the held check, the release and the
                // second check see one consistent state against other threads using the same
                // object.
                synchronized (wakeLock.zzf) {
                    if (wakeLock.isHeld()) {
                        Log.e("WakeLock", String.valueOf(wakeLock.zzp).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        wakeLock.zzc();
                        // A single zzc call may leave the lock held, so it is checked again and,
                        // if still held, zzh is set to 1 before zzd runs.
                        if (wakeLock.isHeld()) {
                            wakeLock.zzh = 1;
                            wakeLock.zzd();
                        }
                    }
                }
                return;
            case 1:
                zzbsd completionCallback = ((zzey) this.zza).zza;
                if (completionCallback != null) {
                    try {
                        // Reports completion with an empty list; a RemoteException is only logged,
                        // so a failed notification never escapes run.
                        completionCallback.zzb(Collections.emptyList());
                    } catch (RemoteException e) {
                        zzcgv.zzk("Could not notify onComplete event.", e);
                    }
                }
                return;
            case 2:
                zzccy remoteCallback = (zzccy) this.zza;
                if (remoteCallback != null) {
                    try {
                        // Calls zze with 1 on the remote callback when one exists; as in the
                        // branch above, a RemoteException is logged and swallowed.
                        remoteCallback.zze(1);
                    } catch (RemoteException e) {
                        zzcgv.zzl("#007 Could not call remote method.", e);
                    }
                }
                return;
            case 3:
                ((com.google.android.gms.ads.internal.overlay.zzl) this.zza).zzc$3();
                return;
            case 4:
                Thread.currentThread();
                ((zzb) this.zza).getClass();
                ((zzb) this.zza).zza();
                return;
            case 5:
                ((zzj) this.zza).zzg();
                return;
            case 6:
                ((zzu) this.zza).zzq(false);
                return;
            case 8:
                zzav requestTracker = (zzav) this.zza;
                // The lock is the static zzav.zza, so the zzf check and the zzh(15) call cannot
                // interleave with other code that synchronizes on that same object.
                synchronized (zzav.zza) {
                    if (requestTracker.zzf()) {
                        requestTracker.zzh(15);
                    }
                }
                return;
            case 9:
                // Reads the last-used time; getLong returns the default -1 when the key was never
                // written, which later means there is nothing to expire.
                long expiryTime = ((zzl) this.zza).zzb.getSharedPreferences("app_set_id_storage", 0).getLong("app_set_id_last_used_time", -1L);
                // the stored app set ID expires a fixed period after it was last used
                if (expiryTime != -1) {
                    expiryTime += 33696000000L;
                }
                // Example: a stored time of 1,000 becomes an expiry of 33,696,001,000, and both
                // keys are removed only once the current time passes that value; a missing time
                // (-1) never expires.
                if (expiryTime != -1 && System.currentTimeMillis() > expiryTime) {
                    Context context = ((zzl) this.zza).zzb;
                    // commit writes synchronously and returns whether it succeeded, so each
                    // removal is checked and a failure is logged with the package name without
                    // stopping the second removal.
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id").commit()) {
                        String packageName = String.valueOf(context.getPackageName());
                        Log.e("AppSet", packageName.length() != 0 ? "Failed to clear app set ID generated for App ".concat(packageName) : new String("Failed to clear app set ID generated for App "));
                    }
                    // The last-used time is removed in its own edit, so if the first commit failed
                    // the ID may remain while its timestamp is gone.
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                        String appPackageName = String.valueOf(context.getPackageName());
                        Log.e("AppSet", appPackageName.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(appPackageName) : new String("Failed to clear app set ID last used time for App "));
                        return;
                    }
                    return;
                }
                return;
            case 10:
                com.google.android.gms.internal.cast.zzl sessionAnalytics = (com.google.android.gms.internal.cast.zzl) this.zza;
                zzm sessionState = sessionAnalytics.zzh;
                // A session event is built and sent with code 223 only when session state zzh
                // exists, but zzu always runs afterwards.
                if (sessionState != null) {
                    zznl sessionEvent = (zznl) sessionAnalytics.zzd.zzh(sessionState).zzr();
                    sessionAnalytics.zzb.zzf(sessionEvent, 223);
                }
                sessionAnalytics.zzu();
                return;
            case 11:
                zzp usageTracker = (zzp) this.zza;
                // With no used features recorded in zzi nothing is reported and no timestamp
                // changes.
                if (!usageTracker.zzi.isEmpty()) {
                    // report more often while the set of used features keeps changing
                    long reportInterval = true != usageTracker.zzj.equals(usageTracker.zzi) ? 86400000L : 172800000L;
                    long currentTimeMillis = System.currentTimeMillis();
                    // zzl of 0 means no report yet in this tracker, so the first call uploads at
                    // once; otherwise enough time must have passed since the last upload.
                    if (usageTracker.zzl == 0 || currentTimeMillis - usageTracker.zzl >= reportInterval) {
                        Object[] noArgs = new Object[0];
                        zzp.zza.d("Upload the feature usage report.", noArgs);
                        // Builds the report from the inside out: the info record with the values
                        // from zzp.zzb and zzf, then the usage record with a copy of the feature
                        // set and that info, then the event that wraps the usage, which is sent
                        // with code 243.
                        zztu infoBuilder = zzmz.zza();
                        String str = zzp.zzb;
                        infoBuilder.zzv();
                        zzmz.zze((zzmz) infoBuilder.zza, str);
                        String str2 = usageTracker.zzf;
                        infoBuilder.zzv();
                        zzmz.zzd((zzmz) infoBuilder.zza, str2);
                        zzmz info = (zzmz) infoBuilder.zzr();
                        // The features are copied into a new list so the report does not hold the
                        // tracker's live set.
                        ArrayList arrayList = new ArrayList();
                        arrayList.addAll(usageTracker.zzi);
                        zztu usageBuilder = zzmt.zza$1();
                        usageBuilder.zzv();
                        zzmt.zzd((zzmt) usageBuilder.zza, arrayList);
                        usageBuilder.zzv();
                        zzmt.zze((zzmt) usageBuilder.zza, info);
                        zzmt usage = (zzmt) usageBuilder.zzr();
                        zztu eventBuilder = zznl.zzc$1();
                        eventBuilder.zzv();
                        zznl.zzg((zznl) eventBuilder.zza, usage);
                        zznl usageEvent = (zznl) eventBuilder.zzr();
                        usageTracker.zzd.zzf(usageEvent, 243);
                        SharedPreferences preferences = usageTracker.zze;
                        SharedPreferences.Editor editor = preferences.edit();
                        // Only when the set has changed is zzj replaced by the current set and
                        // each feature's stored timestamp moved to its reported key.
                        if (!usageTracker.zzj.equals(usageTracker.zzi)) {
                            usageTracker.zzj.clear();
                            usageTracker.zzj.addAll(usageTracker.zzi);
                            Iterator iterator = usageTracker.zzj.iterator();
                            while (iterator.hasNext()) {
                                zzml feature = (zzml) iterator.next();
                                String featureId = Integer.toString(feature.zzah);
                                String oldKey = String.format("%s%s", "feature_usage_timestamp_reported_feature_", featureId);
                                // Example for feature 5: if the key ending reported_feature_5
                                // already exists, oldKey equals reportedKey and nothing changes;
                                // otherwise oldKey becomes the detected_feature_5 key, its value
                                // is moved to the reported key when nonzero, and the detected key
                                // is removed.
                                if (!usageTracker.zze.contains(oldKey)) {
                                    oldKey = String.format("%s%s", "feature_usage_timestamp_detected_feature_", featureId);
                                }
                                String reportedKey = String.format("%s%s", "feature_usage_timestamp_reported_feature_", featureId);
                                if (!TextUtils.equals(oldKey, reportedKey)) {
                                    // Reads from preferences, not the editor, so it sees only
                                    // committed values and not changes pending in this edit.
                                    long featureTime = preferences.getLong(oldKey, 0L);
                                    editor.remove(oldKey);
                                    if (featureTime != 0) {
                                        editor.putLong(reportedKey, featureTime);
                                    }
                                }
                            }
                        }
                        // Both the in-memory and stored last-report times are updated; apply
                        // writes asynchronously, so the timestamp edits are not confirmed on disk
                        // when run returns.
                        usageTracker.zzl = currentTimeMillis;
                        editor.putLong("feature_usage_last_report_time", currentTimeMillis).apply();
                        return;
                    }
                    return;
                }
                return;
            case 12:
                // Builds an error with code 4 for a web view that did not load in time.
                zzg timeoutError = new zzg(4, "Web view timed out.");
                // getAndSet(null) takes the listener and clears it in one atomic step, so a later
                // getAndSet on the same reference finds null and does not notify it again.
                zzaw formListener = (zzaw) ((zzay) this.zza).zzj.getAndSet(null);
                if (formListener != null) {
                    formListener.onConsentFormLoadFailure(timeoutError.zza());
                    return;
                }
                return;
            case 13:
                ((zzbk) this.zza).zzc();
                return;
            case 14:
                ((ConsentInformation.OnConsentInfoUpdateSuccessListener) this.zza).onConsentInfoUpdateSuccess();
                return;
            case 15:
                zznf backgroundEvent = (zznf) this.zza;
                zzbh lifecycle = backgroundEvent.zzc;
                ((zznb) lifecycle.zzb).zzt();
                ((zznb) lifecycle.zzb).zzj().zzk.zza("Application going to the background");
                ((zznb) lifecycle.zzb).zzk().zzn.zza(true);
                zznb sessionManager = (zznb) lifecycle.zzb;
                sessionManager.zzt();
                sessionManager.zzd = true;
                // The steps below run only when zzw returns false, and the zzcp flag decides their
                // order: with it, zzb.zza with the event time runs before the zzc object's zza;
                // without it, the two run in reverse.
                if (!((zznb) lifecycle.zzb).zze().zzw()) {
                    boolean flagEnabled = ((zznb) lifecycle.zzb).zze().zzf(null, com.google.android.gms.measurement.internal.zzbh.zzcp);
                    long eventTime = backgroundEvent.zzb;
                    if (flagEnabled) {
                        ((zznb) lifecycle.zzb).zzb.zza(eventTime, false, false);
                        ((com.google.android.gms.measurement.internal.zzav) ((zznb) lifecycle.zzb).zzb.zzc).zza();
                    } else {
                        ((com.google.android.gms.measurement.internal.zzav) ((zznb) lifecycle.zzb).zzb.zzc).zza();
                        ((zznb) lifecycle.zzb).zzb.zza(eventTime, false, false);
                    }
                }
                zzgo logger = ((zznb) lifecycle.zzb).zzj();
                Long l = backgroundEvent.zza;
                // The backgrounded timestamp is logged whatever the outcome of the checks above.
                logger.zzj.zza(l, "Application backgrounded at: timestamp_millis");
                // The zzdd flag is checked here on the session manager's config and again on the
                // helper's own config; both must be true to go on.
                if (((zznb) lifecycle.zzb).zze().zzf(null, com.google.android.gms.measurement.internal.zzbh.zzdd)) {
                    zzjq measurementHelper = ((zznb) lifecycle.zzb).zzm();
                    measurementHelper.zzt();
                    measurementHelper.zzu();
                    if (measurementHelper.zze().zzf(null, com.google.android.gms.measurement.internal.zzbh.zzdd)) {
                        zzls service = measurementHelper.zzo();
                        service.zzt();
                        service.zzu();
                        // The task is posted when zzap is false, or when the version from zzq is
                        // at least 242600; otherwise nothing is sent.
                        if (!service.zzap() || service.zzq().zzg$1() >= 242600) {
                            zzls serviceClient = measurementHelper.zzo();
                            serviceClient.zzt();
                            serviceClient.zzu();
                            // Gathers app info via zzc(true) and hands a zzma task with mode 2 to
                            // the service client's zza for it to run.
                            zzo appInfo = serviceClient.zzc(true);
                            serviceClient.zza(new zzma(serviceClient, appInfo, 2));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 16:
                zzhy measurementHost = (zzhy) this.zza;
                zzos registrationStore = measurementHost.zzn;
                // Each dependency is passed through zzhy.zza or zzhy.zza$1 before use, as this
                // host does before calling into it.
                zzhy.zza(registrationStore);
                registrationStore.zzt();
                // Only a zzm value of exactly 1 counts as eligible; the trigger work then runs on
                // a new thread so this runnable does not wait for it.
                if (registrationStore.zzm() == 1L) {
                    zzjq triggerHelper = measurementHost.zzr;
                    zzhy.zza(triggerHelper);
                    zzs triggerTask = new zzs(triggerHelper, 0);
                    new Thread(triggerTask).start();
                    return;
                }
                zzgo triggerLogger = measurementHost.zzk;
                zzhy.zza$1(triggerLogger);
                // Any other value only logs that the app is not eligible; no trigger is
                // registered.
                triggerLogger.zzg.zza("registerTrigger called but app not eligible");
                return;
            case 18:
                // Registers the stored observer with the shared zzh object held by zzf.zzb.
                zzf.zzb.zzh.addObserver((ProcessStateObserver) this.zza);
                return;
            case 19:
                ((InputMethodManager) ((View) this.zza).getContext().getSystemService("input_method")).showSoftInput((View) this.zza, 1);
                return;
            case 20:
                zzq migrator = (zzq) this.zza;
                migrator.getClass();
                File noBackupFilesDir = migrator.zzb.getNoBackupFilesDir();
                File file = new File(noBackupFilesDir, "com.google.firebase.ml.translate.models");
                // listFiles returns null when the legacy directory is missing or unreadable; the
                // migration is then skipped but the task below still completes.
                File[] listFiles = file.listFiles();
                if (listFiles != null) {
                    for (int i = 0; i < listFiles.length; i++) {
                        File file2 = listFiles[i];
                        // A limit of -1 keeps trailing empty parts, so "a+" splits into two parts
                        // and "a+b+c" into three; only names with exactly one plus sign go on.
                        String[] split = file2.getName().split("\\+", -1);
                        if (split.length == 2) {
                            // legacy entries are named as two URL-safe Base64 parts joined by '+'
                            try {
                                if (split[0] != null) {
                                    // Flag 11 is URL_SAFE, NO_WRAP and NO_PADDING combined; the
                                    // decoded bytes are unused, and decoding serves only to reject
                                    // names whose parts are not valid Base64.
                                    Base64.decode(split[0], 11);
                                }
                                if (split[1] != null) {
                                    Base64.decode(split[1], 11);
                                }
                            } catch (IllegalArgumentException e) {
                                continue;
                            }
                            if (file2.isDirectory()) {
                                File[] listFiles2 = file2.listFiles();
                                if (listFiles2 != null) {
                                    for (File file3 : listFiles2) {
                                        String name = file3.getName();
                                        int length;
                                        try {
                                            zzad defaultFileNames = com.google.mlkit.nl.translate.internal.zzad.zza;
                                            // A name must look like "en_de": two or three
                                            // lowercase letters, an underscore, then two or three
                                            // more; other entries are skipped through the catch
                                            // below.
                                            if (!name.matches("[a-z]{2,3}_[a-z]{2,3}")) {
                                                throw new IllegalArgumentException(String.format("Model name expected to be matching %s", "[a-z]{2,3}_[a-z]{2,3}"));
                                            }
                                            length = name.split("_", -1).length;
                                        } catch (IllegalArgumentException e) {
                                            continue;
                                        }
                                        if (length == 2 && file3.isDirectory()) {
                                            File modelDir;
                                            try {
                                                // Asks the model file helper for the model directory
                                                // for this language pair; if that fails the pair is
                                                // logged and skipped, leaving its legacy files in
                                                // place.
                                                modelDir = migrator.modelFileHelper.zzc(name, ModelType.TRANSLATE, false);
                                            } catch (MlKitException e) {
                                                Log.e("TranslateMigrator", "Error creating model directory for ".concat(name), e);
                                                continue;
                                            }
                                            // The expected file names for this pair come from
                                            // zzad, so only those files are moved and any other
                                            // file stays where it is.
                                            zzad modelFiles = com.google.mlkit.nl.translate.internal.zzad.zza(name);
                                            int fileCount = modelFiles.zzc;
                                            for (int fileIndex = 0; fileIndex < fileCount; fileIndex++) {
                                                String fileName = (String) modelFiles.get(fileIndex);
                                                File file4 = new File(file3, fileName);
                                                File file5 = new File(modelDir, fileName);
                                                if (file4.exists()) {
                                                    // A file is moved only when the target does not
                                                    // exist yet, so an already migrated file is never
                                                    // overwritten.
                                                    if (!file5.exists() && !file4.renameTo(file5)) {
                                                        Log.e("MlKitLegacyMigration", "Error moving model file " + file4 + " to " + file5);
                                                    }
                                                    // Deletes the legacy copy if it is still present,
                                                    // either because the target already existed or
                                                    // because the rename failed.
                                                    if (file4.exists() && !file4.delete()) {
                                                        Log.e("MlKitLegacyMigration", "Error deleting model file ".concat(String.valueOf(file4)));
                                                    }
                                                }
                                            }
                                            // Directories are removed bottom-up through
                                            // deleteIfEmpty: each pair directory here, then its
                                            // parent entry, then the legacy root.
                                            zzq.deleteIfEmpty(file3);
                                        }
                                    }
                                    zzq.deleteIfEmpty(file2);
                                }
                            }
                        }
                    }
                    zzq.deleteIfEmpty(file);
                }
                // The task result is set whether or not any files were found or moved, so anything
                // waiting on it is always released.
                migrator.zza.setResult(null);
                return;
            default:
                TranslatorImpl translatorImpl = (TranslatorImpl) this.zza;
                AtomicReference atomicReference = translatorImpl.zze;
                // Cancels zzi before the engine is detached from the translator.
                translatorImpl.zzi.cancel();
                // getAndSet(null) detaches the engine atomically; checkState then requires that an
                // engine was still attached, so this release is meant to run once per attached
                // engine.
                TranslateJni andSet = (TranslateJni) atomicReference.getAndSet(null);
                _Logs.checkState(andSet != null);
                andSet.unpin(translatorImpl.zzg);
                return;
        }
    }
}
