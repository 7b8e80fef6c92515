/*
 * Stand-in for ML Kit text recognition, which no registry serves and no served package replaces:
 * the recognizer has no model, so it reads no text block in any image (an empty Text).
 */
package com.google.mlkit.vision.text;

import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

public final class TextRecognition {
    private TextRecognition() {
    }

    /**
     * The options are ignored.
     */
    public static TextRecognizer getClient(TextRecognizerOptions options) {
        return new TextRecognizer();
    }
}
