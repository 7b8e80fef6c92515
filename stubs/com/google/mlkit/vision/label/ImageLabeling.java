/*
 * Stand-in for ML Kit image labeling, which no registry serves and no served package replaces:
 * the labeler has no model, so it finds no label in any image (an empty list, as ML Kit answers
 * when nothing passes its confidence threshold).
 */
package com.google.mlkit.vision.label;

import com.google.mlkit.vision.label.defaults.ImageLabelerOptions;

public final class ImageLabeling {
    private ImageLabeling() {
    }

    public static ImageLabeler getClient(ImageLabelerOptions options) {
        return new ImageLabeler();
    }
}
