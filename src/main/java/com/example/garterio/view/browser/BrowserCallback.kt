/*
 * Routes several unrelated browser-screen events through one callback class, picking the branch
 * from the classId fixed at construction and casting the single argument to what that branch
 * expects. Branch 3 takes the search response state. It builds a fresh JavaScript context, exposes
 * output, console, fetch and storage functions to it, runs the received script and arms a
 * two-minute timer. Output from the script returns through a classId-2 instance, which checks it
 * as JSON and posts success or error to the view model. The other branches handle back navigation,
 * error reporting, the files dialog, service binding and analytics logging.
 */
package com.example.garterio.view.browser

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.example.garterio.helper.ViewState
import com.example.garterio.helper.toBundle
import com.example.garterio.networking.modelss.DownloadInfoModel
import com.example.garterio.networking.modelss.DownloadInfoModelOutput
import com.example.garterio.view.browser.dialog.SearchFilesDialogFragment
import com.example.garterio.view.downloads.DownloadService
import com.example.garterio.view.seach.SearchFragmentOnViewCreatedLambda
import com.example.garterio.view.seach.jscore.JSOutput
import com.example.garterio.view.seach.jscore.JsCode
import com.example.garterio.view.seach.jscore.JsHawkHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import gyoom.hammel.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.liquidplayer.javascript.JSContext
import kotlin.time.Duration.Companion.minutes

/**
 * The type parameter is not checked. Each branch casts p1 itself, so pairing a classId with the
 * wrong argument type throws ClassCastException when the callback is invoked.
 */
class BrowserCallback<in T>(
    private val activity: BrowserActivity, private val classId: Int
) : (T) -> Unit {
    override fun invoke(p1: T) {
        when (classId) {
            0 -> {
                // Back moves through the web view's history first and closes the activity only
                // when there is no earlier page.
                if (activity.binding.customSwitch.canGoBack()) {
                    activity.binding.customSwitch.goBack()
                } else {
                    activity.finish()
                }
            }

            1 -> {
                // The launch is tied to the activity's lifecycleScope, so it is cancelled if the
                // activity is destroyed before it runs.
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    SearchResponseError(activity).run()
                }

            }

            2 -> {
                val string = p1 as String
                // The JSONObject is built only as a validity check and is then discarded. Any
                // non-JSON text posts an error and returns before Gson parsing.
                try {
                    JSONObject(string)
                } catch (e: Exception) {
                    Log.d("JSOutput", "is not json here is result : $string")
                    activity.viewModel.postResponseError()
                    return
                }
                Log.d("JSOutputResult", "is json here is result : $string")
                // Only a model with at least one link counts as success. An empty links list posts
                // the same error as invalid JSON.
                val downloadInfoModel = Gson().fromJson(string, DownloadInfoModel::class.java)
                if (downloadInfoModel.links.isNotEmpty())
                    activity.viewModel._searchResponse.postValue(
                        ViewState.Success(
                            2, downloadInfoModel
                        )
                    )
                else {
                    activity.viewModel.postResponseError()
                }
            }

            3 -> {

                val viewState = p1 as ViewState<*>
                when (viewState) {
                    is ViewState.Success<*> -> {
                        // A null value under Success is ignored, and the status text is left as it
                        // was.
                        val downloadInfoModel = viewState.value as DownloadInfoModelOutput?
                        if (downloadInfoModel != null) {
                            // The output sink is wired to a classId-2 callback, so data the script
                            // sends ends up in the JSON branch above.
                            activity.jsOutput =
                                JSOutput(BrowserCallback<String>(activity, 2))

                            val scriptString = downloadInfoModel.scriptString

                            try {
                                // Each success replaces any earlier context, and the helper and
                                // code objects are rebuilt with the new one.
                                activity.context = JSContext()
                                activity.jsHawkHelper = JsHawkHelper(
                                    activity.jsHawk, activity.context
                                )
                                // JsCode receives a classId-1 callback, which routes into the
                                // search-error branch.
                                activity.jsCode = JsCode(
                                    activity.context,
                                    activity.jsOutput,
                                    activity.jsHawk,
                                    BrowserCallback<String>(activity, 1)
                                )

                                // These globals must exist before any evaluateScript call below,
                                // because the wrappers and the received script refer to them by
                                // these exact names.
                                activity.context.property(
                                    "send44", activity.jsCode.output
                                )
                                activity.context.property(
                                    "console223344121", activity.jsCode.consoleLog
                                )
                                activity.context.property(
                                    "console22334412144455", activity.jsCode.consoleError
                                )
                                activity.context.property(
                                    "fetch", activity.jsCode.fetch
                                )
                                activity.context.property(
                                    "get", activity.jsHawkHelper.get
                                )
                                activity.context.property(
                                    "clear", activity.jsHawkHelper.clear
                                )
                                activity.context.property(
                                    "clearAll", activity.jsHawkHelper.clearAll
                                )

                                // Defines a global Output whose send forwards to send44, giving
                                // the received script an Output.send entry point.
                                activity.context.evaluateScript(
                                    """
                  var Output = {
                    send: function(data) {
                        send44(data);
                    }
                };
                
            """
                                )
                                // Replaces console with an object whose log and error pass their
                                // argument array to the two registered host functions.
                                activity.context.evaluateScript(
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
                                // The received script runs last, after every global is in place.
                                // Any exception it raises lands in the catch below.
                                activity.context.evaluateScript(scriptString)
                                // Schedules activity.runnable 2 minutes later (120000 ms). The
                                // catch removes it, so a script that fails to evaluate leaves no
                                // pending timer.
                                activity.evaluateScriptHandler.postDelayed(
                                    activity.runnable, 2.minutes.inWholeMilliseconds
                                )

                            } catch (e: Exception) {
                                activity.evaluateScriptHandler.removeCallbacks(activity.runnable)
                                activity.binding.textView.visibility = View.GONE
                                activity.showAlerter(
                                    activity.getString(R.string.invalid_search_response),
                                    R.color.red,
                                    R.drawable.error
                                )
                                Log.d("JSContextTAG", "onCreate: ${e.stackTraceToString()}")
                            }
                        }
                    }

                    is ViewState.Loading -> {
                        // The success path above does not hide this text again. Here only the
                        // catch and the Error branch hide it.
                        activity.binding.textView.visibility = View.VISIBLE
                    }

                    is ViewState.Error -> {
                        activity.binding.textView.visibility = View.GONE

                        // The state's message is preferred. A null message falls back to the
                        // generic invalid-response string.
                        activity.showAlerter(
                            viewState.message ?: activity.getString(R.string.invalid_search_response),
                            R.color.red,
                            R.drawable.error
                        )

                        Log.e(
                            activity.TAG, "Get Search error ${viewState.message}"
                        )
                    }

                    else -> {
                        // Any other state is only logged, and the UI is not touched.
                        Log.e(activity.TAG, "Undefined status $viewState")
                    }
                }
            }

            4 -> {
                val viewState = p1 as ViewState<*>
                when (viewState) {
                    is ViewState.Success<*> -> {
                        // Here the value is read as DownloadInfoModel and handed to the dialog as
                        // a serializable argument under the key "download".
                        val downloadInfoModel = viewState.value as DownloadInfoModel?
                        if (downloadInfoModel != null) {
                            val fragment = SearchFilesDialogFragment()
                            val bundle = Bundle()
                            bundle.putSerializable("download", downloadInfoModel)
                            fragment.arguments = bundle
                            // Item clicks inside the dialog go to a classId-1
                            // SearchFragmentOnViewCreatedLambda.
                            fragment.onItemClick = SearchFragmentOnViewCreatedLambda(activity, 1)
                            fragment.show(activity.supportFragmentManager, "search_files_dialog")
                            activity.binding.textView.visibility = View.GONE
                            activity.binding.passwordlayout.isClickable = true
                        }

                    }

                    is ViewState.Loading -> {
                        // Unlike branch 3, Loading hides the status text here.
                        activity.binding.textView.visibility = View.GONE
                    }

                    is ViewState.Error -> {
                        activity.binding.textView.visibility = View.GONE

                        activity.showAlerter(
                            viewState.message ?: activity.getString(R.string.invalid_search_response),
                            R.color.red,
                            R.drawable.error
                        )

                        Log.e(
                            activity.TAG, "Get Search error ${viewState.message}"
                        )
                    }

                    else -> {
                        Log.e(activity.TAG, "Undefined status $viewState")
                    }
                }
            }

            5 -> {
                // A null binder means the service was unbound. Only a log line is written, and any
                // earlier downloadService reference stays as it is.
                val localBinder = p1 as DownloadService.LocalBinder?
                if (localBinder == null) {
                    Log.e("TAG", "onChanged: unbound from downloading service")

                } else {
                    Log.e("TAG", "onChanged: bound to downloading service")

                    activity.downloadService = localBinder.service
                }
            }

            else -> {
                // The fallback reads the argument as an exception and ignores null. Otherwise it
                // converts the exception to a bundle and logs it under the event name
                // getHtmlFunction.
                val it = p1 as Exception?
                if (it != null) {
                    val bundle = it.toBundle()
                    FirebaseAnalytics.getInstance(activity).logEvent("getHtmlFunction", bundle)
                }
            }
        }
    }
}
