/*
 * Turns separation-model outputs into masks, applies a mask to a real/imaginary spectrogram, and
 * converts spectrograms back to samples through Stft. The helpers keep no state and are linked
 * only by array shapes. stft_masked_new2 pads every channel to 2049 rows of [real, imag] pairs,
 * and c_istft reads 2049 × 2 = 4098 doubles per frame after transposing. The inverse transform
 * uses an FFT and window size of 4096 and a hop of 1024.
 */
package com.example.garterio.view.folders.spleeter;


import java.util.ArrayList;
import java.util.Arrays;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds separation masks and runs the inverse STFT (Stft: the transforms, in Java).
 */
public final class SpleeterHelper {
    /**
     * Passes every argument straight to Stft.inverse and returns its result unchanged.
     */
    public final int executeComplexISTFT(double[] input, int inputLength, double[] output, int outputLength, int frameCount, int fftSize, int windowSize, int hopSize) {
        return Stft.inverse(input, inputLength, output, outputLength, frameCount, fftSize, windowSize, hopSize);
    }

    /**
     * The same pass-through, to Stft.forward for the forward direction.
     */
    public final int executeComplexSTFT(double[] input, int inputLength, double[] output, int outputLength, double[] window, int fftSize, int hopSize) {
        return Stft.forward(input, inputLength, output, outputLength, window, fftSize, hopSize);
    }

    /**
     * Mask for the chosen stem is selected² / (4·(vocal² + music²)). Example: vocal 3, music 4,
     * VOCAL gives 9 / (4·25) = 0.09. Where both are zero the result is 0. The output is a single
     * block of 2×512×1024, so selectedModel must have length 1 and fit that shape, and both models
     * need matching shapes.
     */
    public static float[][][][] mergeModels(float[][][][] vocalModel, float[][][][] musicModel, SpleeterType spleeterType) {
        float[][][][] selectedModel;
        Intrinsics.checkNotNullParameter(spleeterType, "type");
        // MUSIC selects the music model. Any other type, VOCAL included, selects the vocal model.
        if (spleeterType == SpleeterType.MUSIC) {
            selectedModel = musicModel;
        } else {
            selectedModel = vocalModel;
        }
        ArrayList arrayList = new ArrayList();
        // Cells that the selected model does not reach stay 0.
        final float[][][] merged = new float[2][][];
        for (int i = 0; i < 2; i++) {
            float[][] channel = new float[512][];
            for (int i2 = 0; i2 < 512; i2++) {
                channel[i2] = new float[1024];
            }
            merged[i] = channel;
        }
        arrayList.add(merged);
        for (int i3 = 0; i3 < selectedModel.length; i3++) {
            for (int i4 = 0; i4 < selectedModel[i3].length; i4++) {
                for (int i5 = 0; i5 < selectedModel[i3][i4].length; i5++) {
                    for (int i6 = 0; i6 < selectedModel[i3][i4][i5].length; i6++) {
                        // selected^2 / (4 * (vocal^2 + music^2))
                        double vocal = vocalModel[i3][i4][i5][i6];
                        double music = musicModel[i3][i4][i5][i6];
                        // The squares are rounded to float before summing, so the zero test and
                        // the division run in float precision.
                        float sum = (float) Math.pow(vocal, 2.0d) + (float) Math.pow(music, 2.0d);
                        double selected = selectedModel[i3][i4][i5][i6];
                        float selectedPow = (float) Math.pow(selected, 2.0d);
                        ((float[][][]) arrayList.get(i3))[i4][i5][i6] = sum == 0.0f ? 0.0f : selectedPow / (sum * 4);
                    }
                }
            }
        }
        return (float[][][][]) arrayList.toArray(new float[0][][][]);
    }

    public static double[][][][] stft_masked_new2(Double[][][][] realImag, float[][][][] masks) {
        Intrinsics.checkNotNullParameter(realImag, "real_imag");
        // Needs at least one channel. Every channel is sized from channel 0, and every cell holds
        // two doubles, [real, imag].
        int length = realImag.length;
        double[][][][] masked = new double[length][][][];
        for (int i = 0; i < length; i++) {
            int length2 = realImag[0].length;
            double[][][] channel = new double[length2][][];
            for (int i2 = 0; i2 < length2; i2++) {
                int length3 = realImag[0][0].length;
                double[][] row = new double[length3][];
                for (int i3 = 0; i3 < length3; i3++) {
                    row[i3] = new double[2];
                }
                channel[i2] = row;
            }
            masked[i] = channel;
        }

        // At each level only the overlap of mask and spectrogram is copied; cells outside it stay
        // [0, 0].
        int channelCount = Math.min(masks.length, realImag.length);
        for (int i4 = 0; i4 < channelCount; i4++) {
            float[][][] maskChannel = masks[i4];
            Double[][][] valueChannel = realImag[i4];
            int rowCount = Math.min(maskChannel.length, valueChannel.length);
            for (int i5 = 0; i5 < rowCount; i5++) {
                float[][] maskRow = maskChannel[i5];
                Double[][] valueRow = valueChannel[i5];
                int cellCount = Math.min(maskRow.length, valueRow.length);
                for (int i6 = 0; i6 < cellCount; i6++) {
                    float[] mask = maskRow[i6];
                    Double[] value = valueRow[i6];
                    double real = value[0];
                    double realMask = mask[0];
                    double maskedReal = real * realMask;
                    double imag = value[1];
                    // Both parts are scaled by the same mask component, mask[0]. For value [2, 3]
                    // and mask 0.5 the cell becomes [1, 1.5].
                    double imagMask = mask[0];
                    masked[i4][i5][i6] = new double[]{maskedReal, imag * imagMask};
                }
            }
        }

        // Number of zero rows needed to reach 2049 rows per channel
        int rowLength = masked[0].length;
        double halfFft = 2048;
        // With 1024 rows this is 1025. With 2049 or more rows it is zero or negative, and the
        // padding loop does not run.
        double padCount = (Math.ceil(halfFft) + 1.0d) - rowLength;
        int cellLength = masked[0][0].length;
        // One zero row is shared by every appended position in both channels, so writing into it
        // would change all of them.
        double[][] zeroRow = new double[cellLength][];
        for (int i7 = 0; i7 < cellLength; i7++) {
            zeroRow[i7] = new double[]{0.0d, 0.0d};
        }

        // Mono input is duplicated into two channels
        if (length == 1) {
            // Both channels point at the same arrays here. If any padding runs, each channel's
            // outer array is replaced by its own copy, but the rows stay shared.
            double[][][][] stereo = new double[2][][][];
            for (int i8 = 0; i8 < 2; i8++) {
                stereo[i8] = masked[0];
            }
            masked = stereo;
        }

        // Only channels 0 and 1 are padded. Each iteration grows each of them by one row through
        // Arrays.copyOf.
        for (int i9 = 0; i9 < padCount; i9++) {
            double[][][] left = masked[0];
            Intrinsics.checkNotNullParameter(left, "<this>");
            int leftLength = left.length;
            double[][][] leftPadded = Arrays.copyOf(left, leftLength + 1);
            leftPadded[leftLength] = zeroRow;
            masked[0] = leftPadded;
            double[][][] right = masked[1];
            Intrinsics.checkNotNullParameter(right, "<this>");
            int rightLength = right.length;
            double[][][] rightPadded = Arrays.copyOf(right, rightLength + 1);
            rightPadded[rightLength] = zeroRow;
            masked[1] = rightPadded;
        }

        return masked;
    }

    /**
     * Converts each channel of [rows][columns][2] into samples. It transposes to
     * [columns][rows][2], flattens row by row into one double array, and runs the inverse
     * transform on it.
     */
    public final double[][] c_istft(double[][][][] spectrogram) {
        ArrayList arrayList = new ArrayList();
        for (double[][][] channel : spectrogram) {
            Intrinsics.checkNotNullParameter(channel, "<this>");
            if (channel.length == 0 || channel[0].length == 0) {
                channel = new double[0][][];
            } else {
                int length = channel.length;
                // The transpose keeps references to the original [real, imag] cell arrays. For a
                // rectangular channel, every empty placeholder created first is overwritten.
                double[][][] transposed = new double[channel[0].length][][];
                for (int i = 0; i < channel[0].length; i++) {
                    double[][] row = new double[length][];
                    for (int i2 = 0; i2 < length; i2++) {
                        row[i2] = new double[0];
                    }
                    transposed[i] = row;
                }
                for (int i3 = 0; i3 < channel.length; i3++) {
                    for (int i4 = 0; i4 < channel[i3].length; i4++) {
                        transposed[i4][i3] = channel[i3][i4];
                    }
                }
                channel = transposed;
            }
            ArrayList flattened = new ArrayList();
            for (double[][] row : channel) {
                ArrayList rowValues = new ArrayList();
                for (double[] cell : row) {
                    CollectionsKt.addAll(rowValues, (Iterable) ArraysKt.toList(cell));
                }
                CollectionsKt.addAll(flattened, rowValues);
            }
            double[] input = CollectionsKt.toDoubleArray(flattened);
            // 4098 doubles per frame matches 2049 bins of two values each. For example, 40,980
            // doubles give 10 frames.
            int frameCount = input.length / 4098;
            // frameCount × 4096 / 4 equals frameCount × 1024, one hop per frame, so 10 frames give
            // 10,240 samples.
            double[] output = new double[(frameCount * 4096) / 4];
            int inputLength = input.length;
            executeComplexISTFT(input, inputLength, output, output.length, frameCount, 4096, 4096, 1024);
            // Drops 2048 samples from each end, so 10,240 samples become 6,144. At least 4096
            // output samples (four frames) are needed, or copyOfRange throws.
            double[] trimmed = Arrays.copyOfRange(output, 2048, output.length - 2048);
            Intrinsics.checkNotNullExpressionValue(trimmed, "copyOfRange(this, fromIndex, toIndex)");
            arrayList.add(trimmed);
        }

        double[][] result = (double[][]) arrayList.toArray(new double[0][]);
        arrayList.clear();
        new ArrayList();
        return result;
    }
}
