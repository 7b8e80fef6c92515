/*
 * Stand-in for fragment-ktx's view model delegates (androidx.fragment:fragment-ktx is not served
 * here): viewModels() keeps the view model in the fragment's store, activityViewModels() in its
 * activity's, each made by the owner's default factory. Only the members the app calls.
 */
package androidx.fragment.app

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner

/**
 * No producer arguments here, unlike fragment-ktx's viewModels().
 */
inline fun <reified VM : ViewModel> Fragment.viewModels(): Lazy<VM> = ownerViewModels { this }

inline fun <reified VM : ViewModel> Fragment.activityViewModels(): Lazy<VM> = ownerViewModels { requireActivity() }

inline fun <reified VM : ViewModel> Fragment.ownerViewModels(noinline owner: () -> ViewModelStoreOwner): Lazy<VM> =
    ViewModelLazy(
        VM::class,
        { owner().viewModelStore },
        { (owner() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory },
        { (owner() as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: defaultViewModelCreationExtras }
    )
