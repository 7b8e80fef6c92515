/*
 * Gives scripts running in a LiquidCore JSContext four native helpers: a fetch that returns a
 * promise, two console functions and an output sender. The fetch function reads an options object
 * and builds OkHttp headers and a request body. On an IO coroutine it sends the request through a
 * Retrofit service that has a cookie jar, and it adds cookies stored in jsHawk. The response is
 * written into context globals, and a wrapper script turns them into an object with headers,
 * status, ok, text() and json(), which resolves the promise. Errors reject the promise and go to
 * onConsoleError, which consoleError also calls.
 */
package com.example.garterio.view.seach.jscore

import android.util.Log

import androidx.annotation.Keep

import com.google.gson.Gson

import java.net.URI
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONObject
import org.liquidplayer.javascript.JSContext
import org.liquidplayer.javascript.JSFunction
import org.liquidplayer.javascript.JSPromise

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Keep
class JsCode(
    val context: JSContext,
    jsOutput: JSOutput,
    jsHawk: JSHawk,
    onConsoleError:  (String) -> Unit
) {


    /**
     * Every fetch from this instance shares this store, although each call builds its own client.
     * saveFromResponse replaces the list for one exact URL, while loadForRequest scans all the
     * lists.
     */
    val cookieStore = ConcurrentHashMap<HttpUrl, List<Cookie>>()
    fun convertHeadersToMap(headers: Headers): MutableMap<String, String> {
        val map = mutableMapOf<String, String>()
        // When a header name repeats, headers[key] yields only its last value, so the map keeps
        // one value per name.
        for (i in 0 until headers.names().size) {
            val key = headers.names().elementAt(i)
            val value = headers[key]
            map[key] = value.toString()
        }
        return map
    }


    /**
     * Each value is turned into a string, so a number or a nested object becomes its text form. If
     * an exception stops the loop, the headers added before it are still returned.
     */
    fun createHeadersFromJsonObject(jsonObject: JSONObject): Headers {
        val keys = jsonObject.keys()
        val headersBuilder = Headers.Builder()
        try {
            while (keys.hasNext()) {
                val key = keys.next()
                val value = jsonObject.get(key).toString()
                headersBuilder.add(key, value)
            }
        } catch (e : Exception){
            Log.d("createHeadersFromJsonObject",e.stackTraceToString())
        }

        return headersBuilder.build()
    }
    fun createJsonObjectFromHeaders(headers: Headers): JSONObject {
        val jsonObject = JSONObject()
        // A repeated header name keeps only its last value here as well.
        for (key in headers.names()) {
            jsonObject.put(key, headers[key])
        }

        return jsonObject
    }

    val fetch: JSFunction = object : JSFunction(context, "fetchData") {
        fun fetchData(
            url: String,
            objectIn: JSONObject? = null
        ): JSPromise {
            // The promise is returned at once, and the coroutine resolves or rejects it later.
            val promise = JSPromise(this.context)
            var defaultheader = JSONObject()
            defaultheader.put(
                "Content-Type", "text/plain;charset=UTF-8"
            )

            var defaultJsonObject = JSONObject()
            defaultJsonObject.put("headers",defaultheader)
            defaultJsonObject.put("method", "get")
            // In org.json, putting null removes the key, so the default object has no body entry
            // and the request falls back to an empty body.
            defaultJsonObject.put("body", null)

            val mainObject = objectIn?:defaultJsonObject

            // For example, options {"method":"post"} have no headers, so the default Content-Type
            // text/plain;charset=UTF-8 stays and the body is empty.
            if(mainObject.has("headers")){
                defaultheader = JSONObject(mainObject.get("headers").toString())
            }
            var method :String  = "get"
            if(mainObject.has("method")){
                method = mainObject.get("method").toString()
            }
            var body : RequestBody? = null
            if(mainObject.has("body")){
                // The body is sent as its string form with no media type, so any Content-Type
                // comes only from the headers map.
                body = mainObject.get("body").toString().toRequestBody()
            }
            val headers = createHeadersFromJsonObject(defaultheader)
            // A new scope is created on every call, so the launch is tied to no lifecycle and is
            // not cancelled together with this object.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val okHttpClient = OkHttpClient.Builder().cookieJar(object : CookieJar {
                        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                            // Cookies are saved in two places: jsHawk keys them by host and feeds
                            // the Cookie header built below, and cookieStore is what the jar
                            // itself sends back.
                            jsHawk.save(url.host,cookies)
                            Log.d("jsCookiesHawkGet","jsCookiesHawkGet: ${jsHawk.get(url.host)}")
                            cookieStore[url] = cookies
                        }

                        override fun loadForRequest(url: HttpUrl): List<Cookie> {
                            // Cookies are keyed by the full HttpUrl; every stored cookie that
                            // matches the request URL is sent back.
                            return cookieStore.values.flatten().filter { it.matches(url) }
                        }
                    }).build()
                    // Retrofit.Builder refuses to build without a base URL, so one is always
                    // supplied.
                    val retrofit =
                        Retrofit.Builder().baseUrl("https://dummy.com/").callFactory(okHttpClient)
                            .addConverterFactory(GsonConverterFactory.create(Gson()))
                            .build()
                    val service = retrofit.create(RetrofitService::class.java)
                    val map = convertHeadersToMap(headers).toMutableMap()
                    // Stored cookies whose domain matches the host go out as name=value pairs.
                    val host = URI(url).host.orEmpty()
                    // jsHawk.get must return the text of a JSON array of cookie objects with
                    // domain, name and value fields, or the parse throws and the promise is
                    // rejected.
                    val stored = JSONArray(jsHawk.get(host))
                    // For example, host api.site.org matches domain site.org and domain
                    // api.site.org but not othersite.org, because a suffix match must start at a
                    // dot. The matches are joined as a=1; b=2.
                    val cookie = (0 until stored.length()).map { stored.getJSONObject(it) }
                        .filter { val domain = it.optString("domain"); domain.isNotEmpty() && (host == domain || host.endsWith(".$domain")) }
                        .joinToString("; ") { it.optString("name") + "=" + it.optString("value") }
                    // The header is set only when some cookie matched, and it then overwrites any
                    // Cookie header given in the options.
                    if (cookie.isNotEmpty()) map["Cookie"] = cookie
                    val requestBody = body ?: "".toRequestBody(null)
                    // The request is sent once here and its result feeds the promise.
                    val response = chooseMethodAndRequest(url, method, requestBody, map, service)
                    var textToReturn = ""
                    // Only a ResponseBody is read; any other body type leaves the text empty.
                    if(response.body() is ResponseBody){
                        textToReturn = (response.body() as ResponseBody).string()?:""
                    }
                    val gettingHeaders =    createJsonObjectFromHeaders(response.raw().headers)

                    // Expose the response as globals read by the fetch-like wrapper script below
                    synchronized(context) {
                    // The lock is held from writing these globals until the script has read them.
                    // Without it, fetches finishing on other IO threads could swap each other's
                    // values in between.
                    context.property("body_3949783962", textToReturn)
                    context.property("headersJson_8307395459", gettingHeaders.toString())
                    // isSuccessful is true for codes 200 through 299. The status is passed to the
                    // script as a string.
                    context.property("ok_3949783962", response.raw().isSuccessful)
                    context.property("status_8532946178", response.raw().code.toString())
                    // The script copies the globals into a plain object straight away. text() and
                    // json() each resolve after a one-second timer, and json() parses the body
                    // only when it is called.
                    promise.resolve(
                        context.evaluateScript(
                            """
                          (() => {
                          function isJSON(str) {
                                    try {
                                        JSON.parse(str);
                                    } catch (e) {
                                        return false;
                                    }
                                    return true;
                                    }
    var po = {};
    var bodyText = body_3949783962

    po.headers = headersJson_8307395459
    po.status = status_8532946178
    po.ok = ok_3949783962
    po.text = function() {
        var po2 = new Promise((resolve, reject) => {
            setTimeout(() => {
//                console(headersJson_8307395459)
                resolve(bodyText)
            }, 1000);
        });

        return po2
    }

 po.json = function() {
        var po2 = new Promise((resolve, reject) => {
            setTimeout(() => {
//            var isJson212312 = isJSON(body_3949783962)
//            if(isJson212312){
//             resolve(body_3949783962)
//            }else{
//             reject("error, the response is not json")
//             }
  resolve(JSON.parse(bodyText))
            }, 1000);
        });

        return po2
    }
    
    return po;
})();

"""
                        ).toObject()

                    )
                    }
                } catch (e: Exception) {
                    // Any failure above ends up here, such as a URL that URI cannot parse, a
                    // malformed cookie array or a network error.
                    promise.reject(e)
                    onConsoleError(e.toString())
                    println("fetch - error: " + e.stackTraceToString())
                }
            }

            return promise
        }
    }


    val consoleLog: JSFunction = object :
        JSFunction(context, "consoleLog") {
        @Suppress("unused")
        fun consoleLog(message: Any) {
            Log.d("JSNativeConsole", message.toString())
        }
    }
    val consoleError: JSFunction = object :
        JSFunction(context, "consoleError") {
        @Suppress("unused")
        fun consoleError(message: Any) {
            Log.e("JSNativeConsole", message.toString())
            // Errors logged from a script reach the same callback as fetch failures.
            onConsoleError(message.toString())
        }
    }

    val output: JSFunction = object : JSFunction(this.context, "send") {
        @Suppress("unused")
        fun send(message: String) {
            // Script text is passed to jsOutput unchanged.
            jsOutput.send(message)
        }
    }


    /** JsCodeKt.chooseMethodAndRequest, written with an explicit continuation, as a suspend call. */
    private suspend fun chooseMethodAndRequest(
        url: String, method: String, body: RequestBody, headers: Map<String, String>, service: RetrofitService
    ): Response<*> = suspendCoroutineUninterceptedOrReturn { continuation ->
        JsCodeKt.chooseMethodAndRequest(url, method, body, headers, service, continuation)
    }

}
