/* Stand-in for ML Kit's Latin text recognizer options (see TextRecognition). */
package com.google.mlkit.vision.text.latin;

public class TextRecognizerOptions {
    public static final TextRecognizerOptions DEFAULT_OPTIONS = new TextRecognizerOptions();

    /**
     * Unlike ML Kit's, no Builder.
     */
    private TextRecognizerOptions() {
    }
}
