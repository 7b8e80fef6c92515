/*
 * Routes callbacks for the search screen through one class, where the index given at construction
 * decides what each call does. The untyped invoke casts its argument by index and hands it to the
 * ViewState, String or Boolean overload, or handles it in place. For a search, the index-7
 * observer loads the script from the response into a new JSContext. The script's Output.send
 * reaches an index-6 instance, which checks and parses the JSON and posts it to downloadViewModel.
 * The observer of that response then fills the adapter. The fragment holds the shared state: the
 * JS objects, the handler and the runnable whose 120000 ms timeout is posted at index 7 and
 * removed at index 6.
 */
package com.example.garterio.view.seach

import android.util.Log
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import android.widget.EditText
import com.example.garterio.helper.toBundle
import com.example.garterio.helper.FileUtil

import com.example.garterio.App
import com.example.garterio.ads.AdsManager
import com.example.garterio.ads.AdsManagerLoadFolderInterstitialAd1
import com.example.garterio.helper.ViewState
import com.example.garterio.helper.ViewState.Error
import com.example.garterio.helper.ViewState.Loading
import com.example.garterio.helper.ViewState.Success
import com.example.garterio.networking.modelss.DownloadInfoModel
import com.example.garterio.networking.modelss.DownloadInfoModelOutput
import com.example.garterio.networking.modelss.MessageModel
import com.example.garterio.view.MainViewModel
import com.example.garterio.view.downloads.DownloadService
import com.example.garterio.view.seach.jscore.JSHawk
import com.example.garterio.view.seach.jscore.JSOutput
import com.example.garterio.view.seach.jscore.JsCode
import com.example.garterio.view.seach.jscore.JsHawkHelper
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk

import gyoom.hammel.R

import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject
import org.liquidplayer.javascript.JSContext

/**
 * The index is fixed for the life of the instance and must match the kind of value delivered. For
 * example, an index-4 instance given a String throws a ClassCastException when it casts to
 * ViewState.
 */
class SearchFragmentOnClick1(private val fragment: SearchFragment, private val index: Int) : Lambda<Unit>(1),
    Function1<Any?, Unit> {

    /**
     * Each index casts p1 to the type its branch expects. Indices 1, 2 and 6 cast to non-null
     * String or Boolean, so a null p1 throws on those paths.
     */
    override fun invoke(p1: Any?) {
        when(index)
        {
            0-> {
                (p1 as Exception?)?.apply {
                    // Logs the event "getHtmlFunction" with the bundle that toBundle builds from
                    // the exception.
                    FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("getHtmlFunction",
                        toBundle()
                    )
                    Log.d("exception", localizedMessage ?: toString())
                }
            }
            // Indices 1 and 6 both reach the String overload but take different branches there.
            1-> invoke(p1 as String)
            // The index-2 branch in the Boolean overload decides from the link field text, not
            // from p1.
            2-> invoke(p1 as Boolean)
            3->{
                val isSearch = p1 as Boolean
                // The ad loads only when the value is true and the fragment is not subscribed; a
                // subscribed user or a false value does nothing.
                if (isSearch&&!fragment.isSubscribed) {

                    val adRequest = AdsManager.adRequest
                    // The load result goes to AdsManagerLoadFolderInterstitialAd1 with argument 1,
                    // the same call the Boolean overload makes.
                    InterstitialAd.load(fragment.requireContext(),"ca-app-pub-0000000000000000/0000000000", adRequest,
                        AdsManagerLoadFolderInterstitialAd1(1)
                    )
                }
            }
            4-> invoke(p1 as ViewState<*>?)
            5-> invoke(p1 as ViewState<*>?)
            6-> invoke(p1 as String)
            7-> invoke(p1 as ViewState<*>?)
            8-> invoke(p1 as ViewState<*>?)
            // apply returns the non-null binder, so the run block after the elvis runs only when
            // the binder is null.
            9-> (p1 as DownloadService.LocalBinder?)?.apply {
                Log.e(fragment.TAG, "onChanged: bound to downloading service")
                // Keeps the bound service on the fragment so other code can use it until an unbind
                // sets nothing new.
                fragment.downloadService = service
            } ?: kotlin.run {  Log.e(fragment.TAG, "onChanged: unbound from downloading service") }
            // Settings post "hide_browser" or "show_browser"; anything else shows the icon.
            10-> invoke(p1 != "hide_browser")
            else-> invoke(p1 as Boolean)
        }
    }

    /**
     * Index 4 handles the country check, 5 the message feed, 7 the script-based search response,
     * and every other index renders a ready search result.
     */
    fun invoke(p1: ViewState<*>?) {
        when(index)
        {
            4-> when (p1) {

                is Success<*> -> {
                    Log.e(fragment.TAG, "Get country Success " + p1.value)
                    // A non-String value throws ClassCastException and a non-numeric string throws
                    // NumberFormatException. For example, "2" stores "eu" and "7" stores "ns".
                    val value = Integer.parseInt(p1.value as String )

                    Hawk.put("country", when (value) {
                        1 -> "us"
                        2 -> "eu"
                        else -> "ns"
                    })

                }

                is Error -> {
                    Log.e(fragment.TAG, "Get country error ${p1.message}")
                    // Only failure and unknown states write isCountryChecked; Success leaves it as
                    // it was.
                    Hawk.put("isCountryChecked", false)
                }
                else -> {
                    Log.e(fragment.TAG, "Undefined status $p1")
                    Hawk.put("isCountryChecked", false)
                }
            }
            5-> when (p1) {

                is Success<*> -> {
                    Log.e(fragment.TAG, "Get Message Success " + p1.value)
                    val value = p1.value

                    // The same value is read in three separate passes, each casting it to
                    // MessageModel. A null value skips all three.
                    value?.run {
                        val mm = value as MessageModel

                        // Only the first notification is shown; an empty list leaves the banner
                        // views unchanged.
                        if (mm.notification.isNotEmpty()) {
                            val notification = mm.notification[0]
                            fragment.binding.run {
                                titleContainer.visibility = View.VISIBLE
                                closeBtn.visibility = View.VISIBLE
                                messageContainer.visibility = View.VISIBLE
                                titleContainer.text = notification.title
                                messageTxt.text = notification.body
                                // The button shows if either app or web is non-empty, and
                                // messageUrl is taken from web in either case.
                                if (notification.app.isNotEmpty() || notification.web.isNotEmpty()) {
                                    fragment.messageUrl = notification.web
                                    messageBtn.visibility = View.VISIBLE
                                } else {
                                    messageBtn.visibility = View.GONE
                                }
                            }
                        }
                    }

                    value?.run {
                        val messageModel = value as MessageModel


                        // The comparison is strict: an update of 5.4 shows the dialog, 5.3 does
                        // not. App.mustShowUpdateMessage must also be true.
                        if (messageModel.updateStatus.update > "5.3".toDouble() && App.mustShowUpdateMessage) {

                            AlertDialog.Builder(fragment.requireActivity()).apply {
                                setTitle(messageModel.updateStatus.updateMessage)
                                setPositiveButton(fragment.getString(R.string.yes)) { _, _ ->
                                    App.showUpdateMessage(fragment.requireContext())
                                }
                                // The negative button has no action beyond the dialog closing.
                                setNegativeButton(fragment.getString(R.string.no)) { _, _ ->
                                }

                            }.show()
                        }


                    }

                    value?.apply {
                        val model = value as MessageModel
                        // When others is null no flags are written, so earlier stored values stay
                        // in Hawk.
                        if (model.others != null) {
                            Hawk.put("show_insta", model.others.instagramButton)
                            Hawk.put("show_twitter", model.others.twitterButton)
                            Hawk.put("show_snapchat", model.others.snapchat)
                            // Stored as a Long, so readers of "cu_date" must ask for a Long.
                            Hawk.put("cu_date", model.others.dateUnixAds.toLong())
                            Hawk.put("browser_fav", model.others.browserFav)
                        }
                    }


                }
                is Error -> {
                    Log.e(fragment.TAG, "Get Message error ${p1.message}")
                }
                else -> {
                    Log.e(fragment.TAG, "Undefined status $p1")
                }
            }
            7-> {
                when (p1) {

                    is Success<*> -> {
                        Log.d("THE_COUNTER", 0.toString())

                        val value = p1.value

                        value?.run {
                            // Shadows the outer value with the cast model; a value of another type
                            // throws here, before anything is set up.
                            val value = value as DownloadInfoModelOutput
                            // The output callback is an index-6 instance, so whatever the script
                            // sends lands in the String overload's JSON branch.
                            val output = JSOutput(SearchFragmentOnClick1(fragment, 6))
                            fragment.jsOutput = output
                            val scriptString = value.scriptString
                            fragment.run {
                                try {
                                    // Every successful response replaces context, jsHawk,
                                    // jsHawkHelper and jsCode on the fragment with fresh objects.
                                    context = JSContext()
                                    jsHawk = JSHawk()
                                    jsHawkHelper = JsHawkHelper(jsHawk as JSHawk, context!!)

                                    // The index-1 instance given to JsCode posts a response error
                                    // on the main dispatcher whenever it is invoked.
                                    jsCode = JsCode(context!!, output, jsHawk as JSHawk, SearchFragmentOnClick1(fragment, 1))

                                    context!!.run {
                                        // These names become globals in the JS context. The
                                        // preamble scripts below call send44 and the two console
                                        // names directly, so renaming one side breaks the other.
                                        property("send44", jsCode!!.output)
                                        property(
                                            "console223344121",
                                            jsCode!!.consoleLog
                                        )
                                        property(
                                            "console22334412144455",
                                            jsCode!!.consoleError
                                        )
                                        // fetch, get, clear and clearAll are reachable by the
                                        // response script under exactly these names.
                                        property("fetch", jsCode!!.fetch)
                                        property("get", jsHawkHelper!!.get)
                                        property("clear", jsHawkHelper!!.clear)
                                        property("clearAll", jsHawkHelper!!.clearAll)

                                        // Output must exist before scriptString runs, because the
                                        // script reports its result through Output.send.
                                        evaluateScript(
                                            """
                  var Output = {
                    send: function(data) {
                        send44(data);
                    }
                };
                
            """
                                        )

                                        // Define a console object so console.log and console.error calls are redirected.
                                        evaluateScript(
                                            """
                var console = {
                    log: function(...args) {
                        // your implementation here
                        console223344121(args);
                    },
                      error: function(...args) {
                        // your implementation here
                        console22334412144455(args);
                    }
                    
                };

            """
                                        )

                                        // Runs last, after Output and console are defined.
                                        evaluateScript(scriptString)
                                    }
                                    // 120000 ms is two minutes. The timeout is posted only when
                                    // every step above finished without throwing.
                                    evaluateScriptHandler.postDelayed(
                                        runnable,
                                        120000
                                    )// Cancelled once the script sends its output
                                }catch (e:Exception){
                                    // Any exception during setup or evaluation lands here.
                                    // Removing the callback clears a timeout left pending by an
                                    // earlier search, since this run never posted one.
                                    fragment.evaluateScriptHandler.removeCallbacks(fragment.runnable)
                                    fragment.binding.run {
                                        progressBar.visibility=View.GONE
                                        searchBtn.isClickable=true
                                    }
                                    // If the fragment is detached, getContext is null and the
                                    // alert is skipped, but the UI is still restored.
                                    fragment.getContext()?.apply {
                                        FileUtil.showAlerter(R.color.red,
                                            R.drawable.error,
                                            fragment,
                                            getString(R.string.invalid_search_response))
                                    }

                                    Log.d("JSContextTAG","onCreate: ${e.stackTraceToString()}")
                                }

                            }

                        }

                    }

                    is Error -> {
                        // Restores the search controls before alerting. A null error message falls
                        // back to the invalid-response string.
                        fragment.binding.run {
                            progressBar.visibility=View.GONE
                            searchBtn.isClickable=true
                        }
                        FileUtil.showAlerter(R.color.red,
                            R.drawable.error,
                            fragment,
                            p1.message?:fragment.getString(R.string.invalid_search_response))
                        Log.e(fragment.TAG, "Get Search error ${p1.message}")
                    }
                    is Loading->{
                        // Disabling the button while loading blocks a second search from starting
                        // mid-request.
                        fragment.binding.run {
                            progressBar.visibility = View.VISIBLE
                            searchBtn.isClickable = false
                        }
                    }
                    else -> {
                        Log.e(fragment.TAG, "Undefined status $p1")
                    }
                }
            }
            else-> {
                // Used by index 8 and any other index not matched above; p1.value must be a
                // DownloadInfoModel.
                when (p1) {

                    is Success<*> -> {
                        Log.d("THE_COUNTER", 0.toString())

                        val value = p1.value

                        value?.run {
                            val adapter = fragment.adapter
                            // The cast here also smart-casts value, which is why value.title below
                            // compiles. notifyDataSetChanged redraws every row.
                            adapter.data = value as DownloadInfoModel
                            adapter.notifyDataSetChanged()

                            fragment.binding.run {
                                titleContainer.text = value.title

                                fragment.binding.run {
                                    titleContainer.visibility = View.VISIBLE
                                    closeBtn.visibility = View.VISIBLE
                                    optionsRecyclerview.visibility = View.VISIBLE
                                    // Hides the message banner so the results take its place, and
                                    // ends the loading state.
                                    messageContainer.visibility = View.GONE
                                    progressBar.visibility = View.GONE
                                    searchBtn.isClickable=true
                                }
                            }
                        }

                    }
                    is Loading->{
                        fragment.binding.run {
                            progressBar.visibility = View.VISIBLE
                            searchBtn.isClickable = false
                        }
                    }
                    is Error -> {
                        fragment.binding.run {
                            progressBar.visibility=View.GONE
                            searchBtn.isClickable=true
                        }

                        FileUtil.showAlerter(R.color.red,
                            R.drawable.error,
                            fragment,
                            p1.message?:fragment.getString(R.string.invalid_search_response))
                        Log.e(fragment.TAG, "Get Search error ${p1.message}")
                    }
                    else -> {
                        Log.e(fragment.TAG, "Undefined status $p1")
                    }
                }
            }
        }
    }

    fun invoke(p1: String) {
        when(index)
        {
            1-> {
                // Launches on the main dispatcher, so postResponseError runs on the main thread
                // whichever thread invoked this.
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    fragment.downloadViewModel.postResponseError()
                }
            }else->{
                // The timeout is cancelled before validation, so it cannot fire even when the
                // output is rejected below.
                fragment.evaluateScriptHandler.removeCallbacks(fragment.runnable)
                try {
                    // Built only to test that p1 is a JSON object and then discarded. Plain text
                    // or a JSON array such as "[]" throws and takes the error path.
                    JSONObject(p1)
                } catch (e:Exception) {
                    fragment.downloadViewModel.postResponseError()
                    Log.d("JSOutput","is not json here is result : $p1")
                    return
                }
                Log.d("JSOutputResult","is json here is result : $p1")
                val newObject: DownloadInfoModel =
                    Gson().fromJson(p1, DownloadInfoModel::class.java)
                // A parsed result with an empty links list counts as a failed search.
                if (newObject.links.isEmpty()) {
                    fragment.downloadViewModel.postResponseError()

                } else {
                    // Posts the parsed model as Success; the observer of the search response
                    // renders it through the default ViewState branch.
                    fragment.downloadViewModel.postSearchResponse(Success(2,newObject))

                }
            }

        }
    }

    fun invoke(p1: Boolean) {
        when(index)
        {
            // Passes true to handleTextProcess when the link field is empty and false otherwise.
            2-> if((fragment.binding.linkText as EditText).text.isEmpty()) fragment.handleTextProcess( true) else fragment.handleTextProcess(false)
            10->{
                // Index 10 gets true unless the settings value was "hide_browser", so unknown
                // values show the image.
                if (p1) fragment.binding.run { earthImage.visibility = View.VISIBLE }
                else fragment.binding.run { earthImage.visibility = View.GONE }
            }else-> {
                // A false value clears isSubscribed and loads an interstitial only when canLoadAds
                // holds true; a null or false value skips the load.
                if (p1) fragment.isSubscribed=true else {
                    fragment.isSubscribed =false
                    if ((fragment.mainViewModel as MainViewModel).canLoadAds.value == true) {
                        val adRequest = AdsManager.adRequest
                        InterstitialAd.load(fragment.requireContext(),"ca-app-pub-0000000000000000/0000000000", adRequest,
                            AdsManagerLoadFolderInterstitialAd1(1)
                        )
                    }

                }
            }
        }
    }


}
