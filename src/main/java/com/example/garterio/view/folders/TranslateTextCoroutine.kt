/*
 * Detects the language of langText, posts that code to the view model, then translates the same
 * text to Arabic from the detected code and posts the result.
 */
package com.example.garterio.view.folders

class TranslateTextCoroutine(
    private val languageRecognizer: LanguageRecognizer,
    private val langText: String,
    private val model : FoldersViewModel,
    private val textTranslator: TextTranslator,
) {

    fun run() {
        val detectedLanguageCode = languageRecognizer.identifyLanguage(text = langText)
        model._detectedLanguageCode.postValue(detectedLanguageCode)
        val translatedText =
            textTranslator.translateTextToArabic(text = langText, sourceLanguage = detectedLanguageCode)
        model._translatedText.postValue(translatedText)
    }
}
