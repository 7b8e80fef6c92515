/*
 * Opens a file in another app. It wraps the file in a FileProvider content URI, picks a MIME type
 * from the path suffix, and fires an ACTION_VIEW intent with read access granted.
 */
package com.example.garterio.helper;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

public abstract class OpenFile {
    public static final void openFile(FragmentActivity context, File file) {
        // The authority is the package name plus ".fileprovider"; getUriForFile throws
        // IllegalArgumentException if no provider path covers the file.
        Uri uriForFile = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", file);
        Intent intent = new Intent("android.intent.action.VIEW");

        String type;
        if (file.toString().endsWith(".doc")
                || file.toString().endsWith(".docx")) {
            type = "application/msword";
        } else if (file.toString().endsWith(".pdf")) {
            type = "application/pdf";
        } else if (file.toString().endsWith(".ppt")
                || file.toString().endsWith(".pptx")) {
            type = "application/vnd.ms-powerpoint";
        } else if (file.toString().endsWith(".xls")
                || file.toString().endsWith(".xlsx")) {
            type = "application/vnd.ms-excel";
        } else if (file.toString().endsWith(".zip")
                || file.toString().endsWith(".rar")) {
            type = "application/zip";
        } else if (file.toString().endsWith(".rtf")) {
            type = "application/rtf";
        } else if (file.toString().endsWith(".wav")
                || file.toString().endsWith(".mp3")) {
            type = "audio/x-wav";
        } else if (file.toString().endsWith(".gif")) {
            type = "image/gif";
        } else if (file.toString().toLowerCase().endsWith(".jpg")
                || file.toString().endsWith(".jpeg")
                || file.toString().endsWith(".png")) {
            type = "image/jpeg";
        } else if (file.toString().endsWith(".txt")) {
            type = "text/plain";
        } else if (file.toString().endsWith(".3gp")
                || file.toString().endsWith(".mpg")
                || file.toString().endsWith(".mpeg")
                || file.toString().endsWith(".mpe")
                || file.toString().endsWith(".mp4")
                || file.toString().endsWith(".avi")) {
            type = "video/*";
        } else {
            type = "*/*";
        }

        intent.setDataAndType(uriForFile, type);
        // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the content
        // URI.
        intent.addFlags(1);
        // Throws ActivityNotFoundException if no installed app handles the chosen type.
        context.startActivity(intent);
    }
}
