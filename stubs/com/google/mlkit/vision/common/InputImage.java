/*
 * Stand-in for ML Kit's InputImage. The served one (vision-common) logs through ML Kit's runtime,
 * which its content provider starts and which does not start under this build's host; the
 * scanners here (stand-ins too) only read the bitmap: an image from a bitmap, with its rotation.
 */
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;

public class InputImage {
    private final Bitmap bitmap;
    private final int rotationDegrees;

    private InputImage(Bitmap bitmap, int rotationDegrees) {
        this.bitmap = bitmap;
        this.rotationDegrees = rotationDegrees;
    }

    /**
     * ML Kit allows only 0, 90, 180 or 270; unchecked here.
     */
    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputImage(bitmap, rotationDegrees);
    }

    public Bitmap getBitmapInternal() {
        return bitmap;
    }
}
