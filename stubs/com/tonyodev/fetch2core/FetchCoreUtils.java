/*
 * Stand-in for Fetch2's file helpers (Fetch2 is not served by any registry here).
 */
package com.tonyodev.fetch2core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.io.IOException;

public final class FetchCoreUtils {
    private FetchCoreUtils() {
    }

    /**
     * The file at path, or the first free "name(1).ext", "name(2).ext"... beside it. The file is
     * created empty, so the next call for the same path (another part of a group) gets a new name.
     */
    public static File getIncrementedFileIfOriginalExists(String path) {
        File file = new File(path);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        for (int i = 1; file.exists(); i++) {
            file = new File(file.getParentFile(), base + "(" + i + ")" + extension);
        }
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException ignored) {
            // the download itself reports a folder that cannot be written
        }
        return file;
    }

    /** The name with the characters that file systems refuse replaced by "_". */
    public static String makePathValid(String name) {
        return name.replaceAll("[\\\\/:*?\"<>|]", "_");
    }

    /** True when the active network is Wi-Fi. */
    public static boolean isOnWiFi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** True when some network is connected. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Percent downloaded, or -1 while the total is unknown. */
    public static int calculateProgress(long downloaded, long total) {
        if (total < 1) return -1;
        if (downloaded < 1) return 0;
        if (downloaded >= total) return 100;
        return (int) (downloaded * 100 / total);
    }
}
