/*
 * Formats raw download numbers into display strings from string resources: a byte-per-second speed
 * becomes bytes, KB or MB, and a millisecond ETA becomes seconds, minutes or hours. Negative input
 * yields an empty string in both methods.
 */
package com.example.garterio.view.downloads;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import gyoom.hammel.R;

import java.text.DecimalFormat;

public abstract class Utils {

    /**
     * Uses decimal units (1000, not 1024); for example 2,500,000 gives kb 2500 and mb 2.5, so the
     * MB string gets "2.5", while 999 fails both checks and the raw number goes to the bytes
     * string.
     */
    public static final String getDownloadSpeedString(Context context, long downloadSpeed) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (downloadSpeed < 0L) {
            return "";
        } else {
            double kb = (double) downloadSpeed / (double) 1000;
            double mb = kb / (double) 1000;
            // The pattern ".##" keeps at most two decimals and omits trailing zeros.
            DecimalFormat decimalFormat = new DecimalFormat(".##");
            String text;
            if (mb >= (double) 1.0F) {
                text = context.getString(R.string.download_speed_mb, decimalFormat.format(mb));
            } else if (kb >= (double) 1.0F) {
                text = context.getString(R.string.download_speed_kb, decimalFormat.format(kb));
            } else {
                text = context.getString(R.string.download_speed_bytes, downloadSpeed);
            }

            String speedString = text;
            Intrinsics.checkNotNull(speedString);
            return speedString;
        }
    }

    /**
     * Splits whole seconds into parts; for example 3,725,000 ms is 3725 s, giving hours 1, then
     * 125 s left, minutes 2 and seconds 5, so the hours string gets 1, 2 and 5.
     */
    public static final String getETAString(Context context, long etaInMilliSeconds) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (etaInMilliSeconds < 0L) {
            return "";
        } else {
            // Integer division drops the remainder, so anything under 1000 ms reaches the seconds
            // string as 0.
            int seconds = (int) (etaInMilliSeconds / (long) 1000);
            long hours = (long) (seconds / 3600);
            seconds -= (int) ((long) 3600 * hours);
            long minutes = (long) (seconds / 60);
            seconds -= (int) ((long) 60 * minutes);
            String text;
            if (hours > 0L) {
                text = context.getString(R.string.download_eta_hrs, hours, minutes, seconds);
            } else if (minutes > 0L) {
                text = context.getString(R.string.download_eta_min, minutes, seconds);
            } else {
                text = context.getString(R.string.download_eta_sec, seconds);
            }

            String etaString = text;
            Intrinsics.checkNotNull(etaString);
            return etaString;
        }
    }
}
