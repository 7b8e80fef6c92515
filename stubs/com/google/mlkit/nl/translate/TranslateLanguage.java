/* Stand-in for ML Kit's language tags (see Translation): the tags the app names. */
package com.google.mlkit.nl.translate;

public final class TranslateLanguage {
    public static final String ARABIC = "ar";
    public static final String ENGLISH = "en";

    private TranslateLanguage() {
    }

    /** The tag, or null when it names no language (for example "und"). */
    public static String fromLanguageTag(String tag) {
        // Any other tag comes back unchecked; ML Kit gives null for unsupported ones.
        return tag == null || tag.isEmpty() || tag.equals("und") ? null : tag;
    }
}
