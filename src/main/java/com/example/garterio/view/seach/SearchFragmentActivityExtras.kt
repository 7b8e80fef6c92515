/*
 * Supplies view-model creation extras by returning the host activity's
 * defaultViewModelCreationExtras, and every classId branch returns the same value.
 */
package com.example.garterio.view.seach

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class SearchFragmentActivityExtras(private val fragment: Fragment, private val classId: Int): Function0<CreationExtras> {

    override operator fun invoke(): CreationExtras {
        when(classId) {
            0 -> {
                return createExtras()
            }
            1 -> {
                return createExtras()
            }
            2 -> {
                return createExtras()
            }
        }

        return createExtras()
    }

    private fun createExtras(): CreationExtras {
        // requireActivity throws if the fragment is not attached, so invoke may only run while the
        // fragment has an activity.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
