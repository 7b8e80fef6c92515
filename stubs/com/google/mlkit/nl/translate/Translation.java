/*
 * Stand-in for ML Kit on-device translation, which no registry serves and no served package
 * replaces: no language model can be had, so the translator hands the text back as it is.
 */
package com.google.mlkit.nl.translate;

public final class Translation {
    private Translation() {
    }

    public static Translator getClient(TranslatorOptions options) {
        return new Translator();
    }
}
