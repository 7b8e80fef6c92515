package com.example.garterio.helper

/**
 * The text without its leading slash, if it has one.
 */
fun String.removeFirstSlash(): String = if (startsWith("/")) substring(1) else this
