/* Stand-in for ML Kit's default labeler options (see ImageLabeling). */
package com.google.mlkit.vision.label.defaults;

public class ImageLabelerOptions {
    public static final ImageLabelerOptions DEFAULT_OPTIONS = new ImageLabelerOptions();

    /**
     * Unlike ML Kit's, there is no Builder here, so only the defaults exist.
     */
    private ImageLabelerOptions() {
    }
}
