package com.example.garterio.helper;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import coil.size.Scale$EnumUnboxingLocalUtility;

import java.io.File;

public abstract class OpenFile {
    /**
     * Opens the file in another app through a FileProvider URI whose authority is the package name
     * plus ".fileprovider".
     */
    public static final void openFile(FragmentActivity context, File file) {
        Uri uriForFile = FileProvider.getUriForFile(context, file, context.getApplicationContext().getPackageName() + ".fileprovider");
        Intent intent = new Intent("android.intent.action.VIEW");

        String type;
        // Branches are tried in order and the first suffix match wins, so earlier entries take
        // priority.
        if (Scale$EnumUnboxingLocalUtility.m(file, "toString(...)", ".doc", false)
                || Scale$EnumUnboxingLocalUtility.m(file, "toString(...)", ".docx", false)) {
            type = "application/msword";
        } else if (Scale$EnumUnboxingLocalUtility.m(file, "toString(...)", ".pdf", false)) {
            type = "application/pdf";
        } else if (Scale$EnumUnboxingLocalUtility.m(file, "toString(...)", ".ppt", false)
                || Scale$EnumUnboxingLocalUtility.m(file, "toString(...)", ".pptx", false)) {
            type = "application/vnd.ms-powerpoint";
        } else if (Scale$EnumUnboxingLocalUtility.m(file, "toString(...)", ".xls", false)
                || Scale$EnumUnboxingLocalUtility.m(file, "toString(...)", ".xlsx", false)) {
            type = "application/vnd.ms-excel";
        } else if (Scale$EnumUnboxingLocalUtility.m(file, "toString(...)", ".zip", false)
                || Scale$EnumUnboxingLocalUtility.m(file, "toString(...)", ".rar", false)) {
            type = "application/zip";
        } else if (Scale$EnumUnboxingLocalUtility.m(file, "toString(...)", ".rtf", false)) {
            type = "application/rtf";
        } else if (Scale$EnumUnboxingLocalUtility.m(file, "toString(...)", ".wav", false)
                || Scale$EnumUnboxingLocalUtility.m(file, "toString(...)", ".mp3", false)) {
            // ".mp3" files are sent with the WAV type as well.
            type = "audio/x-wav";
        } else if (Scale$EnumUnboxingLocalUtility.m(file, "toString(...)", ".gif", false)) {
            type = "image/gif";
        } else if (Scale$EnumUnboxingLocalUtility.m(file, "toString(...)", ".jpg", true)
                || Scale$EnumUnboxingLocalUtility.m(file, "toString(...)", ".jpeg", false)
                || Scale$EnumUnboxingLocalUtility.m(file, "toString(...)", ".png", false)) {
            type = "image/jpeg";
        } else if (Scale$EnumUnboxingLocalUtility.m(file, "toString(...)", ".txt", false)) {
            type = "text/plain";
        } else if (Scale$EnumUnboxingLocalUtility.m(file, "toString(...)", ".3gp", false)
                || Scale$EnumUnboxingLocalUtility.m(file, "toString(...)", ".mpg", false)
                || Scale$EnumUnboxingLocalUtility.m(file, "toString(...)", ".mpeg", false)
                || Scale$EnumUnboxingLocalUtility.m(file, "toString(...)", ".mpe", false)
                || Scale$EnumUnboxingLocalUtility.m(file, "toString(...)", ".mp4", false)
                || Scale$EnumUnboxingLocalUtility.m(file, "toString(...)", ".avi", false)) {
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
}
