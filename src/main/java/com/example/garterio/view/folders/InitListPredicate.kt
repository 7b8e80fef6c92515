/*
 * Adapts a String-to-Boolean function into a java.util.function.Predicate by delegating test to
 * it.
 */
package com.example.garterio.view.folders

import java.util.function.Predicate

class InitListPredicate(private val function: (String) -> Boolean) : Predicate<String> {
    override fun test(fileFolderPath: String) :Boolean = function(fileFolderPath)
}
