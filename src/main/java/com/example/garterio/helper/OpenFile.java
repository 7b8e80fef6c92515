package com.example.garterio.helper;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

public abstract class OpenFile {
    /**
     * Opens the file in another app through a FileProvider URI whose authority is the package name
     * plus ".fileprovider".
     */
    public static final void openFile(FragmentActivity context, File file) {
        Uri uriForFile = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", file);
        Intent intent = new Intent("android.intent.action.VIEW");

        String type;
        // Branches are tried in order and the first suffix match wins, so earlier entries take
        // priority.
        if (endsWith(file, ".doc", false)
                || endsWith(file, ".docx", false)) {
            type = "application/msword";
        } else if (endsWith(file, ".pdf", false)) {
            type = "application/pdf";
        } else if (endsWith(file, ".ppt", false)
                || endsWith(file, ".pptx", false)) {
            type = "application/vnd.ms-powerpoint";
        } else if (endsWith(file, ".xls", false)
                || endsWith(file, ".xlsx", false)) {
            type = "application/vnd.ms-excel";
        } else if (endsWith(file, ".zip", false)
                || endsWith(file, ".rar", false)) {
            type = "application/zip";
        } else if (endsWith(file, ".rtf", false)) {
            type = "application/rtf";
        } else if (endsWith(file, ".wav", false)
                || endsWith(file, ".mp3", false)) {
            // ".mp3" files are sent with the WAV type as well.
            type = "audio/x-wav";
        } else if (endsWith(file, ".gif", false)) {
            type = "image/gif";
        } else if (endsWith(file, ".jpg", true)
                || endsWith(file, ".jpeg", false)
                || endsWith(file, ".png", false)) {
            type = "image/jpeg";
        } else if (endsWith(file, ".txt", false)) {
            type = "text/plain";
        } else if (endsWith(file, ".3gp", false)
                || endsWith(file, ".mpg", false)
                || endsWith(file, ".mpeg", false)
                || endsWith(file, ".mpe", false)
                || endsWith(file, ".mp4", false)
                || endsWith(file, ".avi", false)) {
            type = "video/*";
        } else {
            // Unmatched suffixes fall back to any type, leaving the choice of app to the system.
            type = "*/*";
        }

        intent.setDataAndType(uriForFile, type);
        // Flag 1 grants the receiving app read access to the content URI.
        intent.addFlags(1);
        // Throws if no installed app can handle the type.
        context.startActivity(intent);
    }

    private static boolean endsWith(File file, String suffix, boolean ignoreCase) {
        String name = file.toString();
        return name.regionMatches(ignoreCase, name.length() - suffix.length(), suffix, 0, suffix.length());
    }
}
