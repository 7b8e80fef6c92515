/*
 * A cookie store backed by the WebView's shared CookieManager, which the constructor sets to
 * accept cookies. Cookies are read as the header-style string the manager returns for a URL,
 * written one by one in Set-Cookie form, and cleared either for one URL or all at once.
 */
package com.example.garterio.view.seach.jscore;

import android.webkit.CookieManager;

import java.util.List;

import okhttp3.Cookie;

import org.json.JSONException;
import org.json.JSONObject;

public final class JSCookies implements JSCookiesExports {

    private final CookieManager cookieManager;

    private JSONObject convertCookiesToJson(List<Cookie> cookies) throws JSONException {
        JSONObject mainObject = new JSONObject();
        for (okhttp3.Cookie cookie : cookies) {
            mainObject.put("name", cookie.name());
            mainObject.put("domain", cookie.domain());
            mainObject.put("path", cookie.path());
            mainObject.put("value", cookie.value());
            mainObject.put("description", cookie.toString());
            mainObject.put("expiresDate", cookie.expiresAt());
            mainObject.put("isHTTPOnly", cookie.httpOnly());
            mainObject.put("isSecure", cookie.secure());
        }
        return mainObject;
    }

    public JSCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        this.cookieManager = cookieManager;
    }

    @Override
    public void clear(String url) {
        // Writes a blank cookie string for the URL, then flushes the store to persistent storage.
        this.cookieManager.setCookie(url, " ");
        this.cookieManager.flush();
    }

    @Override
    public void clearAll() {
        // Removal runs asynchronously; the null callback means no completion is reported.
        this.cookieManager.removeAllCookies(null);
    }

    @Override
    public String get(String url) {
        String cookies = this.cookieManager.getCookie(url);
        // A URL with no cookies yields an empty string, never null.
        return cookies == null ? "" : cookies;
    }

    @Override
    public String getBrowser(String url) {
        String cookies = this.cookieManager.getCookie(url);
        return cookies == null ? "" : cookies;
    }

    @Override
    public void save(String url, List<Cookie> data) throws JSONException {
        for (Cookie cookie : data) {
            // OkHttp's Cookie.toString gives the Set-Cookie form, which setCookie parses for the
            // URL.
            this.cookieManager.setCookie(url, cookie.toString());
        }
    }

}
