/*
 * An OkHttp interceptor with two behaviours, chosen by classId. With value 0 it stamps each
 * outgoing request with a bearer token read from SecureStore. With any other value it passes the
 * request through and tracks consecutive 401 responses in the shared static
 * RetrofitClient.counter. The counter rises by one on each 401 and returns to 0 on any other
 * status, so three 401s in a row leave it at 3, and one 200 then resets it.
 */
package com.example.garterio.networking;

import com.example.garterio.App;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

import timber.log.Timber;

public final class AuthInterceptor implements Interceptor {

    public final int classId;

    public AuthInterceptor(int classId) {
        this.classId = classId;
    }

    // classId 0 adds the bearer token; any other value counts consecutive 401 responses
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        RealInterceptorChain realChain;
        switch (this.classId) {
            case 0:
                Intrinsics.checkNotNullParameter(chain, "chain");
                // The cast assumes OkHttp's own chain class; any other Chain implementation throws
                // ClassCastException here.
                realChain = (RealInterceptorChain) chain;
                Request.Builder builder = realChain.request().newBuilder();

                // Without a stored token the request still proceeds, just without an Authorization
                // header.
                if (App.getSecureStore().getToken() != null) {
                    Timber.Forest.d("Token found", new Object[0]);
                    String token = App.getSecureStore().getToken();
                    Timber.Forest.d("Adding the bearer token", new Object[0]);
                    String bearerToken = App.getSecureStore().getToken();
                    Intrinsics.checkNotNull(bearerToken);
                    // header() replaces any Authorization header already on the request rather
                    // than adding a second one.
                    builder.header("Authorization", "Bearer " + bearerToken);
                } else {
                    Timber.Forest.w("No token stored", new Object[0]);
                }

                return realChain.proceed(builder.build());
            default:
                Intrinsics.checkNotNullParameter(chain, "chain");
                realChain = (RealInterceptorChain) chain;
                // The status is checked only after the rest of the chain has run, so this counts
                // the server's final response code.
                Response response = realChain.proceed(realChain.request());
                if (response.code() == 401) {
                    Timber.Forest.d("Unauthorized response", new Object[0]);
                    ++RetrofitClient.counter;
                } else {
                    RetrofitClient.counter = 0;
                }

                return response;
        }
    }

}
