/*
 * Holds the search screen's state as country and message ViewState streams, posted through
 * SingleLiveEvent fields and exposed read-only as LiveData to observers.
 */
package com.example.garterio.view.seach

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.example.garterio.helper.SingleLiveEvent
import com.example.garterio.helper.ViewState
import com.example.garterio.networking.modelss.MessageModel

class SearchViewModel(
     savedStateHandle: SavedStateHandle
) : ViewModel() {

        internal val TAG = SearchViewModel::class.java.simpleName
        /**
         * Internal so the loader extensions in this package can post Loading, Success or Error
         * here.
         */
        internal val _country = SingleLiveEvent<ViewState<String>>()
        val country: LiveData<ViewState<String>> = _country
        internal val _message = SingleLiveEvent<ViewState<MessageModel>>()
        val message: LiveData<ViewState<MessageModel>> = _message

}
