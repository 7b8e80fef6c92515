package com.example.garterio.view.folders.spleeter;

/**
 * The short-time Fourier transforms behind SpleeterHelper's executeComplexSTFT and
 * executeComplexISTFT. Spectra are interleaved [frame][bin 0..fftSize/2][re, im]; the inverse
 * overlap-adds Hann-windowed frames and divides by the summed squared window, so inverse(forward(x))
 * gives x back where frames cover it.
 */
final class Stft {
    private Stft() {
    }

    /**
     * Frame f is input[f * hopSize ...] (zeros past inputLength) times window; as many frames as
     * output holds. Returns the frame count.
     */
    static int forward(double[] input, int inputLength, double[] output, int outputLength, double[] window, int fftSize, int hopSize) {
        // Each frame stores bins complex values as re, im pairs; fftSize 4096 gives 2049 bins, so
        // one frame takes 4098 doubles.
        int bins = fftSize / 2 + 1;
        // Integer division drops a trailing partial frame, and output shorter than one frame gives
        // 0 frames with nothing written.
        int frames = outputLength / (bins * 2);
        double[] re = new double[fftSize];
        double[] im = new double[fftSize];
        for (int f = 0; f < frames; f++) {
            int start = f * hopSize;
            for (int n = 0; n < fftSize; n++) {
                int i = start + n;
                // Samples past inputLength count as zero, so the last frames may reach beyond the
                // signal; window needs at least fftSize entries.
                re[n] = i < inputLength ? input[i] * window[n] : 0.0;
                im[n] = 0.0;
            }
            fft(re, im, false);
            int base = f * bins * 2;
            for (int k = 0; k < bins; k++) {
                output[base + 2 * k] = re[k];
                output[base + 2 * k + 1] = im[k];
            }
        }
        return frames;
    }

    /**
     * frameCount frames of fftSize / 2 + 1 bins, each turned back into fftSize samples, windowed and
     * added at f * hopSize into output (outputLength samples). Returns outputLength.
     */
    static int inverse(double[] input, int inputLength, double[] output, int outputLength, int frameCount, int fftSize, int windowSize, int hopSize) {
        int bins = fftSize / 2 + 1;
        double[] window = hann(windowSize);
        double[] envelope = new double[outputLength];
        double[] re = new double[fftSize];
        double[] im = new double[fftSize];
        // Stops at frameCount or at the last frame fully held in input, whichever comes first.
        for (int f = 0; f < frameCount && (f + 1) * bins * 2 <= inputLength; f++) {
            int base = f * bins * 2;
            for (int k = 0; k < bins; k++) {
                re[k] = input[base + 2 * k];
                im[k] = input[base + 2 * k + 1];
            }
            // The rest of the spectrum mirrors the first half (the signal is real).
            for (int k = bins; k < fftSize; k++) {
                // Bin fftSize - k is the conjugate of bin k; with fftSize 8, bins 5, 6 and 7 are
                // taken from bins 3, 2 and 1.
                re[k] = re[fftSize - k];
                im[k] = -im[fftSize - k];
            }
            fft(re, im, true);
            int start = f * hopSize;
            // Only the first windowSize samples of each frame are added, and samples past
            // outputLength are dropped.
            for (int n = 0; n < windowSize && start + n < outputLength; n++) {
                // Dividing by fftSize undoes the unscaled inverse FFT.
                output[start + n] += re[n] / fftSize * window[n];
                envelope[start + n] += window[n] * window[n];
            }
        }
        for (int i = 0; i < outputLength; i++) {
            // Where the summed squared window is near zero, such as past the last frame, the
            // sample is left undivided.
            if (envelope[i] > 1e-8) output[i] /= envelope[i];
        }
        return outputLength;
    }

    /** The periodic Hann window of the given size. */
    static double[] hann(int size) {
        double[] window = new double[size];
        // Dividing by size rather than size - 1 makes it periodic; size 4 gives 0, 0.5, 1, 0.5.
        for (int n = 0; n < size; n++) window[n] = 0.5 - 0.5 * Math.cos(2 * Math.PI * n / size);
        return window;
    }

    /** In-place radix-2 FFT (size a power of two); inverse uses the conjugate twiddles, unscaled. */
    private static void fft(double[] re, double[] im, boolean inverse) {
        int n = re.length;
        // Bit-reversal reordering: j tracks i with its bits reversed, and the i < j test swaps
        // each pair once.
        for (int i = 1, j = 0; i < n; i++) {
            int bit = n >> 1;
            for (; (j & bit) != 0; bit >>= 1) j ^= bit;
            j ^= bit;
            if (i < j) {
                double t = re[i]; re[i] = re[j]; re[j] = t;
                t = im[i]; im[i] = im[j]; im[j] = t;
            }
        }
        for (int len = 2; len <= n; len <<= 1) {
            // The forward transform turns by -2π/len per step; the inverse turns the other way.
            double angle = 2 * Math.PI / len * (inverse ? 1 : -1);
            double wRe = Math.cos(angle), wIm = Math.sin(angle);
            for (int i = 0; i < n; i += len) {
                double curRe = 1, curIm = 0;
                for (int k = 0; k < len / 2; k++) {
                    int a = i + k, b = i + k + len / 2;
                    double vRe = re[b] * curRe - im[b] * curIm;
                    double vIm = re[b] * curIm + im[b] * curRe;
                    re[b] = re[a] - vRe; im[b] = im[a] - vIm;
                    re[a] += vRe; im[a] += vIm;
                    // The twiddle advances by multiplying with w, so there is no cos or sin call
                    // per k.
                    double nextRe = curRe * wRe - curIm * wIm;
                    curIm = curRe * wIm + curIm * wRe;
                    curRe = nextRe;
                }
            }
        }
    }
}
