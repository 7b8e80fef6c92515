package com.example.garterio.helper

import androidx.activity.OnBackPressedCallback

/**
 * Builds a copy of an exception and keeps it only when its message matches the original
 * message or the original's string form; any failure while copying yields null.
 **/
class DoOnBackPressedLambda<T : Throwable>(private val doSomething: (T) -> T) : (T) -> T? {
    /**
     * A null result means the copy threw or its message matched neither form of the original.
     */
    override fun invoke(stuff: T): T? {
        val fine: T? = try {
            doSomething(stuff).takeIf { it.message == stuff.message || it.message == stuff.toString() }
        } catch (e: Throwable) {
            null
        }

        return fine
    }
}

/**
 * The callback argument is ignored; only the wrapped action runs.
 */
class BackPressedCallbackLambda(private val doSomething: (Unit) -> Unit) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        doSomething(Unit)
    }
}

class PasswordLambda(private val doSomething: (String) -> Unit) : (String) -> Unit {
    override fun invoke(password: String) {
        doSomething(password)
    }
}

class ListLambda(private val doSomething: (List<*>) -> Unit) : (List<*>) -> Unit {
    override fun invoke(list: List<*>) {
        doSomething(list)
    }
}
