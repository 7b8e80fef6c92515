/*
 * Sends an HTTP request through RetrofitService, choosing the service method from a method name
 * given in any letter case. It is the compiled form of a suspend function: the continuation goes
 * straight to the service, and the return value is either a finished Response or the
 * coroutine-suspended marker.
 */
package com.example.garterio.view.seach.jscore;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import okhttp3.RequestBody;

import retrofit2.Response;

import timber.log.Timber;

public final class JsCodeKt {

    public static final Object chooseMethodAndRequest(String url, String method, RequestBody body, Map<String, String> headers, RetrofitService retrofitService, Continuation<? super Response<?>> continuation) {
        // The tag applies only to the next log call, and only the header names are logged, not
        // their values.
        Timber.Forest.tag("Headers");
        Set<String> keySet = headers.keySet();
        Timber.Forest.d("\nHeaders: " + keySet);
        // Locale.ROOT keeps the upper-casing independent of the device language, so post always
        // becomes POST.
        String upperMethod = method.toUpperCase(Locale.ROOT);
        // Unknown methods fall through to a GET request
        switch (upperMethod.hashCode()) {
            // Each case value is the String hashCode of the name that the case then checks with
            // equals; a hash match with different text falls through the later checks to the GET
            // call below.
            case 70454:
                if (upperMethod.equals("GET")) {
                    return retrofitService.dynamicGetRequest(url, headers, continuation);
                }
            // GET, OPTIONS, HEAD and CONNECT send no body, while POST, DELETE, PUT and PATCH pass
            // the body on.
            case 2461856:
                if (upperMethod.equals("POST")) {
                    return retrofitService.dynamicPostRequest(url, headers, body, continuation);
                }
            case 2012838315:
                if (upperMethod.equals("DELETE")) {
                    return retrofitService.dynamicDeleteRequest(url, headers, body, continuation);
                }
            case -531492226:
                if (upperMethod.equals("OPTIONS")) {
                    return retrofitService.dynamicOptionsRequest(url, headers, continuation);
                }
            case 2213344:
                if (upperMethod.equals("HEAD")) {
                    return retrofitService.dynamicHeadRequest(url, headers, continuation);
                }
            case 79599:
                if (upperMethod.equals("PUT")) {
                    return retrofitService.dynamicPutRequest(url, headers, body, continuation);
                }
            case 1669334218:
                if (upperMethod.equals("CONNECT")) {
                    return retrofitService.dynamicConnectRequest(url, headers, continuation);
                }
            case 75900968:
                if (upperMethod.equals("PATCH")) {
                    return retrofitService.dynamicPatchRequest(url, headers, body, continuation);
                }
        }

        Object result = retrofitService.dynamicGetRequest(url, headers, continuation);
        // The suspension marker and a finished response are both returned unchanged.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return result;
    }
}
