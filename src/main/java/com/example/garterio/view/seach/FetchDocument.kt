package com.example.garterio.view.seach

import com.example.garterio.helper.ViewState.Error
import com.google.android.gms.ads.VideoController
import org.jsoup.Jsoup

class FetchDocument(
    private val controller: VideoController,
    private vararg val input: Any?
) {

    /**
     * Any failure of the request posts an Error to _country and leaves zzb unchanged.
     */
    fun run() {
        val params = input.clone()
        try {
            controller.zzb = (Jsoup.connect("https://check.app-backend.example/star/faq/check.php").get())
        }catch (e: Exception){
            (controller.zzc as SearchViewModel)._country.postValue(Error(null, "FAAILL"))
        }
    }
}
