/*
 * Runs one of thirty branches chosen by the integer $r8$classId, which is fixed when the instance
 * is built, together with a target object (zza_3) and a payload (zzb) that the branch casts to the
 * types it expects. The branches apply cast status updates to client fields and fire listener
 * callbacks; bind messenger IPC connections and time out requests; handle API connection and
 * sign-in results; create or reuse an app set ID; and start measurement, apply its consent
 * defaults and run session, screen and upload tasks. The last branches complete Task continuations
 * and call completion, failure and success listeners. The class has no mutable state of its own:
 * every change lands on the objects passed in. Which object each branch expects depends on the
 * constructor's argument order, and a mismatched id and argument pair fails with
 * ClassCastException inside run().
 */
package com.google.android.gms.cast;

import ai.onnxruntime.MapInfo$$ExternalSyntheticOutline0;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.transition.Transition$1;
import androidx.work.WorkInfo$$ExternalSyntheticOutline0;

import coil.util._Logs;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.cast.framework.zzy;
import com.google.android.gms.cast.internal.CastUtils;
import com.google.android.gms.cast.internal.Logger;
import com.google.android.gms.cast.internal.zzac;
import com.google.android.gms.cast.internal.zzx;
import com.google.android.gms.cloudmessaging.zzj;
import com.google.android.gms.cloudmessaging.zzp;
import com.google.android.gms.cloudmessaging.zzs;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api$Client;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.zaae;
import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.api.internal.zact;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.common.internal.zzw;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.common.wrappers.Wrappers;
import com.google.android.gms.internal.ads.zzec;
import com.google.android.gms.internal.ads.zzke;
import com.google.android.gms.internal.ads.zznu;
import com.google.android.gms.internal.appset.zzk;
import com.google.android.gms.internal.appset.zzl;
import com.google.android.gms.internal.cast.zzbf;
import com.google.android.gms.internal.cast.zzdu;
import com.google.android.gms.internal.measurement.zzdo;
import com.google.android.gms.internal.measurement.zzdw;
import com.google.android.gms.internal.measurement.zzpn;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzag;
import com.google.android.gms.measurement.internal.zzal;
import com.google.android.gms.measurement.internal.zzav;
import com.google.android.gms.measurement.internal.zzfz;
import com.google.android.gms.measurement.internal.zzgb;
import com.google.android.gms.measurement.internal.zzgf;
import com.google.android.gms.measurement.internal.zzgg;
import com.google.android.gms.measurement.internal.zzgo;
import com.google.android.gms.measurement.internal.zzgq;
import com.google.android.gms.measurement.internal.zzgy;
import com.google.android.gms.measurement.internal.zzha;
import com.google.android.gms.measurement.internal.zzhf;
import com.google.android.gms.measurement.internal.zzhl;
import com.google.android.gms.measurement.internal.zzhv;
import com.google.android.gms.measurement.internal.zzhy;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzjc;
import com.google.android.gms.measurement.internal.zzje;
import com.google.android.gms.measurement.internal.zzje$zza;
import com.google.android.gms.measurement.internal.zzjh;
import com.google.android.gms.measurement.internal.zzjo;
import com.google.android.gms.measurement.internal.zzjq;
import com.google.android.gms.measurement.internal.zzkb;
import com.google.android.gms.measurement.internal.zzli;
import com.google.android.gms.measurement.internal.zzlk;
import com.google.android.gms.measurement.internal.zzlr;
import com.google.android.gms.measurement.internal.zzls;
import com.google.android.gms.measurement.internal.zzmq;
import com.google.android.gms.measurement.internal.zzmw;
import com.google.android.gms.measurement.internal.zznb;
import com.google.android.gms.measurement.internal.zzno;
import com.google.android.gms.measurement.internal.zznq;
import com.google.android.gms.measurement.internal.zznv;
import com.google.android.gms.measurement.internal.zzo;
import com.google.android.gms.measurement.internal.zzos;
import com.google.android.gms.signin.internal.zak;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.zzd;
import com.google.android.gms.tasks.zzh;
import com.belrorix.creativekit.b;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import net.lingala.zip4j.model.ZipHeader;

import org.jsoup.parser.Parser;

import retrofit2.Retrofit$Builder;

// Runnable that dispatches on $r8$classId to one of several merged tasks.
public final class zzbj implements Runnable {
    /**
     * Selects the branch in run(); it must match the types of target and payload, because each
     * branch casts them without checking.
     */
    public final int $r8$classId;
    /**
     * First operand; its role depends on the branch, for example the client being updated in case
     * 1 but the incoming ConnectionResult in case 5.
     */
    public final Object zza_3;
    /**
     * Second operand; for example the status update in case 1 but the per-connection
     * Retrofit$Builder in case 5.
     */
    public final Object zzb;

    /**
     * Argument order is target, id, payload; the other two constructors store the same three
     * values in a different order.
     */
    public zzbj(Object target, int i, Object payload) {
        this.$r8$classId = i;
        this.zza_3 = target;
        this.zzb = payload;
    }

    /**
     * Applies an application-status update to a zzx client: status.zza is compared with
     * client.zzo, stored only when it differs, and onApplicationStatusChanged fires when it
     * changed or when zzq marks the first update since zzq was last set.
     */
    private final void run$com$google$android$gms$cast$internal$zzu() {
        zzx client = (zzx) this.zza_3;
        com.google.android.gms.cast.internal.zza status = (com.google.android.gms.cast.internal.zza) this.zzb;
        Logger logger = zzx.zze;
        // changed is true when CastUtils.zze reports that the incoming status and the stored one
        // do not match.
        boolean changed = !CastUtils.zze(status.zza, client.zzo);
        if (changed) {
            client.zzo = status.zza;
        }
        logger.d("hasChanged=%b, mFirstApplicationStatusUpdate=%b", Boolean.valueOf(changed), Boolean.valueOf(client.zzq));
        zzy listener = client.zzj;
        // With a null listener no callback fires, yet zzq is still cleared below, so a listener
        // attached later does not get the forced first notification.
        if (listener != null && (changed || client.zzq)) {
            listener.onApplicationStatusChanged();
        }
        // Cleared on every path, so only the first update after zzq is set forces a callback;
        // later identical statuses stay silent.
        client.zzq = false;
    }

    /**
     * Applies a device-status update to a zzbr client in a fixed order: metadata, then volume
     * level and mute, active input, standby state, and finally the zzat info. One first-update
     * flag, zzk, forces the volume, input and standby callbacks once and is cleared at the end.
     */
    private final void run$com$google$android$gms$cast$zzbj() {
        zzbr client = ((zzbq) this.zza_3).zza;
        zzac deviceStatus = (zzac) this.zzb;
        Logger logger = zzbr.zzg;
        ApplicationMetadata metadata = deviceStatus.zzd;
        // Metadata is replaced and reported only when CastUtils.zze finds it different from
        // client.zzp.
        boolean sameMetadata = CastUtils.zze(metadata, client.zzp);
        zzy listener = client.zzx;
        if (!sameMetadata) {
            client.zzp = metadata;
            listener.onApplicationMetadataChanged();
        }
        double d = deviceStatus.zza;
        boolean isNaN = Double.isNaN(d);
        boolean z = true;
        // The level counts as changed only if it is not NaN and differs by more than 1.0E-7; for
        // example, stored 0.5 and new 0.50000005 gives no change, while a NaN level never
        // overwrites the stored one.
        if (!isNaN && Math.abs(d - client.zzr) > 1.0E-7d) {
            client.zzr = d;
        } else {
            z = false;
        }
        boolean z2 = deviceStatus.zzb;
        boolean z3 = client.zzs;
        // Because zzs is a boolean, negating it when it differs from z2 stores z2, and a mute
        // change alone marks the volume as changed.
        if (z2 != z3) {
            client.zzs = !z3;
            z = true;
        }
        Logger logger2 = zzbr.zzg;
        logger2.d("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", Boolean.valueOf(z), Boolean.valueOf(client.zzk));
        // One onVolumeChanged call covers both a level change and a mute change.
        if (listener != null && (z || client.zzk)) {
            listener.onVolumeChanged();
        }
        Double.isNaN(deviceStatus.zzg);
        int i = deviceStatus.zzc;
        // The stored active-input value is updated before the callback, so
        // onActiveInputStateChanged gets the new value from client.zzt.
        boolean z4 = i != client.zzt;
        if (z4) {
            client.zzt = i;
        }
        logger2.d("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", Boolean.valueOf(z4), Boolean.valueOf(client.zzk));
        if (listener != null && (z4 || client.zzk)) {
            listener.onActiveInputStateChanged(client.zzt);
        }
        int i2 = deviceStatus.zze;
        // The standby state follows the same pattern as the active input: update, log, then a
        // callback with client.zzu.
        boolean z5 = i2 != client.zzu;
        if (z5) {
            client.zzu = i2;
        }
        logger2.d("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", Boolean.valueOf(z5), Boolean.valueOf(client.zzk));
        if (listener != null && (z5 || client.zzk)) {
            listener.onStandbyStateChanged(client.zzu);
        }
        zzat currentInfo = client.zzv;
        zzat newInfo = deviceStatus.zzf;
        // The zzat info is stored when it differs but fires no callback.
        if (!CastUtils.zze(currentInfo, newInfo)) {
            client.zzv = newInfo;
        }
        // Cleared only after all three checks have read it, so the first update forces the volume,
        // input and standby callbacks together.
        client.zzk = false;
    }

    /**
     * Same application-status logic as case 1, but on a zzbr client: the status goes to zzq, the
     * first-update flag is zzl and the listener is zzx.
     */
    private final void run$com$google$android$gms$cast$zzbk() {
        zzbr client = ((zzbq) this.zza_3).zza;
        com.google.android.gms.cast.internal.zza status = (com.google.android.gms.cast.internal.zza) this.zzb;
        Logger logger = zzbr.zzg;
        boolean changed = !CastUtils.zze(status.zza, client.zzq);
        if (changed) {
            client.zzq = status.zza;
        }
        zzbr.zzg.d("hasChanged=%b, mFirstApplicationStatusUpdate=%b", Boolean.valueOf(changed), Boolean.valueOf(client.zzl));
        zzy listener = client.zzx;
        if (listener != null && (changed || client.zzl)) {
            listener.onApplicationStatusChanged();
        }
        client.zzl = false;
    }

    /**
     * Handles the binder delivered to a messenger connection. A non-null binder is wrapped, the
     * connection moves to state 2 and a zzj task is queued on its scheduled executor. A
     * RemoteException from wrapping, or a null binder, is reported through connection.zza with
     * code 0.
     */
    private final void run$com$google$android$gms$cloudmessaging$zzi() {
        zzp connection = (zzp) this.zza_3;
        IBinder iBinder = (IBinder) this.zzb;
        // Holding the connection's monitor keeps the wrapper, state and failure updates from
        // interleaving with other code that locks the same connection.
        synchronized (connection) {
            if (iBinder != null) {
                try {
                    connection.zzc = new UCrop(iBinder);
                    // The state changes only after the wrapper is built, so if construction
                    // throws, the state is left alone and the failure path runs instead.
                    connection.zza = 2;
                    ((ScheduledExecutorService) connection.zzf.zzc).execute(new zzj(connection, 0));
                    return;
                } catch (RemoteException e) {
                    connection.zza(0, e.getMessage());
                    return;
                }
            }
            // Reached only when the binder is null, since the non-null path always returns inside
            // the try or the catch.
            connection.zza(0, "Null service connection");
        }
    }

    /**
     * Times out one messenger request. Its id is looked up in the connection's pending map zze; if
     * the entry is still there, it is removed and failed with a zznu error, and zzf runs.
     */
    private final void run$com$google$android$gms$cloudmessaging$zzn() {
        zzp connection = (zzp) this.zza_3;
        int requestId = ((zzs) this.zzb).zza;
        synchronized (connection) {
            // The id is read outside the lock, but the lookup inside the lock decides whether the
            // request is still pending; a request already answered and removed is left untouched.
            zzs request = (zzs) connection.zze.get(requestId);
            if (request != null) {
                Log.w("MessengerIpcClient", "Timing out request: " + requestId);
                // Removed before failing, so a late response can no longer find and complete the
                // same request.
                connection.zze.remove(requestId);
                request.zzc(new zznu("Timed out waiting for response", null));
                connection.zzf();
            }
        }
    }

    /**
     * Handles a ConnectionResult for one API connection tracked by the GoogleApiManager. A result
     * with zzb of 0 leads to a remote-service request, either signed-in with a stored accessor or
     * connectionless with the client's own scopes; any other result is passed to the connection's
     * zar.
     */
    private final void run$com$google$android$gms$common$api$internal$zabt() {
        Object payload = this.zzb;
        Retrofit$Builder builder = (Retrofit$Builder) payload;
        // The connection is looked up by its ApiKey; if it is no longer registered, the result is
        // dropped.
        zabq connection = (zabq) ((GoogleApiManager) builder.callbackExecutor).zan.get((ApiKey) builder.baseUrl);
        if (connection == null) {
            return;
        }
        ConnectionResult connectionResult = (ConnectionResult) this.zza_3;
        // Only zzb of 0 takes the service path; every other value reaches zar unchanged at the
        // end.
        if (connectionResult.zzb == 0) {
            // Case 7 checks this flag before calling getRemoteService itself. When both branches
            // see the same builder, whichever runs second makes the call: case 7 stores the
            // accessor and scopes and calls only if this flag is already set, and this branch
            // calls only if an accessor is already stored.
            builder.validateEagerly = true;
            if (((Api$Client) builder.callFactory).requiresSignIn()) {
                if (builder.validateEagerly) {
                    IAccountAccessor accountAccessor = (IAccountAccessor) builder.converterFactories;
                    if (accountAccessor != null) {
                        ((Api$Client) builder.callFactory).getRemoteService(accountAccessor, (Set) builder.callAdapterFactories);
                    }
                }
                // Clients that require sign-in return here whether or not a call was made; they
                // never take the connectionless path below.
                return;
            }
            try {
                Api$Client apiClient = (Api$Client) ((Retrofit$Builder) payload).callFactory;
                // A connectionless client gets no account accessor and requests its own scopes
                // from getScopesForConnectionlessNonSignIn.
                apiClient.getRemoteService(null, apiClient.getScopesForConnectionlessNonSignIn());
                return;
            } catch (SecurityException e) {
                Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                ((Api$Client) builder.callFactory).disconnect("Failed to get service from broker.");
                // After a SecurityException the client is disconnected and the connection gets a
                // new ConnectionResult(10) instead of the original result.
                connection.zar(new ConnectionResult(10), null);
                return;
            }
        }
        // A non-success result is forwarded with a null second argument.
        connection.zar(connectionResult, null);
    }

    /**
     * Handles a sign-in response through two nested checks: the outer result, then the
     * resolve-account result. On success it builds an IAccountAccessor from the returned binder
     * and stores it with the requested scopes on the callback builder. Each failure is reported
     * through zah.zae, and the sign-in client zag is disconnected on every path.
     */
    private final void run$com$google$android$gms$common$api$internal$zacr() {
        zact coordinator = (zact) this.zzb;
        zak response = (zak) this.zza_3;
        zze clientKey = zact.zaa;
        ConnectionResult connectionResult = response.zab;
        // The resolve-account result is read only when the outer result has zzb of 0; otherwise
        // the outer result itself is reported.
        if (connectionResult.zzb == 0) {
            zav resolveAccountResponse = response.zac;
            // A successful outer result without a zac response throws here, before any callback is
            // called.
            _Logs.checkNotNull(resolveAccountResponse);
            connectionResult = resolveAccountResponse.zac;
            if (connectionResult.zzb == 0) {
                Retrofit$Builder callback = coordinator.zah;
                IBinder accessorBinder = resolveAccountResponse.zab;
                IAccountAccessor accountAccessor;
                // A null binder leads to a null accessor, which takes the error branch below.
                if (accessorBinder == null) {
                    accountAccessor = null;
                } else {
                    // queryLocalInterface returns an in-process implementation when one is
                    // registered for the descriptor; otherwise the binder is wrapped in a zzw
                    // proxy under the same descriptor.
                    IInterface localInterface = accessorBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                    accountAccessor = localInterface instanceof IAccountAccessor ? (IAccountAccessor) localInterface
                            : new zzw(accessorBinder, "com.google.android.gms.common.internal.IAccountAccessor", 3);
                }
                // Throws NullPointerException if the coordinator has no callback, before any state
                // is written.
                callback.getClass();
                Set scopes;
                // Both the accessor and the coordinator's scopes must be non-null; these are the
                // fields case 5 reads when it runs after this branch.
                if (accountAccessor != null && (scopes = coordinator.zae) != null) {
                    callback.converterFactories = accountAccessor;
                    callback.callAdapterFactories = scopes;
                    if (callback.validateEagerly) {
                        ((Api$Client) callback.callFactory).getRemoteService(accountAccessor, scopes);
                    }
                } else {
                    // A missing accessor or missing scopes is reported as a new
                    // ConnectionResult(4), not as the original success.
                    Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                    callback.zae(new ConnectionResult(4));
                }
            } else {
                // The inner failure result is logged and passed to the callback as-is.
                String valueOf = String.valueOf(connectionResult);
                Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(valueOf), new Exception());
                coordinator.zah.zae(connectionResult);
            }
        } else {
            coordinator.zah.zae(connectionResult);
        }
        // Runs after all three outcomes, so the sign-in client is released whether or not sign-in
        // led to a service call.
        coordinator.zag.disconnect();
    }

    private final void run$com$google$android$gms$common$api$internal$zao() {
        ((zaae) this.zzb).getClass();
    }

    /**
     * Every case either returns or throws, so none falls through. The default branch handles every
     * id other than 0 to 28.
     */
    @Override
    public final void run() {
        int i = this.$r8$classId;
        // The id comes from the constructor and never changes, so one instance always runs the
        // same branch.
        switch (i) {
            case 0:
                run$com$google$android$gms$cast$zzbj();
                return;
            case 1:
                run$com$google$android$gms$cast$internal$zzu();
                return;
            case 2:
                run$com$google$android$gms$cast$zzbk();
                return;
            case 3:
                run$com$google$android$gms$cloudmessaging$zzi();
                return;
            case 4:
                run$com$google$android$gms$cloudmessaging$zzn();
                return;
            case 5:
                run$com$google$android$gms$common$api$internal$zabt();
                return;
            case 6: {
                // Reads the listener out of the holder at run time, so a listener cleared after
                // posting is seen as null.
                ListenerHolder holder = (ListenerHolder) this.zza_3;
                zzbc notifier = (zzbc) this.zzb;
                Object listener = holder.zab;
                // With no listener left there is nothing to notify, and the branch returns.
                if (listener == null) {
                    notifier.getClass();
                    return;
                }
                try {
                    notifier.getClass();
                    WorkInfo$$ExternalSyntheticOutline0.m(listener);
                    throw null;
                } catch (RuntimeException e) {
                    notifier.getClass();
                    throw e;
                }
            }
            case 7:
                run$com$google$android$gms$common$api$internal$zacr();
                return;
            case 8:
                run$com$google$android$gms$common$api$internal$zao();
                return;
            // Returns an app set ID through the TaskCompletionSource. A stored ID is reused while
            // the current time is within a fixed offset of its last-used time; otherwise a random
            // UUID is created and committed together with its creation time. Every zzk thrown on
            // either path fails the task, and the result is set only at the end.
            case 9: {
                zzl appSetClient = (zzl) this.zza_3;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.zzb;
                Context context = appSetClient.zzb;
                String string = context.getSharedPreferences("app_set_id_storage", 0).getString("app_set_id", null);
                long lastUsedTime = context.getSharedPreferences("app_set_id_storage", 0).getLong("app_set_id_last_used_time", -1L);
                // Expiry is the last-used time plus 33696000000 ms; for example, a last use at
                // 1,000 gives 33,696,001,000. A missing value stays -1, so any current time is
                // later and the stored ID is not reused.
                long expiryTime = lastUsedTime != -1L ? lastUsedTime + 33696000000L : -1L;
                // A missing ID, or a current time past the expiry, both lead to a new ID.
                if (string != null && System.currentTimeMillis() <= expiryTime) {
                    try {
                        zzl.zzg(context);
                    } catch (zzk e) {
                        taskCompletionSource.setException(e);
                        return;
                    }
                } else {
                    // A version-4 random UUID string becomes the new ID.
                    string = UUID.randomUUID().toString();
                    try {
                        // commit() writes synchronously and returns false on failure, which is
                        // turned into zzk so the task fails instead of returning an unsaved ID.
                        if (!zzl.zzf(context).edit().putString("app_set_id", string).commit()) {
                            String valueOf = String.valueOf(context.getPackageName());
                            Log.e("AppSet", valueOf.length() != 0 ? "Failed to store app set ID generated for App ".concat(valueOf) : new String("Failed to store app set ID generated for App "));
                            throw new zzk("Failed to store the app set ID.");
                        }
                        // zzg runs on both paths before the result is set, and a zzk it throws
                        // fails the task.
                        zzl.zzg(context);
                        SharedPreferences preferences = zzl.zzf(context);
                        long currentTimeMillis = System.currentTimeMillis();
                        // The creation time is committed separately; if this write fails, the new
                        // ID is already stored but the task still fails.
                        if (!preferences.edit().putLong("app_set_id_creation_time", currentTimeMillis).commit()) {
                            String valueOf2 = String.valueOf(context.getPackageName());
                            Log.e("AppSet", valueOf2.length() != 0 ? "Failed to store app set ID creation time for App ".concat(valueOf2) : new String("Failed to store app set ID creation time for App "));
                            throw new zzk("Failed to store the app set ID creation time.");
                        }
                    } catch (zzk e2) {
                        taskCompletionSource.setException(e2);
                        return;
                    }
                }
                // Reached only when no zzk was thrown, with either the reused or the newly stored
                // ID.
                taskCompletionSource.setResult(new AppSetIdInfo(string, 1));
                return;
            }
            // Passes the selector to zzbf.zzu; all the work happens there.
            case 10:
                ((zzbf) this.zza_3).zzu((MediaRouteSelector) this.zzb);
                return;
            case 11: {
                List items = ((zzdu) this.zza_3).zzg;
                if (items != null) {
                    items.isEmpty();
                }
                MapInfo$$ExternalSyntheticOutline0.m(this.zzb);
                throw null;
            }
            // Runs the scheduled work of a zzav after zzjc.zzd. When Transition$1.zza$1() is true,
            // this same instance is handed back through zzl().zzb and nothing else happens here.
            case 12: {
                zzjc component = (zzjc) this.zza_3;
                component.zzd();
                // Re-submitting `this` rather than running now means the check and the work are
                // both repeated when the resubmitted instance runs.
                if (Transition$1.zza$1()) {
                    ((zzjc) this.zza_3).zzl().zzb(this);
                    return;
                }
                // The work runs only if zzd was non-zero. zzd is reset to 0 before zzb is called,
                // so zzb starts with the field cleared; a zzd that was already 0 makes this run do
                // nothing.
                boolean wasScheduled = ((zzav) this.zzb).zzd != 0L;
                ((zzav) this.zzb).zzd = 0L;
                if (wasScheduled) {
                    ((zzav) this.zzb).zzb();
                }
                return;
            }
            // Starts measurement. It builds and registers the core components, logs setup hints,
            // applies default consent and DMA settings from the manifest, stored prefs or the
            // launch bundle, and registers the TCF preference listener. It then either warns that
            // uploading is impossible or reconciles the stored app IDs and starts collection, and
            // finally sets prefs.zzj to true.
            case 13: {
                zzhy measurement = (zzhy) this.zzb;
                zzjo setup = (zzjo) this.zza_3;
                zzhv scheduler = measurement.zzl;
                // The scheduler is checked with zza$1 and zzt before any component is created; the
                // same pair opens the second phase at the consent setup.
                zzhy.zza$1(scheduler);
                scheduler.zzt();
                com.google.android.gms.measurement.internal.zzaz versionInfo = new com.google.android.gms.measurement.internal.zzaz(measurement);
                versionInfo.zzad();
                measurement.zzx = versionInfo;
                // The identity component takes its initial value from setup.zzf, and zzm and zzn
                // are reset before zzv runs.
                long initialValue = setup.zzf;
                zzgg identity = new zzgg(measurement);
                identity.zzm = 0L;
                identity.zzn = null;
                identity.zzf = initialValue;
                identity.zzv();
                measurement.zzy = identity;
                zzgf localStore = new zzgf(measurement);
                localStore.zzv();
                measurement.zzv = localStore;
                zzls serviceClient = new zzls(measurement);
                serviceClient.zzv();
                measurement.zzw = serviceClient;
                zzos utils = measurement.zzn;
                // utils, prefs and the identity each run the same one-time sequence: check the
                // zza_3 flag, run the component's init, increment the shared zzai counter, then
                // set the flag. A second attempt throws IllegalStateException before the counter
                // moves.
                if (utils.zza_3) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                utils.zzaa();
                ((zzhy) utils.signature).zzai.incrementAndGet();
                utils.zza_3 = true;
                zzha prefs = measurement.zzj;
                if (prefs.zza_3) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                prefs.zzaa();
                ((zzhy) prefs.signature).zzai.incrementAndGet();
                prefs.zza_3 = true;
                // This is the identity object stored at measurement.zzy above; its init step is
                // zzx rather than zzaa.
                zzgg registeredIdentity = measurement.zzy;
                if (registeredIdentity.zza_3) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                registeredIdentity.zzx();
                ((zzhy) registeredIdentity.signature).zzai.incrementAndGet();
                registeredIdentity.zza_3 = true;
                zzgo log = measurement.zzk;
                zzhy.zza$1(log);
                zzgq infoLog = log.zzj;
                // The version number is a fixed value passed to the info log.
                infoLog.zza(Long.valueOf(106000L), "App measurement initialized, version");
                zzhy.zza$1(log);
                infoLog.zza("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                String appId = identity.zzad();
                // The debug hint is logged only when measurement.zzd is empty; utils.zzd decides
                // which of the two messages appears.
                if (TextUtils.isEmpty(measurement.zzd)) {
                    if (utils.zzd(appId, measurement.zzi.zzb)) {
                        zzhy.zza$1(log);
                        String concat = "Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app ".concat(".none.");
                        infoLog.zza(concat);
                    } else {
                        zzhy.zza$1(log);
                        String concat2 = "To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app ".concat(appId);
                        infoLog.zza(concat2);
                    }
                }
                zzhy.zza$1(log);
                log.zzk.zza("Debug-level message logging enabled");
                // zzag is the expected component count and zzai the count actually incremented.
                // For example, 5 expected and 4 counted logs both numbers, and startup continues
                // anyway.
                int expectedComponents = measurement.zzag;
                AtomicInteger initializedComponents = measurement.zzai;
                if (expectedComponents != initializedComponents.get()) {
                    zzhy.zza$1(log);
                    Integer expected = Integer.valueOf(expectedComponents);
                    Integer initialized = Integer.valueOf(initializedComponents.get());
                    log.zzd.zza(expected, initialized, "Not all components initialized");
                }
                // zzz is set after the count check whether or not the counts matched.
                measurement.zzz = true;
                zzdw initParams = setup.zzg;
                zzhv scheduler2 = measurement.zzl;
                zzhy.zza$1(scheduler2);
                scheduler2.zzt();
                zzpn.zza();
                zzfz triggerFlag = com.google.android.gms.measurement.internal.zzbh.zzci;
                zzag config = measurement.zzi;
                // The trigger broadcast receiver is registered only when the zzci flag is on and
                // utils.zzm() returns 1.
                if (config.zzf(null, triggerFlag)) {
                    zzhy.zza(utils);
                    utils.zzt();
                    if (utils.zzm() == 1L) {
                        utils.zzt();
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                        zzec receiver = new zzec((zzhy) utils.signature);
                        ContextCompat.registerReceiver(utils.zza(), receiver, intentFilter, null);
                        utils.zzj().zzk.zza("Registered app receiver");
                    }
                }
                zzhy.zza(prefs);
                zzje storedConsent = prefs.zzo();
                // Manifest defaults for ad storage and analytics storage; either one set to
                // anything but UNINITIALIZED can supply the default consent.
                zzjh adStorage = config.zzc("google_analytics_default_allow_ad_storage", false);
                zzjh analyticsStorage = config.zzc("google_analytics_default_allow_analytics_storage", false);
                zzjh uninitialized = zzjh.UNINITIALIZED;
                zzje$zza analyticsStorageType = zzje$zza.ANALYTICS_STORAGE;
                long firstOpenTime = measurement.zza;
                zzjq frontend = measurement.zzr;
                zzje defaultConsent = null;
                // First choice: manifest defaults under source -10, used only when zzje.zza
                // accepts -10 against the stored consent_source, which defaults to 100 when
                // absent.
                if ((adStorage != uninitialized || analyticsStorage != uninitialized) && zzje.zza(-10, prefs.zzg().getInt("consent_source", 100))) {
                    EnumMap consentMap = new EnumMap<>(zzje$zza.class);
                    consentMap.put(zzje$zza.AD_STORAGE, adStorage);
                    consentMap.put(analyticsStorageType, analyticsStorage);
                    defaultConsent = new zzje(consentMap, -10);
                } else if (!TextUtils.isEmpty(measurement.zzh().zzae())
                        && (storedConsent.zzc == 0 || storedConsent.zzc == 30 || storedConsent.zzc == 10 || storedConsent.zzc == 30 || storedConsent.zzc == 30 || storedConsent.zzc == 40)) {
                    // Second choice: with an app ID present and a stored source in the listed
                    // values, an empty -10 consent is applied directly with flag false, and
                    // defaultConsent stays null.
                    zzhy.zza(frontend);
                    frontend.zza(new zzje(-10), firstOpenTime, false);
                } else if (TextUtils.isEmpty(measurement.zzh().zzae()) && initParams != null && initParams.zzg != null
                        && zzje.zza(30, prefs.zzg().getInt("consent_source", 100))) {
                    // Third choice: with no app ID, bundle consent under source 30 is used only if
                    // at least one of its entries is not UNINITIALIZED.
                    zzje bundleConsent = zzje.zza(30, initParams.zzg);
                    Iterator iterator = bundleConsent.zzb.values().iterator();
                    while (iterator.hasNext()) {
                        if ((zzjh) iterator.next() != zzjh.UNINITIALIZED) {
                            defaultConsent = bundleConsent;
                            break;
                        }
                    }
                }
                // A chosen default is applied with flag true and replaces storedConsent, so the
                // frontend.zza call below receives it.
                if (defaultConsent != null) {
                    zzhy.zza(frontend);
                    frontend.zza(defaultConsent, firstOpenTime, true);
                    storedConsent = defaultConsent;
                }
                zzhy.zza(frontend);
                frontend.zza(storedConsent);
                prefs.zzt();
                // The current DMA consent source is parsed from the stored settings string; it
                // decides which DMA default may apply below.
                int dmaConsentSource = com.google.android.gms.measurement.internal.zzax.zza(prefs.zzg().getString("dma_consent_settings", null)).zzb;
                zzjh adPersonalization = config.zzc("google_analytics_default_allow_ad_personalization_signals", true);
                // The ad personalization manifest value is only logged here.
                if (adPersonalization != uninitialized) {
                    zzhy.zza$1(log);
                    log.zzl.zza(adPersonalization, "Default ad personalization consent from Manifest");
                }
                zzjh adUserData = config.zzc("google_analytics_default_allow_ad_user_data", true);
                // The DMA defaults follow the consent order: the manifest ad user data value under
                // source -10 first, then an empty -10 setting when an app ID is present, then
                // bundle settings.
                if (adUserData != uninitialized && zzje.zza(-10, dmaConsentSource)) {
                    zzhy.zza(frontend);
                    EnumMap dmaMap = new EnumMap<>(zzje$zza.class);
                    dmaMap.put(zzje$zza.AD_USER_DATA, adUserData);
                    frontend.zza(new com.google.android.gms.measurement.internal.zzax(dmaMap, -10, null, null), true);
                } else if (!TextUtils.isEmpty(measurement.zzh().zzae()) && (dmaConsentSource == 0 || dmaConsentSource == 30)) {
                    zzhy.zza(frontend);
                    // Applied when an app ID is present and the stored DMA source is 0 or 30.
                    frontend.zza(new com.google.android.gms.measurement.internal.zzax((Boolean) null, -10, (Boolean) null, (String) null), true);
                } else {
                    // Bundle DMA settings under source 30 are applied only if at least one of
                    // their entries is set.
                    if (TextUtils.isEmpty(measurement.zzh().zzae()) && initParams != null && initParams.zzg != null && zzje.zza(30, dmaConsentSource)) {
                        com.google.android.gms.measurement.internal.zzax bundleDma = com.google.android.gms.measurement.internal.zzax.zza(30, initParams.zzg);
                        Iterator iterator = bundleDma.zzf.values().iterator();
                        while (iterator.hasNext()) {
                            if ((zzjh) iterator.next() != zzjh.UNINITIALIZED) {
                                zzhy.zza(frontend);
                                frontend.zza(bundleDma, true);
                                break;
                            }
                        }
                    }
                    // The allow_personalized_ads property is seeded from the bundle only when
                    // there is no app ID and prefs.zzh has no value yet, so an existing value is
                    // never overwritten.
                    if (TextUtils.isEmpty(measurement.zzh().zzae()) && initParams != null && initParams.zzg != null && prefs.zzh.zza() == null) {
                        Boolean allowAdPersonalization = com.google.android.gms.measurement.internal.zzax.zza(initParams.zzg);
                        if (allowAdPersonalization != null) {
                            zzhy.zza(frontend);
                            String allowValue = allowAdPersonalization.toString();
                            String origin = initParams.zze;
                            ((DefaultClock) frontend.zzb()).getClass();
                            // The origin is taken from initParams.zze and the timestamp is the
                            // current wall-clock time.
                            frontend.zza(origin, "allow_personalized_ads", allowValue, false, System.currentTimeMillis());
                        }
                    }
                }
                // A missing flag counts as enabled; only an explicit false skips the TCF setup.
                Boolean tcfEnabled = config.zze("google_analytics_tcf_data_enabled");
                if (tcfEnabled == null || tcfEnabled.booleanValue()) {
                    zzhy.zza$1(log);
                    log.zzk.zza("TCF client enabled.");
                    zzhy.zza(frontend);
                    frontend.zzt();
                    frontend.zzj().zzk.zza("Register tcfPrefChangeListener.");
                    // The listener pair is created only once, so later runs register the same zzr
                    // instance again.
                    if (frontend.zzr == null) {
                        frontend.zzs = new zzkb(frontend, (zzhy) frontend.signature, 1);
                        frontend.zzr = new com.google.android.gms.internal.measurement.zzhv(frontend, 1);
                    }
                    frontend.zzk().zzc().registerOnSharedPreferenceChangeListener(frontend.zzr);
                    zzhy.zza(frontend);
                    frontend.zzar();
                }
                zzke firstOpenPref = prefs.zzc;
                // The first open time is written only while the stored value is 0, so the first
                // start keeps its time; the app-ID reset below writes it again.
                if (firstOpenPref.zza() == 0L) {
                    zzhy.zza$1(log);
                    log.zzl.zza(Long.valueOf(firstOpenTime), "Persisting first open");
                    firstOpenPref.zza(firstOpenTime);
                }
                zzhy.zza(frontend);
                b consentHelper = frontend.zza_2;
                // helperPrefs.zzr is cleared only when both checks on the consent helper pass.
                if (consentHelper.zzc() && consentHelper.zzd()) {
                    zzha helperPrefs = ((zzhy) consentHelper.a).zzj;
                    zzhy.zza(helperPrefs);
                    helperPrefs.zzr.zza((String) null);
                }
                // When zzaf() is false, warnings are logged only if zzac() is true; with zzac()
                // false this whole phase logs nothing.
                if (!measurement.zzaf()) {
                    if (measurement.zzac()) {
                        zzhy.zza(utils);
                        if (!utils.zze("android.permission.INTERNET")) {
                            zzhy.zza$1(log);
                            log.zzd.zza("App is missing INTERNET permission");
                        }
                        if (!utils.zze("android.permission.ACCESS_NETWORK_STATE")) {
                            zzhy.zza$1(log);
                            log.zzd.zza("App is missing ACCESS_NETWORK_STATE permission");
                        }
                        Context context = measurement.zzc;
                        // The receiver and service checks are skipped for instant apps or when
                        // config.zzy() is true.
                        if (!Wrappers.packageManager(context).isCallerInstantApp() && !config.zzy()) {
                            if (!zzos.zza(context)) {
                                zzhy.zza$1(log);
                                log.zzd.zza("AppMeasurementReceiver not registered/enabled");
                            }
                            if (!zzos.zza$1(context)) {
                                zzhy.zza$1(log);
                                log.zzd.zza("AppMeasurementService not registered/enabled");
                            }
                        }
                        zzhy.zza$1(log);
                        // Logged whenever this block runs, even if every permission and component
                        // check passed.
                        log.zzd.zza("Uploading is not possible. App measurement disabled");
                    }
                } else {
                    // hasAppIds is true when a GMP app ID exists, or failing that when the admob
                    // ID zzk is non-empty.
                    boolean missingGmpAppId = TextUtils.isEmpty(measurement.zzh().zzae());
                    Parser storedId = prefs.zze;
                    boolean hasAppIds = true;
                    if (missingGmpAppId) {
                        zzgg currentIdentity = measurement.zzh();
                        currentIdentity.zzu();
                        hasAppIds = !TextUtils.isEmpty(currentIdentity.zzk);
                    }
                    if (hasAppIds) {
                        // Both app IDs are read after zzt$8 runs, then compared below with the IDs
                        // stored from the last start.
                        measurement.zzt$8();
                        String gmpAppId = measurement.zzh().zzae();
                        prefs.zzt();
                        String storedGmpAppId = prefs.zzg().getString("gmp_app_id", null);
                        zzgg admobIdentity = measurement.zzh();
                        admobIdentity.zzu();
                        String admobAppId = admobIdentity.zzk;
                        prefs.zzt();
                        // A change in either ID wipes the prefs, but measurement_enabled is saved
                        // first and restored. For example, a stored false survives the wipe, and
                        // an absent key stays absent.
                        if (zzos.zza(gmpAppId, storedGmpAppId, admobAppId, prefs.zzg().getString("admob_app_id", null))) {
                            zzhy.zza$1(log);
                            log.zzj.zza("Rechecking which service to use due to a GMP App Id change");
                            prefs.zzt();
                            prefs.zzt();
                            Boolean measurementEnabled;
                            // contains() separates an explicit stored value from the default true,
                            // so only explicit values are restored.
                            if (prefs.zzg().contains("measurement_enabled")) {
                                measurementEnabled = Boolean.valueOf(prefs.zzg().getBoolean("measurement_enabled", true));
                            } else {
                                measurementEnabled = null;
                            }
                            SharedPreferences.Editor edit = prefs.zzg().edit();
                            edit.clear();
                            edit.apply();
                            // The restore is written after the clear, so the stored value is kept
                            // once both apply() calls land.
                            if (measurementEnabled != null) {
                                prefs.zzt();
                                SharedPreferences.Editor edit2 = prefs.zzg().edit();
                                edit2.putBoolean("measurement_enabled", measurementEnabled.booleanValue());
                                edit2.apply();
                            }
                            // The reset also runs zzaa on zzv and zzaf and zzae on zzw, stores the
                            // first open time again and clears storedId.
                            zzhy.zza(measurement.zzv);
                            measurement.zzv.zzaa();
                            measurement.zzw.zzaf();
                            measurement.zzw.zzae();
                            firstOpenPref.zza(firstOpenTime);
                            storedId.zza((String) null);
                        }
                        // The current IDs are always stored, so the next start compares against
                        // them.
                        String newGmpAppId = measurement.zzh().zzae();
                        prefs.zzt();
                        SharedPreferences.Editor edit3 = prefs.zzg().edit();
                        edit3.putString("gmp_app_id", newGmpAppId);
                        edit3.apply();
                        zzgg latestIdentity = measurement.zzh();
                        latestIdentity.zzu();
                        String newAdmobAppId = latestIdentity.zzk;
                        prefs.zzt();
                        SharedPreferences.Editor edit4 = prefs.zzg().edit();
                        edit4.putString("admob_app_id", newAdmobAppId);
                        edit4.apply();
                    }
                    // The stored ID is cleared without analytics storage consent before it is
                    // passed to frontend.zzc.
                    if (!prefs.zzo().zza(analyticsStorageType)) {
                        storedId.zza((String) null);
                    }
                    zzhy.zza(frontend);
                    frontend.zzc(storedId.zza());
                    zzhy.zza(utils);
                    try {
                        // loadClass throws ClassNotFoundException when the remote config class
                        // named here is not present; only then is a non-empty rollouts value
                        // cleared.
                        utils.zza().getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                    } catch (ClassNotFoundException e) {
                        Parser rolloutsPref = prefs.zzq;
                        if (!TextUtils.isEmpty(rolloutsPref.zza())) {
                            zzhy.zza$1(log);
                            log.zzg.zza("Remote config removed with active feature rollouts");
                            rolloutsPref.zza((String) null);
                        }
                    }
                    // The IDs are checked again here, after any reset, to decide whether
                    // collection starts.
                    boolean noAppIds = false;
                    if (TextUtils.isEmpty(measurement.zzh().zzae())) {
                        zzgg checkedIdentity = measurement.zzh();
                        checkedIdentity.zzu();
                        noAppIds = TextUtils.isEmpty(checkedIdentity.zzk);
                    }
                    if (!noAppIds) {
                        boolean collectionEnabled = measurement.zzac();
                        SharedPreferences deferredPrefs = prefs.zzv;
                        // The deferred-collection flag is written only if prefs has no value yet
                        // and the manifest does not mark collection as deactivated; the value
                        // written is the opposite of collectionEnabled.
                        if (deferredPrefs == null || !deferredPrefs.contains("deferred_analytics_collection")) {
                            Boolean deactivated = config.zze("firebase_analytics_collection_deactivated");
                            if (deactivated == null || !deactivated.booleanValue()) {
                                prefs.zzb(!collectionEnabled);
                            }
                        }
                        // frontend.zzan runs only when collection is enabled.
                        if (collectionEnabled) {
                            zzhy.zza(frontend);
                            frontend.zzan();
                        }
                        zznb lifecycle = measurement.zzm;
                        zzhy.zza(lifecycle);
                        lifecycle.zza.zza$3();
                        measurement.zzr().zza(new AtomicReference());
                        zzls serviceConnection = measurement.zzr();
                        // Default event parameters from prefs are sent, with app info built by
                        // zzc(false), as a zzbn task with id 22 on the service connection.
                        Bundle defaultParams = prefs.zzt.zza();
                        serviceConnection.zzt();
                        serviceConnection.zzu();
                        zzo appInfo = serviceConnection.zzc(false);
                        serviceConnection.zza(new zzbn(serviceConnection, appInfo, defaultParams, 22));
                    }
                }
                zzpn.zza();
                // Same gate as the receiver registration: the zzci flag and utils.zzm() equal to
                // 1.
                if (config.zzf(null, com.google.android.gms.measurement.internal.zzbh.zzci)) {
                    zzhy.zza(utils);
                    utils.zzt();
                    if (utils.zzm() == 1L) {
                        zzhy.zza(frontend);
                        com.google.android.gms.measurement.internal.zzs triggerTask = new com.google.android.gms.measurement.internal.zzs(frontend, 1);
                        // The zzs work runs on a new Thread, so it does not hold up the rest of
                        // this branch.
                        new Thread(triggerTask).start();
                    }
                }
                // Set after both phases whenever no exception escaped, including the path where
                // measurement is disabled.
                prefs.zzj.zza(true);
                return;
            }
            // Forwards a zzae request to the zznv service after serviceImpl.zza.zzr runs. A null
            // request.zzc.zza() selects service.zza, otherwise service.zzb, and both quietly do
            // nothing when zzc finds no app info for the package.
            case 14: {
                zzic serviceImpl = (zzic) this.zzb;
                serviceImpl.zza.zzr();
                zzae request = (zzae) this.zza_3;
                // The two paths differ only in which service method takes the request.
                if (request.zzc.zza() == null) {
                    zznv service = serviceImpl.zza;
                    service.getClass();
                    String packageName = request.zza;
                    _Logs.checkNotNull(packageName);
                    zzo appInfo = service.zzc(packageName);
                    // Missing app info ends the branch without a log or exception.
                    if (appInfo != null) {
                        service.zza(request, appInfo);
                        return;
                    }
                    return;
                }
                zznv service = serviceImpl.zza;
                service.getClass();
                String packageName = request.zza;
                _Logs.checkNotNull(packageName);
                zzo appInfo = service.zzc(packageName);
                if (appInfo != null) {
                    service.zzb(request, appInfo);
                    return;
                }
                return;
            }
            // Adds zzno entries to the frontend's queue, then runs zzas$1; only on API level 30
            // and higher.
            case 15: {
                zzjq frontend = (zzjq) this.zza_3;
                List entries = (List) this.zzb;
                frontend.zzt();
                // On older API levels the entries are dropped without being stored.
                if (Build.VERSION.SDK_INT >= 30) {
                    SparseArray stored = frontend.zzk().zzm();
                    Iterator iterator = entries.iterator();
                    while (iterator.hasNext()) {
                        zzno entry = (zzno) iterator.next();
                        // An entry is kept if its zzc key is not stored or the stored Long is
                        // below its zzb. For example, with stored {7: 100}, an entry (7, 100) is
                        // skipped and (7, 150) is added.
                        if (!stored.contains(entry.zzc) || ((Long) stored.get(entry.zzc)).longValue() < entry.zzb) {
                            frontend.zzal().add(entry);
                        }
                    }
                    frontend.zzas$1();
                    return;
                }
                return;
            }
            // Stores a new string in the identity's zzn and calls zzag when it replaced a
            // different non-null value.
            case 16: {
                zzjq frontend = (zzjq) this.zza_3;
                String newValue = (String) this.zzb;
                zzgg identity = frontend.zzg();
                String oldValue = identity.zzn;
                boolean changed;
                // A null old value never counts as a change. For example, null to "a" does not
                // call zzag, "a" to "b" does, and "a" to null does too, since "a".equals(null) is
                // false.
                if (oldValue == null || oldValue.equals(newValue)) {
                    changed = false;
                } else {
                    changed = true;
                }
                // The new value is stored on every path, including when it is null or unchanged.
                identity.zzn = newValue;
                if (changed) {
                    frontend.zzg().zzag();
                    return;
                }
                return;
            }
            // Answers a session ID request on a zzdo receiver. The ID is null when analytics
            // storage consent is denied, when prefs.zza(now) returns true, or when the stored zzl
            // value is 0; otherwise the stored value is returned.
            case 17: {
                zzjq frontend = (zzjq) this.zzb;
                ZipHeader header = frontend.zzp();
                Long sessionId;
                // Without analytics storage consent, the stored session value is never read.
                if (!header.zzk().zzo().zza(zzje$zza.ANALYTICS_STORAGE)) {
                    header.zzj().zzi.zza("Analytics storage consent denied; will not get session id");
                    sessionId = null;
                } else {
                    zzha prefs = header.zzk();
                    ((DefaultClock) header.zzb()).getClass();
                    // A stored value of 0 is treated as no session, so 0 is never sent as an ID.
                    if (!prefs.zza(System.currentTimeMillis()) && header.zzk().zzl.zza() != 0L) {
                        sessionId = header.zzk().zzl.zza();
                    } else {
                        sessionId = null;
                    }
                }
                Object receiver = this.zza_3;
                // A found ID is delivered through utils.zza, while null goes straight to the
                // receiver.
                if (sessionId != null) {
                    zzos utils = ((zzhy) frontend.signature).zzn;
                    zzhy.zza(utils);
                    utils.zza((zzdo) receiver, sessionId.longValue());
                } else {
                    // A RemoteException from the receiver is logged rather than thrown, so it does
                    // not escape this runnable.
                    try {
                        ((zzdo) receiver).zza(null);
                    } catch (RemoteException e) {
                        zzgo log = ((zzhy) frontend.signature).zzk;
                        zzhy.zza$1(log);
                        log.zzd.zza(e, "getSessionId failed with exception");
                    }
                }
                return;
            }
            case 18:
                ((zzjq) this.zzb).zza((Boolean) this.zza_3, true);
                return;
            // Applies proposed DMA consent when zzje.zza accepts its source against the stored
            // source; otherwise the proposal is logged and discarded. Once accepted, it is stored
            // and either a zzlr task is posted or zza(false) runs, depending on the service check.
            case 19: {
                zzjq frontend = (zzjq) this.zzb;
                zzha prefs = frontend.zzk();
                com.google.android.gms.measurement.internal.zzax proposed = (com.google.android.gms.measurement.internal.zzax) this.zza_3;
                prefs.zzt();
                prefs.zzt();
                // A missing settings string is passed to zzax.zza as null.
                com.google.android.gms.measurement.internal.zzax stored = com.google.android.gms.measurement.internal.zzax.zza(prefs.zzg().getString("dma_consent_settings", null));
                // Only the proposed source and the stored source are compared; the consent values
                // themselves do not affect the decision.
                if (zzje.zza(proposed.zzb, stored.zzb)) {
                    SharedPreferences.Editor edit5 = prefs.zzg().edit();
                    edit5.putString("dma_consent_settings", proposed.zzc);
                    edit5.apply();
                    frontend.zzj().zzl.zza(proposed, "Setting DMA consent(FE)");
                    zzls serviceClient = frontend.zzo();
                    serviceClient.zzt();
                    serviceClient.zzu();
                    // A zzlr task is posted when zzap() is false or the service version from zzg$1
                    // is at least 241200.
                    if (!serviceClient.zzap() || serviceClient.zzq().zzg$1() >= 241200) {
                        zzls serviceClient2 = frontend.zzo();
                        serviceClient2.zzt();
                        serviceClient2.zzu();
                        serviceClient2.zza(new zzlr(serviceClient2, 1));
                        return;
                    }
                    // Otherwise zza(false) is called on the service client.
                    frontend.zzo().zza(false);
                    return;
                }
                // The proposed source value is logged so an ignored update can be traced.
                frontend.zzj().zzj.zza(Integer.valueOf(proposed.zzb), "Lower precedence consent source ignored, proposed source");
                return;
            }
            // Sets the event interceptor in frontend.zzc after zzt and zzu run.
            case 20: {
                zzjq frontend = ((AppMeasurementDynamiteService) this.zzb).zza.zzr;
                zzhy.zza(frontend);
                com.android.billingclient.api.zzaw interceptor = (com.android.billingclient.api.zzaw) this.zza_3;
                frontend.zzt();
                frontend.zzu();
                // null is always accepted and clears the interceptor, and setting the same
                // instance again passes too. A different non-null interceptor while one is already
                // set fails checkState with IllegalStateException.
                if (interceptor != null) {
                    com.android.billingclient.api.zzaw current = frontend.zzc;
                    if (interceptor != current) {
                        _Logs.checkState("EventInterceptor already set.", current == null);
                    }
                }
                // Stored only after the check passes.
                frontend.zzc = interceptor;
                return;
            }
            // Sends the current screen to the connected service zzb, then runs zzar$1.
            case 21: {
                zzls serviceClient = (zzls) this.zzb;
                zzgb service = serviceClient.zzb;
                // Without a connected service, the failure is logged and nothing is sent.
                if (service == null) {
                    serviceClient.zzj().zzd.zza("Failed to send current screen to service");
                    return;
                }
                try {
                    zzlk screen = (zzlk) this.zza_3;
                    // A null screen is sent as 0L with null name and class, together with the
                    // package name.
                    if (screen == null) {
                        service.zza(0L, null, null, ((zzls) this.zzb).zza().getPackageName());
                    } else {
                        service.zza(screen.zzc, screen.zza, screen.zzb, ((zzls) this.zzb).zza().getPackageName());
                    }
                    ((zzls) this.zzb).zzar$1();
                    // zzar$1 runs only after a successful send; a RemoteException skips it and is
                    // logged.
                    return;
                } catch (RemoteException e3) {
                    // The failure is logged and not rethrown.
                    serviceClient.zzj().zzd.zza(e3, "Failed to send current screen to the service");
                    return;
                }
            }
            // Handles a disconnect from the measurement service.
            case 22: {
                zzls serviceClient = ((zzmq) this.zzb).zza;
                ComponentName componentName = (ComponentName) this.zza_3;
                serviceClient.zzt();
                // Only the first disconnect for a connected service does anything: it clears zzb,
                // logs the component and calls zzae; later ones return.
                if (serviceClient.zzb != null) {
                    serviceClient.zzb = null;
                    serviceClient.zzj().zzl.zza(componentName, "Disconnected from device MeasurementService");
                    serviceClient.zzt();
                    serviceClient.zzae();
                    return;
                }
                return;
            }
            // Queues a runnable on the zznv service and calls zzw.
            case 23: {
                zznv service = (zznv) this.zza_3;
                service.zzr();
                Runnable runnable = (Runnable) this.zzb;
                service.zzl().zzt();
                // The list is created on first use and keeps runnables in the order they were
                // added.
                if (service.zzq == null) {
                    service.zzq = new ArrayList<>();
                }
                service.zzq.add(runnable);
                service.zzw();
                return;
            }
            // Starts the upload side of the zznv service in a set order. It creates its storage,
            // session store and other components, registers each with zzam, links config to the
            // metadata source, compares the component counters, sets zzn, prunes stale trigger
            // URIs and seeds the start time, then calls zzac$1.
            case 24: {
                zznv service = (zznv) this.zzb;
                service.zzl().zzt();
                service.zzl = new zzhf(service);
                zzal storage = new zzal(service);
                storage.zzam();
                service.zzd = storage;
                zzag config = service.zze();
                zzhl metadataSource = service.zzb_2;
                // Throws if there is no metadata source, before config is linked to it.
                _Logs.checkNotNull(metadataSource);
                config.zzc = metadataSource;
                zzmw sessionStore = new zzmw(service);
                sessionStore.zzam();
                service.zzj_2 = sessionStore;
                com.google.android.gms.measurement.internal.zzt uploadComponent = new com.google.android.gms.measurement.internal.zzt(service);
                uploadComponent.zzam();
                service.zzg = uploadComponent;
                zzli lifecycleComponent = new zzli(service);
                lifecycleComponent.zzam();
                service.zzi = lifecycleComponent;
                zznq queueComponent = new zznq(service);
                queueComponent.zzam();
                service.zzf_2 = queueComponent;
                service.zze = new zzgy(service);
                // zzs is the expected count and zzt the registered count; a mismatch is only
                // logged, like the component check in case 13.
                if (service.zzs != service.zzt) {
                    zzgo log = service.zzj();
                    Integer expected = Integer.valueOf(service.zzs);
                    Integer initialized = Integer.valueOf(service.zzt);
                    log.zzd.zza(expected, initialized, "Not all upload components initialized");
                }
                // zzn is set after all components exist and before storage is used.
                service.zzn = true;
                service.zzl().zzt();
                zzal storage1 = service.zzd;
                zznv.zza(storage1);
                storage1.zzv();
                zzal storage2 = service.zzd;
                zznv.zza(storage2);
                storage2.zzt();
                storage2.zzal();
                // Pruning happens only when storage.zzaa() is true.
                if (storage2.zzaa()) {
                    zzfz triggerUriMaxAge = com.google.android.gms.measurement.internal.zzbh.zzbh;
                    // A configured maximum age of 0 turns the pruning off.
                    if (((Long) triggerUriMaxAge.zza(null)).longValue() != 0L) {
                        SQLiteDatabase database = storage2.e_();
                        ((DefaultClock) storage2.zzb()).getClass();
                        // Rows are deleted when their timestamp is more than the maximum age away
                        // from now in either direction. For example, with now at 10,000 and age
                        // 3,000, a row at 6,000 goes and one at 8,000 stays. The cast is needed
                        // because SQLite binds whereArgs as strings.
                        int delete = database.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(triggerUriMaxAge.zza(null))});
                        if (delete > 0) {
                            zzgo log = storage2.zzj();
                            log.zzl.zza(Integer.valueOf(delete), "Deleted stale trigger uris. rowsDeleted");
                        }
                    }
                }
                // The start time is written only while it is 0, so later runs keep the first
                // value.
                if (service.zzj_2.zzd.zza() == 0L) {
                    zzke startTimePref = service.zzj_2.zzd;
                    ((DefaultClock) service.zzb()).getClass();
                    startTimePref.zza(System.currentTimeMillis());
                }
                // Called after every earlier step has finished.
                service.zzac$1();
                return;
            }
            // Runs a plain continuation: if the source task's zzd is set, zzc.zzc is called;
            // otherwise then() runs on the task and its value or exception completes zzc.
            case 25: {
                com.google.android.gms.tasks.zzw sourceTask = (com.google.android.gms.tasks.zzw) ((Task) this.zza_3);
                // When zzd is set, the continuation's then() is never called.
                if (sourceTask.zzd) {
                    ((zzd) this.zzb).zzc.zzc();
                    return;
                }
                Object then;
                try {
                    // then() gets the source task itself, so it decides how to read the result.
                    then = ((zzd) this.zzb).zzb.then((Task) this.zza_3);
                } catch (RuntimeExecutionException e4) {
                    Exception failure = e4;
                    // A RuntimeExecutionException is unwrapped when its cause is an Exception. For
                    // example, getResult() on a task that failed with IOException reports the
                    // IOException.
                    if (e4.getCause() instanceof Exception) {
                        failure = (Exception) e4.getCause();
                    }
                    ((zzd) this.zzb).zzc.zza(failure);
                    return;
                } catch (Exception e5) {
                    ((zzd) this.zzb).zzc.zza(e5);
                    return;
                }
                ((zzd) this.zzb).zzc.zzb(then);
                // A successful then() completes zzc with its value, which may be null.
                return;
            }
            // Runs a continuation that returns a Task, then waits for that task's outcome and
            // passes it on instead of completing directly.
            case 26: {
                Task task;
                try {
                    // The exception handling is the same as in case 25, including unwrapping
                    // RuntimeExecutionException.
                    task = (Task) ((zzd) this.zzb).zzb.then((Task) this.zza_3);
                } catch (RuntimeExecutionException e6) {
                    Exception failure = e6;
                    if (e6.getCause() instanceof Exception) {
                        failure = (Exception) e6.getCause();
                    }
                    ((zzd) this.zzb).zzc.zza(failure);
                    return;
                } catch (Exception e7) {
                    ((zzd) this.zzb).zzc.zza(e7);
                    return;
                }
                zzd continuation = (zzd) this.zzb;
                // A null Task fails the continuation with NullPointerException instead of leaving
                // it pending.
                if (task == null) {
                    continuation.onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    // The success, failure and cancel listeners all run on TaskExecutors.zza.
                    com.google.android.gms.tasks.zzt executor = TaskExecutors.zza;
                    task.addOnSuccessListener(executor, continuation);
                    task.addOnFailureListener(executor, continuation);
                    // The returned task is cast to zzw, so it must be that implementation for the
                    // cancel listener to be added.
                    com.google.android.gms.tasks.zzw taskImpl = (com.google.android.gms.tasks.zzw) task;
                    zzh cancelListener = new zzh(executor, (OnCanceledListener) continuation);
                    taskImpl.zzb.zza(cancelListener);
                    // zzi runs after the cancel listener has been added to zzb.
                    taskImpl.zzi();
                }
                return;
            }
            // Calls the completion listener held in zzh.zzc.
            case 27:
                // The lock on zzb means the null check and the call cannot be separated by code
                // that clears zzc under the same lock.
                synchronized (((zzh) this.zzb).zzb) {
                    OnCompleteListener onCompleteListener = (OnCompleteListener) ((zzh) this.zzb).zzc;
                    if (onCompleteListener != null) {
                        onCompleteListener.onComplete((Task) this.zza_3);
                    }
                }
                return;
            case 28:
                // Calls the failure listener with the task's exception, under the same lock as
                // case 27.
                synchronized (((zzh) this.zzb).zzb) {
                    OnFailureListener onFailureListener = (OnFailureListener) ((zzh) this.zzb).zzc;
                    if (onFailureListener != null) {
                        Exception exception = ((Task) this.zza_3).getException();
                        // A failure listener requires a non-null exception, so this branch expects
                        // a task that failed.
                        _Logs.checkNotNull(exception);
                        onFailureListener.onFailure(exception);
                    }
                }
                return;
            // Calls the success listener with getResult(); every id outside 0 to 28 comes here.
            default:
                synchronized (((zzh) this.zzb).zzb) {
                    OnSuccessListener onSuccessListener = (OnSuccessListener) ((zzh) this.zzb).zzc;
                    if (onSuccessListener != null) {
                        onSuccessListener.onSuccess(((Task) this.zza_3).getResult());
                    }
                }
                return;
        }
    }

    /**
     * Argument order is target, payload, id.
     */
    public zzbj(Object target, Object payload, int i) {
        this.$r8$classId = i;
        this.zza_3 = target;
        this.zzb = payload;
    }

    /**
     * The payload comes first here, the reverse of the other two constructors, so callers must not
     * swap target and payload.
     */
    public zzbj(Object payload, Object target, int i, int i1) {
        this.$r8$classId = i;
        this.zzb = payload;
        this.zza_3 = target;
    }
}
