/*
 * Starts the country lookup in viewModelScope by posting Loading and then executing a CountryTask.
 * An exception thrown while starting it is posted as Error and logged.
 */
package com.example.garterio.view.seach

import android.util.Log

import androidx.lifecycle.viewModelScope

import com.example.garterio.helper.ViewState

import kotlinx.coroutines.launch

internal fun SearchViewModel.getCountry() = viewModelScope.launch {
    _country.postValue(ViewState.Loading())
    try {

        // The lookup runs as an AsyncTaskCoroutine on viewModelScope
        CountryTask(this@getCountry, viewModelScope).execute()

    }catch (e:Exception){
        _country.postValue(ViewState.Error(
            errorMsg = e.message
        ))
        Log.e(TAG,"${e.message}")
    }
    }
