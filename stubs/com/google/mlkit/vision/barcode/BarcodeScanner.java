/*
 * Stand-in for ML Kit's barcode scanner (see BarcodeScanning): reads every barcode ZXing finds in
 * the image's pixels.
 */
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class BarcodeScanner {
    BarcodeScanner() {
    }

    public Task<List<Barcode>> process(InputImage image) {
        try {
            // Rotation is ignored here; ML Kit rotates the image by rotationDegrees before
            // detection.
            Bitmap bitmap = image.getBitmapInternal();
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            List<Barcode> barcodes = new ArrayList<>();
            try {
                for (Result r : new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(binary, hints)) {
                    barcodes.add(new Barcode(r));
                }
            } catch (NotFoundException none) {
                // No barcode in the image: an empty list, as ML Kit answers.
            }
            return Tasks.forResult(barcodes);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
