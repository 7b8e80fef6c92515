/*
 * Array helpers that split a flat double array into fixed-size chunks and transpose a rectangular
 * two-dimensional array.
 */
package com.example.garterio.view.folders.spleeter;

import android.os.Environment;

import java.io.File;

public abstract class SpleeterExcentionKt {
    static {
        new File(Environment.getExternalStorageDirectory().getAbsolutePath(), Environment.DIRECTORY_DOWNLOADS);
    }

    /**
     * Splits the array into ceil(length / chunkSize) chunks of exactly chunkSize each, and
     * zero-fills the tail of the last chunk. For example, five values with chunkSize 2 give [a,b],
     * [c,d], [e,0]. An empty input gives no chunks.
     */
    public static double[][] chunked(int chunkSize, double[] arrayToChunk) {
        int sinceIn = (int) (float) Math.ceil((float) arrayToChunk.length / chunkSize);
        double[][] resultArray = new double[sinceIn][];
        for (int i = 0; i < sinceIn; i++) {
            resultArray[i] = new double[chunkSize];
        }

        int chunkIndex = 0;
        int index = 0;
        while (chunkIndex < sinceIn) {
            int outIndex = 0;
            for (int inIndex = 0; inIndex < resultArray[chunkIndex].length; inIndex++) {
                if (index < arrayToChunk.length) {
                    resultArray[chunkIndex][outIndex++] = arrayToChunk[index++];
                }
            }
            chunkIndex++;
        }

        return resultArray;
    }

    /**
     * Swaps rows and columns, taking the first row's length as the column count, so a 2×3 input
     * becomes 3×2. An empty array, or one whose first row is empty, is returned unchanged.
     */
    public static double[][] transposed(double[][] doubles) {
        if (doubles.length != 0) {
            double[] doubleArray = doubles[0];
            if (doubleArray.length != 0) {
                double[][] doubleArray2 = new double[doubleArray.length][];
                for (int i = 0; i < doubleArray.length; i++) {
                    doubleArray2[i] = new double[doubles.length];
                }

                for (int i2 = 0; i2 < doubles.length; i2++) {
                    for (int i3 = 0; i3 < doubleArray.length; i3++) {
                        doubleArray2[i3][i2] = doubles[i2][i3];
                    }
                }
                return doubleArray2;
            }
        }
        return doubles;
    }
}
