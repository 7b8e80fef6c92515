/*
 * Runs link lookups against a remote download API and publishes each outcome as a ViewState on
 * one-shot event streams. search posts Loading, calls the API on viewModelScope, reads the reply
 * body once as text, and routes it by which JSON keys it carries. Link results go to
 * searchResponse, after search is first cleared with null. Script results and errors go to search.
 * postSearchResponse and postResponseError let other callers push into searchResponse directly.
 */
package com.example.garterio.shared.viewmodels

import android.os.Build
import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.garterio.App
import com.example.garterio.helper.SingleLiveEvent
import com.example.garterio.helper.ViewState
import com.example.garterio.networking.modelss.DownloadInfoModel
import com.example.garterio.networking.modelss.DownloadInfoModelOutput
import com.example.garterio.view.browser.model.TapView
import com.example.garterio.view.downloads.DownloadService
import com.google.android.play.core.review.internal.OwnerServiceConnection
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import kotlinx.coroutines.launch

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Response

class DownloadFeatureViewModel : ViewModel() {
    val TAG = "DownloadFeatureViewModel"
    internal val mBinder: SingleLiveEvent<DownloadService.LocalBinder?> = SingleLiveEvent()
    /**
     * Hands the download service's binder to mBinder on connect, and null on disconnect.
     */
    val serviceConnection = OwnerServiceConnection(this, 2)


    /**
     * Nullable so that search can be cleared once a result has gone to searchResponse.
     */
    internal val _search = SingleLiveEvent<ViewState<DownloadInfoModelOutput>?>()
    val search: SingleLiveEvent<ViewState<DownloadInfoModelOutput>?> = _search

    internal val _searchResponse = SingleLiveEvent<ViewState<DownloadInfoModel>>()
    val searchResponse: SingleLiveEvent<ViewState<DownloadInfoModel>> = _searchResponse

    internal val _message = SingleLiveEvent<ViewState<JSONObject>?>()
    private val _htmlException = SingleLiveEvent<ViewState<String>>()
    val htmlException: SingleLiveEvent<ViewState<String>> = _htmlException
    /**
     * Result routing: a body with "links" goes to searchResponse, a body with "scriptString" goes
     * to search, a non-success reply posts an Error with the server's message, and anything else
     * posts an Error with no message.
     */
    fun search(target_url: String, source: String? = null) {
        viewModelScope.launch {
            // Loading goes out before any network work, so observers see progress even if the call
            // later throws.
            _search.postValue(ViewState.Loading())
            try {
                // Falls back to "us" when no country has been stored.
                var grabber_country = Hawk.get<String>("country") ?: "us"
                var secureStoreInstance = App.secureStore

                // Passes this coroutine's continuation straight to the API's suspending search,
                // which either returns the response at once or resumes the coroutine when the call
                // completes.
                val response = suspendCoroutineUninterceptedOrReturn<Response<ResponseBody>> { continuation -> App.api
                    .search(
                        "https://api.example/star/index.php",
                        "5.3",
                        false,
                        target_url,
                        source,
                        "YOUR_APP_ID",
                        Hawk.get("device_id", ""),
                        grabber_country,
                        "Android",
                        Build.VERSION.RELEASE,
                        continuation
                    )
                }


                val hawkResponse = response.raw()

                // The body stream is read only once, here; every later check reuses this string.
                val response_body_string = response.body()?.string() ?: ""

                // Text that is not a JSON object counts as having no links instead of failing the
                // search.
                val isDataGrabber = try {
                    JSONObject(response_body_string).has("links")
                } catch (_: Exception) { false }

                // Non-success replies also enter this branch, so their error body is handled here
                // and never reaches the scriptString check.
                if (isDataGrabber || !hawkResponse.isSuccessful) {
                    val grabber_data = Gson().fromJson(response_body_string, DownloadInfoModel::class.java)

                    if (hawkResponse.isSuccessful && response.body() != null) {
                        // Results whose source is 1 are posted from a separate thread, and the
                        // coroutine returns without waiting for that thread.
                        if (grabber_data != null && grabber_data.source == 1) {
                                Thread{
                                    _search.postValue(null)
                                    _searchResponse.postValue(ViewState.Success(status_code = 2,data = grabber_data))
                                }.start()
                            return@launch
                        }
                        _search.postValue(null)
                        // A null parse result makes the !! throw, and the outer catch then reports
                        // an Error with no message.
                        _searchResponse.postValue(ViewState.Success(status_code = 2,data = grabber_data!!))
                        return@launch
                    }
                    if (hawkResponse.isSuccessful) {
                        _search.postValue(null)
                        _searchResponse.postValue(ViewState.Success(status_code = 2,data = grabber_data!!))
                        return@launch
                    } else {
                        // A missing or non-JSON error body throws here and lands in the outer
                        // catch.
                        val error_jsonObject = JSONObject(response.errorBody()?.string())
                        // getString throws when the key is missing, so check for it first
                        if (!error_jsonObject.has("error")) {
                            // Adds a fixed fallback message, so the getString below finds a value.
                            error_jsonObject.put("error", "فشلت عملية تحميل هذا الرابط")
                        }
                        _search.postValue(ViewState.Error(error = error_jsonObject.getString("error")))
                        return@launch
                    }
                }


            // Only successful replies without links reach this point, and the same text is checked
            // for a scriptString key.
            val isDataOutput = try {
                JSONObject(response_body_string).has("scriptString")
            } catch (_: Exception) { false }

                if (isDataOutput){
                    var  searchResponse =Gson().fromJson(response_body_string,DownloadInfoModelOutput::class.java)
                    _search.postValue(ViewState.Success(status_code = 2,data=searchResponse))
                    return@launch
                }
                // A successful reply that matches neither shape is reported as an Error with no
                // message.
                _search.postValue(ViewState.Error(error = null))
            }catch (E:Exception){
                // Any failure in the network call, JSON parsing or the !! checks ends in a
                // message-less Error and a logged stack trace.
                _search.postValue(ViewState.Error(error = null))
                Log.e(TAG, E.stackTraceToString())
            }

        }

    }











    /**
     * Lets code outside search push a DownloadInfoModel state into the stream that search fills.
     */
    fun postSearchResponse(state: ViewState<DownloadInfoModel>) {
        _searchResponse.postValue(state)
    }

    fun postResponseError(){
        _searchResponse.postValue(ViewState.Error(error = null))

    }
 
    /**
     * The browser's taps: a new tap, and a tap with the name it is given.
     */
    val addedTap = SingleLiveEvent<TapView>()
    val editedTap = SingleLiveEvent<Pair<TapView, String>>()

    fun addTap(tapName: String, tapUrl: String) {
        addedTap.setValue(TapView(tapName, tapUrl))
    }

    fun updateTap(tapView: TapView, tapName: String) {
        editedTap.setValue(tapView to tapName)
    }
 }
