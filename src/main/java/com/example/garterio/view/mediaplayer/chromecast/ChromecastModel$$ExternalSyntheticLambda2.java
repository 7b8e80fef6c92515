/*
 * Mirrors Cast progress callbacks into the model's controls. The position n and the duration n2,
 * both in milliseconds, are written to the position and duration labels as formatted text, and the
 * seek bar gets the percentage played.
 */
package com.example.garterio.view.mediaplayer.chromecast;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import kotlin.jvm.internal.Intrinsics;

public final class ChromecastModel$$ExternalSyntheticLambda2 implements RemoteMediaClient.ProgressListener {
    public final ChromecastModel model;


    public ChromecastModel$$ExternalSyntheticLambda2(final ChromecastModel model) {
        this.model = model;
    }

    @Override
    public final void onProgressUpdated(final long n, final long n2) {
        final ChromecastModel chromecastModel = this.model;
        Intrinsics.checkNotNullParameter((Object)chromecastModel, "this$0");
        // Double division: 30 000 of 120 000 ms gives 25.0. With n2 at 0 the result is NaN (0/0)
        // or infinity, and the int cast below turns NaN into 0.
        final double n3 = n / (double)n2 * 100;
        final String formatMilliseconds = ChromecastModel.formatMilliseconds(n2);
        final TextView durationtext = chromecastModel.durationtext;
        // The checks are nested, so the duration label is already written when a missing position
        // label or seek bar causes the throw.
        if (durationtext != null) {
            durationtext.setText((CharSequence)formatMilliseconds);
            final String formatMilliseconds2 = ChromecastModel.formatMilliseconds(n);
            final TextView positiontext = chromecastModel.positiontext;
            if (positiontext != null) {
                positiontext.setText((CharSequence)formatMilliseconds2);
                final ProgressBar seekBar = chromecastModel.seekBar;
                if (seekBar != null) {
                    // The cast truncates, so 24.9 becomes 24.
                    seekBar.setProgress((int)n3);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("seekBar");
                throw null;
            }
            else {
                Intrinsics.throwUninitializedPropertyAccessException("positiontext");
                throw null;
            }
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("durationtext");
            throw null;
        }
    }
}
