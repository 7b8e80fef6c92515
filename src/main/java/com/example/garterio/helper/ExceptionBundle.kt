package com.example.garterio.helper

import android.os.Bundle

/**
 * The exception as analytics event parameters: its type and message.
 */
fun Throwable.toBundle(): Bundle = Bundle().apply {
    putString("exception", javaClass.name)
    putString("message", message)
}
