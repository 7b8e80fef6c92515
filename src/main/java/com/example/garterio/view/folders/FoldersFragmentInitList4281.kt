/*
 * Provides a shared callback object whose invocation does nothing at all.
 */
package com.example.garterio.view.folders

object FoldersFragmentInitList4281 : () -> Unit {
    override fun invoke() = Unit.also {
    }
}
