/*
 * Returns the lazy owner's ViewModelStore, resolving the owner only when invoked rather than at
 * construction.
 */
package com.example.garterio.view.seach

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : (() -> ViewModelStore) {


    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
