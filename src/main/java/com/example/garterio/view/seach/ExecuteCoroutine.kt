/*
 * Runs FetchDocument on the IO dispatcher so the blocking request stays off the caller's thread.
 * It then reads controller.document, which that fetch sets, and posts the page text to the view
 * model's _country as Success(2, text).
 */
package com.example.garterio.view.seach

import android.util.Log
import com.example.garterio.helper.ViewState.Success
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jsoup.nodes.Document

class ExecuteCoroutine(
    private val controller: CountryTask,
    private vararg val input: Any?
) {

    suspend fun execute() {
        withContext(Dispatchers.IO) {
            FetchDocument(controller, *input).run()
        }
        (controller.document as Document?)?.let { document ->
            val result = document.text()
            // When no document was read, no result is posted and isCountryChecked is stored as false.
            Log.i("result",result)
            controller.viewModel._country.postValue(Success(2,result as String))
        }?: Hawk.put("isCountryChecked", false)
    }
}
