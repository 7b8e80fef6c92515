/*
 * Fetches the message for the search screen. It posts Loading, gathers request parameters from
 * Hawk storage, the default locale and Build, calls ApiService.getMessage, and posts Success or
 * Error to the message stream.
 */
package com.example.garterio.view.seach

import android.os.Build
import android.util.Log

import androidx.lifecycle.viewModelScope

import com.example.garterio.App
import com.example.garterio.helper.ViewState
import com.example.garterio.networking.ApiService
import com.example.garterio.networking.modelss.MessageModel
import com.orhanobut.hawk.Hawk

import java.util.Locale

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import kotlinx.coroutines.launch

import retrofit2.Response

internal fun SearchViewModel.getMessage(language :String,connection :String?
                      ,width: Int ,height :Int) = viewModelScope.launch {
    _message.postValue(ViewState.Loading())
    try {
        val api:ApiService = App.api

        // Falls back to "us" when no country has been stored.
        val country :String = Hawk.get( "country" , "us" )

        val locale: Locale = Locale.getDefault()
         // Checked with contains, so gender is sent as null when it was never stored.
         val gender: String? = if (Hawk.contains("gender")) Hawk.get("gender") else null
        val countryNameLoader = locale.displayCountry

        // Sends null instead of an empty name, e.g. for a locale that has no region.
        val countryNameLoader1 = if (!countryNameLoader.isNullOrEmpty()) locale.displayCountry else null

        val osVersion: String = Build.VERSION.RELEASE
        val brand: String = Build.MANUFACTURER + " " + Build.MODEL

        val versionName = "5.3"
        val platform = "Android"
        val env = "HAMAND"


        // Missing values fall back to an empty id, a zero counter and false flags.
        val deviceId = Hawk.get( "device_id" , "" )
        val userCounter = Hawk.get( "user_counter" , 0 )
        val isSubscribed = Hawk.get( "is_subscribed" , false )
        val isPreviousPurchase = Hawk.get( "is_previous_purchase" , false )

        // Hands this coroutine's continuation to the API method as its last argument. The lambda
        // returns either the Response or the suspension marker, and any thrown error reaches the
        // catch below.
        val messageResponse = suspendCoroutineUninterceptedOrReturn<Response<MessageModel>> { continuation ->
            api.getMessage(
                env,country,language, connection,countryNameLoader1,gender,versionName, platform,
                osVersion,brand,deviceId,width, height,userCounter,isSubscribed, isPreviousPurchase,
                continuation
            )
        }
        // Only a successful HTTP status posts Success, and its body may still be null.
        val isSuccess = messageResponse.isSuccessful
        if (isSuccess){
            _message.postValue(
                ViewState.Success(
                    data = messageResponse.body(),
                    message = 2
                )
            )
        }else{
            _message.postValue(
                ViewState.Error(
                    errorMsg = "FAAILL"
                )
            )
        }


    }catch (e:Exception){
        // The full stack trace becomes the error text here, unlike the country loader.
        _message.postValue(ViewState.Error(
            errorMsg = e.stackTraceToString()
        ))
        Log.e(TAG,"${e.message}")
    }
}
