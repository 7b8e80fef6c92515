package com.example.garterio.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import coil.size.Scale$EnumUnboxingLocalUtility;

import gyoom.hammel.R;

import java.io.File;

public abstract class ShareFile {
    /**
     * Sends the file to another app through a chooser, using the same FileProvider authority as
     * OpenFile.
     */
    public static void shareFile(Context context, File file) {
        Uri uriForFile = FileProvider.getUriForFile(context, file, context.getApplicationContext().getPackageName() + ".fileprovider");
        Intent intent = new Intent("android.intent.action.SEND");

        String type;
        // Same suffix-to-type order as OpenFile; change both together to keep opening and sharing
        // in line.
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
            type = "*/*";
        }

        // Only the type is set here, unlike OpenFile, so the URI travels in the stream extra
        // alone.
        intent.setType(type);
        intent.putExtra("android.intent.extra.STREAM", uriForFile);

        // The chooser title comes from the share string resource.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
    }
}
