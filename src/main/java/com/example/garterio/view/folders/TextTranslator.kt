package com.example.garterio.view.folders

import com.google.android.gms.tasks.Tasks
import com.google.mlkit.nl.translate.TranslateLanguage
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.TranslatorOptions

/** Translates text into Arabic with ML Kit's on-device translator. */
class TextTranslator {
    /**
     * Blocks until the translation ends: call it off the main thread. A text whose language is
     * unknown or already Arabic, or that can't be translated, comes back as it is.
     */
    fun translateTextToArabic(text: String, sourceLanguage: String): String {
        // A tag ML Kit can't translate, such as "und", returns the text unchanged.
        val source = TranslateLanguage.fromLanguageTag(sourceLanguage) ?: return text
        if (source == TranslateLanguage.ARABIC) return text
        val translator = Translation.getClient(
            TranslatorOptions.Builder().setSourceLanguage(source).setTargetLanguage(TranslateLanguage.ARABIC).build()
        )
        return try {
            // The first call for a language pair downloads its model, so this call can block for
            // the whole download.
            Tasks.await(translator.downloadModelIfNeeded())
            Tasks.await(translator.translate(text))
        } catch (e: Exception) {
            text
        } finally {
            // Each call makes its own client, so the client is closed in every case.
            translator.close()
        }
    }
}
