/*
 * Contract of the CookieManager-backed store: clear one URL or all, read the cookies for a URL,
 * and save OkHttp cookies for a URL.
 */
package com.example.garterio.view.seach.jscore;

import java.util.List;

import okhttp3.Cookie;

import org.json.JSONException;

public interface JSCookiesExports {
    public abstract void clear(String url);

    public abstract void clearAll();

    public abstract String get(String url);

    public abstract String getBrowser(String url);

    public abstract void save(String url, List<Cookie> data) throws JSONException;
}
