/*
 * Shares a file through the system chooser. It builds a FileProvider content URI, picks a MIME
 * type from the path suffix using the same table as OpenFile, and sends the URI as an ACTION_SEND
 * stream.
 */
package com.example.garterio.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import gyoom.hammel.R;

import java.io.File;

public abstract class ShareFile {
    public static void shareFile(Context context, File file) {
        // Uses the same authority as OpenFile; a file outside the provider's configured paths
        // makes getUriForFile throw IllegalArgumentException.
        Uri uriForFile = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", file);
        Intent intent = new Intent("android.intent.action.SEND");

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

        intent.setType(type);
        // The content URI goes in EXTRA_STREAM rather than the intent data, since that extra is
        // where ACTION_SEND receivers read the attachment.
        intent.putExtra("android.intent.extra.STREAM", uriForFile);

        // Wrapping the intent in a chooser shows the app picker, titled with R.string.share, on
        // every share instead of going straight to a default app.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
    }
}
