/*
 * Stand-in for ML Kit language identification, which no registry serves and no served package
 * replaces: the identifier has no model, so every text is "und" (undetermined), as ML Kit answers
 * when no language passes its confidence threshold.
 */
package com.google.mlkit.nl.languageid;

public final class LanguageIdentification {
    private LanguageIdentification() {
    }

    public static LanguageIdentifier getClient() {
        return new LanguageIdentifier();
    }
}
