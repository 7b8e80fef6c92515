package com.example.garterio.view.seach.jscore

import org.liquidplayer.javascript.JSContext
import org.liquidplayer.javascript.JSFunction

/**
 * The cookie functions a search script calls (get, clear, clearAll), backed by the cookies kept
 * in Hawk through JSHawk.
 */
class JsHawkHelper(private val jsHawk: JSHawk, context: JSContext) {

    /**
     * The method is found by the name given to JSFunction, so the name and the method must be
     * renamed together. A null url from the script becomes "".
     */
    val get: JSFunction = object : JSFunction(context, "get") {
        @Suppress("unused")
        fun get(url: String?): String = jsHawk.get(url ?: "")
    }

    val clear: JSFunction = object : JSFunction(context, "clear") {
        @Suppress("unused")
        fun clear(url: String?) = jsHawk.clear(url ?: "")
    }

    val clearAll: JSFunction = object : JSFunction(context, "clearAll") {
        @Suppress("unused")
        fun clearAll() = jsHawk.clearAll()
    }
}
