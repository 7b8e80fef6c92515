/*
 * Delivers a cast connection event on a thread of the caller's choosing. The event is held as a
 * listener, an integer code and a tag that selects the handler in run. Each handler except the
 * tag-2 one sets the cast client's connection state field zzz and then notifies every listener in
 * zzy while holding that list's lock. A RemoteException from one listener is logged, and the loop
 * moves on to the next. The disconnect handler also clears cached client values beforehand and
 * unregisters the event listener afterwards.
 */
package com.google.android.gms.cast;

import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import coil.util._Logs;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.zzak;
import com.google.android.gms.cast.framework.zzam;
import com.google.android.gms.cast.framework.zzz;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.ListenerHolder$ListenerKey;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zau;

import java.util.List;

public final class zzbl implements Runnable {
    /**
     * Tag that selects the branch in run; note that the constructor takes it as its last argument.
     */
    public final int $r8$classId;
    public final zzbq zza;
    /**
     * The status code or reason that is passed on to listeners.
     */
    public final int zzb;

    public zzbl(zzbq zza, int zzb, int i) {
        this.$r8$classId = i;
        this.zza = zza;
        this.zzb = zzb;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0: {
                zzbq controllerListener = this.zza;
                zzbr castClient = controllerListener.zza;
                // Cached client values are reset to -1, null, 0.0 and false before any listener is
                // told of the disconnect.
                castClient.zzt = -1;
                castClient.zzu = -1;
                castClient.zzp = null;
                castClient.zzq = null;
                castClient.zzr = 0.0d;
                castClient.zzn();
                castClient.zzs = false;
                castClient.zzv = null;
                zzbr disconnectedClient = controllerListener.zza;
                // State 1 is also what a failed connection in tag 1 leaves behind.
                disconnectedClient.zzz = 1;
                int statusCode = this.zzb;
                // Holding the list's lock keeps listeners from being added or removed during the
                // loop.
                synchronized (disconnectedClient.zzy) {
                    for (zzz listener : (List<zzz>) controllerListener.zza.zzy) {
                        zzam callbacks = listener.zza.zze;
                        // Listeners without a callbacks object are skipped silently.
                        if (callbacks == null) {
                            continue;
                        }
                        try {
                            if (false) {
                                throw (RemoteException) null;
                            }
                            // The status is wrapped in a ConnectionResult and sent with code 3,
                            // the same code the connection-failure path uses.
                            ConnectionResult result = new ConnectionResult(statusCode);
                            zaa proxy = (zzak) callbacks;
                            Parcel parcel = proxy.zza_4();
                            com.google.android.gms.internal.cast.zzc.zzc(parcel, result);
                            proxy.zzc(parcel, 3);
                        } catch (RemoteException e) {
                            CastSession.zzb.d(e, "Unable to call %s on %s.", "onDisconnected", "zzam");
                        }
                    }
                }
                // Called only after every listener has been notified.
                controllerListener.zza.zzS();
                zzbr ownerClient = controllerListener.zza;
                zzbq eventListener = ownerClient.zza;
                // A missing event listener throws before unregistering is attempted, after zzS has
                // already run.
                if (eventListener == null) {
                    throw new NullPointerException("Listener must not be null");
                }
                Looper looper = ownerClient.zag;
                _Logs.checkNotNull(looper, "Looper must not be null");
                new zau(looper, 2);
                _Logs.checkNotEmpty("castDeviceControllerListenerKey");
                // The key pairs the listener with the same string that is checked just above.
                ownerClient.doUnregisterEventListener(new ListenerHolder$ListenerKey(eventListener, "castDeviceControllerListenerKey"), 8415);
                return;
            }
            case 1: {
                zzbq controllerListener = this.zza;
                int statusCode = this.zzb;
                // Status 0 means success: state 3, two flags set to true, and zza() called on
                // every listener, with no callbacks check on this path. Any other status, such as
                // 7, sets state 1 and reports the failure.
                if (statusCode == 0) {
                    zzbr castClient = controllerListener.zza;
                    castClient.zzz = 3;
                    castClient.zzk = true;
                    castClient.zzl = true;
                    synchronized (castClient.zzy) {
                        for (zzz listener : (List<zzz>) controllerListener.zza.zzy) {
                            listener.zza();
                        }
                    }
                } else {
                    zzbr castClient = controllerListener.zza;
                    castClient.zzz = 1;
                    synchronized (castClient.zzy) {
                        for (zzz listener : (List<zzz>) controllerListener.zza.zzy) {
                            zzam callbacks = listener.zza.zze;
                            if (callbacks == null) {
                                continue;
                            }
                            try {
                                if (false) {
                                    throw (RemoteException) null;
                                }
                                ConnectionResult result = new ConnectionResult(statusCode);
                                zaa proxy = (zzak) callbacks;
                                Parcel parcel = proxy.zza_4();
                                com.google.android.gms.internal.cast.zzc.zzc(parcel, result);
                                proxy.zzc(parcel, 3);
                            } catch (RemoteException e) {
                                CastSession.zzb.d(e, "Unable to call %s on %s.", "onConnectionFailed", "zzam");
                            }
                        }
                    }
                    controllerListener.zza.zzS();
                }
                return;
            }
            case 2:
                // Forwards the code straight to the client's zzx without changing state or taking
                // the list lock.
                this.zza.zza.zzx.onApplicationDisconnected(this.zzb);
                return;
            default: {
                // Reached by tag 3 and any other tag not listed: state 4, with the reason sent as
                // a plain int under code 2 rather than wrapped in a ConnectionResult.
                zzbq controllerListener = this.zza;
                zzbr castClient = controllerListener.zza;
                castClient.zzz = 4;
                int reason = this.zzb;
                synchronized (castClient.zzy) {
                    for (zzz listener : (List<zzz>) controllerListener.zza.zzy) {
                        zzam callbacks = listener.zza.zze;
                        if (callbacks == null) {
                            continue;
                        }
                        try {
                            if (false) {
                                throw (RemoteException) null;
                            }
                            zaa proxy = (zzak) callbacks;
                            Parcel parcel = proxy.zza_4();
                            parcel.writeInt(reason);
                            proxy.zzc(parcel, 2);
                        } catch (RemoteException e) {
                            CastSession.zzb.d(e, "Unable to call %s on %s.", "onConnectionSuspended", "zzam");
                        }
                    }
                }
                return;
            }
        }
    }
}
