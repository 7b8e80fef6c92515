package com.example.garterio.view.folders

import com.google.android.gms.tasks.Tasks
import com.google.mlkit.nl.languageid.LanguageIdentification
import com.google.mlkit.nl.languageid.LanguageIdentifier

/** Names the language of a text with ML Kit's language identifier ("und" when it can't tell). */
class LanguageRecognizer {
    /**
     * One client per recognizer, reused for every call.
     */
    val identifier: LanguageIdentifier = LanguageIdentification.getClient()

    /** Blocks until the identifier answers: call it off the main thread. */
    fun identifyLanguage(text: String): String = Tasks.await(identifier.identifyLanguage(text))
}
