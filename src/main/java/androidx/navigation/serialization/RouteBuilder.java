/*
 * Serves as two unrelated helpers, depending on the constructor used, and keeps everything in four
 * untyped fields. The int constructor builds an expression runtime: a scope (pathArgs), its root
 * (path), a registry builder (queryArgs) and an evaluator (serializer), which evaluate then uses.
 * getInstance builds an installation-ID manager instead: storage in path, an event logger in
 * pathArgs, a network client in serializer, and the current token in queryArgs.
 * generateInstallationId must set queryArgs before getInstallationId runs, because
 * getInstallationId fails its state check while the token is null.
 */
package androidx.navigation.serialization;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import androidx.emoji2.text.MetadataRepo;
import androidx.work.Data$Builder;

import coil.collection.LinkedMultimap;
import coil.util._Logs;

import com.facebook.imagepipeline.core.ExecutorSupplier;
import com.google.android.gms.cast.zzbh;
import com.google.android.gms.internal.measurement.zzai;
import com.google.android.gms.internal.measurement.zzaq;
import com.google.android.gms.internal.measurement.zzar;
import com.google.android.gms.internal.measurement.zzat;
import com.google.android.gms.internal.measurement.zze;
import com.google.android.gms.internal.measurement.zzg;
import com.google.android.gms.internal.measurement.zzgd$zzd;
import com.google.android.gms.internal.measurement.zzz;
import com.google.android.gms.internal.mlkit_translate.zzbl;
import com.google.android.gms.internal.mlkit_translate.zzle;
import com.google.android.gms.internal.mlkit_translate.zznk;
import com.google.android.gms.internal.mlkit_translate.zzop;
import com.google.android.gms.internal.mlkit_translate.zzot;
import com.google.android.gms.internal.mlkit_translate.zzow;
import com.google.android.gms.internal.mlkit_translate.zzox;
import com.google.android.gms.internal.mlkit_translate.zzpa;
import com.google.android.gms.internal.mlkit_translate.zzpc;
import com.google.android.gms.internal.mlkit_translate.zzrd;
import com.google.mlkit.vision.text.internal.zzo;
import com.belrorix.creativekit.internal.a;

import org.bouncycastle.pqc.crypto.xmss.XMSSMTParameters;

public final class RouteBuilder implements ExecutorSupplier {
    public static RouteBuilder instance;
    /**
     * The roles of these four fields depend on the constructor, so each cast below is valid only
     * for objects built that way.
     */
    public Object path;
    public Object pathArgs;
    public Object queryArgs;
    public Object serializer;

    public RouteBuilder(int i) {
        // The value 8 skips all setup and leaves every field null, so evaluate would fail on such
        // an object.
        if (i != 8) {
            LinkedMultimap linkedMultimap = new LinkedMultimap(19);
            this.serializer = linkedMultimap;
            this.pathArgs = new MetadataRepo(null, linkedMultimap);
            this.path = ((MetadataRepo) this.pathArgs).zza_2();
            this.queryArgs = new Data$Builder(5);
            ((MetadataRepo) this.pathArgs).zzc("require", new zzz((Data$Builder) this.queryArgs));
            Data$Builder builder = (Data$Builder) this.queryArgs;
            zze platform = new zze();
            builder.mValues.put("internal.platform", platform);
            ((MetadataRepo) this.pathArgs).zzc("runtime.counter", new zzai(Double.valueOf(0.0d)));
            return;
        }
    }

    /**
     * Lazily builds one shared instance; only the first caller's context is used, and later
     * arguments are ignored.
     */
    public static synchronized RouteBuilder getInstance(Context context) {
        if (instance == null) {
            zzbl defaults = zzpc.zza;
            RouteBuilder builder = new RouteBuilder();
            a eventLogger = new a(context);
            builder.pathArgs = eventLogger;
            builder.path = new zzpa(context);
            builder.serializer = new zzot(defaults, eventLogger);
            instance = builder;
        }
        return instance;
    }

    /**
     * Returns the converted result of the last statement, or zzaq.zzc when no statements are
     * given; only zzat or zzar results are passed through the evaluator with the caller's scope.
     */
    public final zzaq evaluate(MetadataRepo metadataRepo, zzgd$zzd... statements) {
        zzaq result = zzaq.zzc;
        int length = statements.length;
        int i = 0;
        while (i < length) {
            result = zzg.zza(statements[i]);
            zzg.zza((MetadataRepo) this.pathArgs);
            if ((result instanceof zzat) || (result instanceof zzar)) {
                result = ((LinkedMultimap) this.serializer).zza(metadataRepo, result);
            }
            i++;
        }
        return result;
    }

    /**
     * Requires a token already loaded by generateInstallationId; the state check throws otherwise.
     */
    public final String getInstallationId() throws InterruptedException {
        boolean hasTokenAfterRefresh = true;
        zzle refreshEvent = zzle.INSTALLATION_ID_REFRESH_TEMPORARY_TOKEN;
        zzo token = (zzo) this.queryArgs;
        boolean hasToken = false;
        boolean tokenPresent = token != null;
        _Logs.checkState(tokenPresent);
        if (((zzo) this.queryArgs) != null) {
            hasToken = true;
        }
        _Logs.checkState(hasToken);
        zzo current = (zzo) this.queryArgs;
        // Refresh the temporary token once it has expired
        if (System.currentTimeMillis() >= current.zzb) {
            zzox metrics = new zzox();
            metrics.zzg();
            try {
                zzot client = (zzot) this.serializer;
                if (client.zzd != null) {
                    // A refresh is attempted only when the client already holds a token; a failed
                    // retry loop records the backoff failure and keeps the old, expired token.
                    boolean refreshed = zzrd.zza(new zzbh(client, metrics, 24));
                    if (!refreshed) {
                        metrics.zze.zzc(zznk.RPC_EXPONENTIAL_BACKOFF_FAILED);
                    }
                    if (refreshed) {
                        this.queryArgs = ((zzot) this.serializer).zzd;
                    }
                }
            } finally {
                // The finally block ensures the refresh event is logged with its timing even when
                // the refresh throws.
                metrics.zze();
                ((a) this.pathArgs).zza(refreshEvent, metrics);
            }
        }
        if (((zzo) this.queryArgs) == null) {
            hasTokenAfterRefresh = false;
        }
        _Logs.checkState(hasTokenAfterRefresh);
        zzo latest = (zzo) this.queryArgs;
        // Both branches read zzd, so the class id does not change the result.
        switch (latest.$r8$classId) {
            case 1:
                return (String) latest.zzd;
            default:
                return (String) latest.zzd;
        }
    }

    /**
     * Reuses a stored token when one exists; otherwise registers a freshly generated id and
     * persists the returned token.
     */
    public final void generateInstallationId() throws InterruptedException {
        zzo registered;
        zzle initEvent = zzle.INSTALLATION_ID_INIT;
        zzle registerEvent = zzle.INSTALLATION_ID_REGISTER_NEW_ID;
        zzox initMetrics = new zzox();
        initMetrics.zzg();
        try {
            zzo stored = ((zzpa) this.path).zza(initMetrics);
            if (stored != null) {
                this.queryArgs = stored;
            } else {
                zzox registerMetrics = new zzox();
                registerMetrics.zzg();
                try {
                    byte[] bytes = new byte[17];
                    zzow.zza.nextBytes(bytes);
                    // Force the high nibble of the first byte to 0111
                    bytes[0] = (byte) ((bytes[0] & 15) | 112);
                    String installationId = Base64.encodeToString(bytes, 11).substring(0, 22);
                    Log.d("MLKitInstallationIdGenerator", "Generated installation id: ".concat(String.valueOf(installationId)));
                    zzop request = new zzop(installationId);
                    if (!zzrd.zza(new zzbl((zzot) this.serializer, request, registerMetrics))) {
                        // On registration failure the method returns early and leaves queryArgs
                        // unchanged, so a later getInstallationId call fails its state check.
                        registerMetrics.zzd(zznk.RPC_EXPONENTIAL_BACKOFF_FAILED);
                        registerMetrics.zzd(zznk.RPC_ERROR);
                        return;
                    }
                    registered = ((zzot) this.serializer).zzd;
                    this.queryArgs = registered;
                    // A null token from the client is still assigned but not written to storage.
                    if (registered != null) {
                        ((zzpa) this.path).zzc(registered, registerMetrics);
                    }
                } finally {
                    // The nested finally blocks log the register event before the outer init
                    // event.
                    registerMetrics.zze();
                    ((a) this.pathArgs).zza(registerEvent, registerMetrics);
                }
            }
        } finally {
            initMetrics.zze();
            ((a) this.pathArgs).zza(initEvent, initMetrics);
        }
    }

    /**
     * Assigns the four fields as given, with no checks on their types.
     */
    public RouteBuilder(Object serializer, Object path, Object pathArgs, Object queryArgs) {
        this.serializer = serializer;
        this.path = path;
        this.pathArgs = pathArgs;
        this.queryArgs = queryArgs;
    }

    /**
     * Only serializer is set; the other fields stay null.
     */
    public RouteBuilder(XMSSMTParameters serializer) {
        this.path = null;
        this.pathArgs = null;
        this.queryArgs = null;
        this.serializer = serializer;
    }

    public RouteBuilder() {
    }
}
