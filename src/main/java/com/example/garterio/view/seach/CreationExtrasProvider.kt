/*
 * Supplies CreationExtras for a ViewModel lookup, resolving the lazy owner only when invoked and
 * falling back to empty extras when the owner has no default factory.
 */
package com.example.garterio.view.seach

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

class CreationExtrasProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : (() -> CreationExtras) {


    override fun invoke(): CreationExtras {
        return  (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
