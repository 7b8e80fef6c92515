package com.example.garterio.view.seach

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.jsoup.nodes.Document

/**
 * The country lookup of the search tab: FetchDocument reads the check page into document, then
 * ExecuteCoroutine posts its text to the view model's country.
 */
class CountryTask(val viewModel: SearchViewModel, private val scope: CoroutineScope) {
    /**
     * This stays null until FetchDocument has read the page.
     */
    var document: Document? = null

    /**
     * Each call starts a new lookup in scope, and cancelling scope ends it.
     */
    fun execute() {
        scope.launch { ExecuteCoroutine(this@CountryTask).execute() }
    }
}
