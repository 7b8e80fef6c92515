package com.example.garterio.view.seach.jscore;

import com.orhanobut.hawk.Hawk;

import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Cookie;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JSHawk implements JSHawkExports {

    /**
     * Changing the key through setCOOKIES_KEY redirects every later read and write to a different
     * stored entry.
     */
    private String COOKIES_KEY = "cookies_key";

    @Override
    public void clear(String url) throws JSONException {
        JSONArray jsArray = new JSONArray(Hawk.get(COOKIES_KEY, "[]"));
        for (int index = 0; index < jsArray.length(); ++index) {
            JSONObject jsonObject = jsArray.getJSONObject(index);
            Object domain = jsonObject.get("domain");
            Pattern compile = Pattern.compile("^www\\.");
            String replaceFirst = compile.matcher(url).replaceFirst("");
            if (Intrinsics.areEqual(domain, replaceFirst)) {
                // Every match is removed; the index steps back so the shifted entry is checked too.
                jsArray.remove(index);
                --index;
            }
        }
        Hawk.put(COOKIES_KEY, jsArray.toString());
    }

    /**
     * With several cookies, each pass overwrites the same keys, so the object holds only the last
     * cookie; save therefore passes one cookie at a time.
     */
    public JSONObject convertCookiesToJson(List<Cookie> cookies) throws JSONException {
        JSONObject mainObject = new JSONObject();
        for (okhttp3.Cookie cookie : cookies) {
            mainObject.put("name", cookie.name());
            mainObject.put("domain", cookie.domain());
            mainObject.put("path", cookie.path());
            mainObject.put("value", cookie.value());
            mainObject.put("description", cookie.toString());
            // OkHttp gives expiresAt as milliseconds since the epoch.
            mainObject.put("expiresDate", cookie.expiresAt());
            mainObject.put("isHTTPOnly", cookie.httpOnly());
            mainObject.put("isSecure", cookie.secure());
        }
        return mainObject;
    }

    @Override
    public String get() {
        return Hawk.get(COOKIES_KEY, "[]").toString();
    }

    @Override
    public String getBrowser() {
        return Hawk.get(COOKIES_KEY, "[]").toString();
    }

    @Override
    public void save(String url, List<Cookie> data) {
        try {
            JSONArray jsArray = new JSONArray(Hawk.get(COOKIES_KEY, "[]"));
            // Each save appends one object per cookie; earlier entries are kept.
            for (Cookie cookie : data) {
                jsArray.put(convertCookiesToJson(Collections.singletonList(cookie)));
            }
            Hawk.put(COOKIES_KEY, jsArray.toString());
        } catch (JSONException exception) {
            // The interface declares no checked exception, so it is rethrown unchecked
            throw sneakyThrow(exception);
        }
    }

    @Override
    public String get(String url) {
        // The url argument is not used; the full stored array is returned.
        String cookies = Hawk.get(COOKIES_KEY, "[]");
        Intrinsics.checkNotNull(cookies);
        return cookies;
    }

    @Override
    public void clearAll() {
        Hawk.put(COOKIES_KEY, "[]");
    }

    public String getCOOKIES_KEY() {
        return COOKIES_KEY;
    }

    public void setCOOKIES_KEY(String string) {
        COOKIES_KEY = string;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
