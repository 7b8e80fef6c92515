/*
 * Contract of the Hawk-backed cookie store; unlike JSCookiesExports, it adds a no-argument get and
 * getBrowser and declares JSONException on clear.
 */
package com.example.garterio.view.seach.jscore;

import java.util.List;

import okhttp3.Cookie;

import org.json.JSONException;

public interface JSHawkExports {
    public abstract void clear(String url) throws JSONException;

    public abstract void clearAll();

    public abstract String get();

    public abstract String get(String url);

    public abstract String getBrowser();

    public abstract void save(String url, List<Cookie> data);

}
