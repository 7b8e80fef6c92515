package com.example.garterio.view.seach

import com.example.garterio.helper.ViewState.Error
import com.example.garterio.helper.BackendAddress
import org.jsoup.Jsoup

class FetchDocument(
    private val controller: CountryTask,
    private vararg val input: Any?
) {

    /**
     * Any failure of the request posts an Error to _country and leaves document unchanged.
     */
    fun run() {
        val params = input.clone()
        try {
            controller.document = (Jsoup.connect(BackendAddress.local("https://check.app-backend.example/star/faq/check.php")).get())
        }catch (e: Exception){
            controller.viewModel._country.postValue(Error(null, "FAAILL"))
        }
    }
}
