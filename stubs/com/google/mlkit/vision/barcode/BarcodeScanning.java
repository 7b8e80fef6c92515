/*
 * Stand-in for ML Kit barcode scanning, which no registry serves: the scanner hands the image to
 * ZXing (served) and answers in ML Kit's shapes (a list of Barcode, empty when none is found).
 */
package com.google.mlkit.vision.barcode;

public final class BarcodeScanning {
    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient() {
        return new BarcodeScanner();
    }
}
