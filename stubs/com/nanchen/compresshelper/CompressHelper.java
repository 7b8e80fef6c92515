/*
 * Stand-in for CompressHelper (image compression), which no registry serves: only the members the
 * app calls. compressToFile decodes the image, scales it down to fit the maximum width and height
 * (keeping its proportions; a smaller image keeps its size) and writes it in the chosen format and
 * quality as <destination directory>/<file name>.<format's extension>.
 */
package com.nanchen.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CompressHelper {
    private float maxWidth = 720f;
    private float maxHeight = 960f;
    private int quality = 80;
    private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    private String destinationDirectoryPath;
    private String fileName;

    private CompressHelper(Context context) {
        this.destinationDirectoryPath = context.getCacheDir().getPath();
    }

    public File compressToFile(File file) {
        Bitmap source = BitmapFactory.decodeFile(file.getPath());
        if (source == null) throw new IllegalArgumentException("not an image: " + file);
        float scale = Math.min(1f, Math.min(maxWidth / source.getWidth(), maxHeight / source.getHeight()));
        Bitmap scaled = scale < 1f ? Bitmap.createScaledBitmap(source,
                Math.max(1, Math.round(source.getWidth() * scale)), Math.max(1, Math.round(source.getHeight() * scale)), true)
                : source;
        String extension = format == Bitmap.CompressFormat.PNG ? "png" : format == Bitmap.CompressFormat.JPEG ? "jpg" : "webp";
        String name = fileName != null ? fileName : file.getName().replaceFirst("\\.[^.]*$", "");
        File directory = new File(destinationDirectoryPath);
        directory.mkdirs();
        File out = new File(directory, name + "." + extension);
        try (FileOutputStream stream = new FileOutputStream(out)) {
            scaled.compress(format, quality, stream);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    public static class Builder {
        private final CompressHelper helper;

        public Builder(Context context) {
            helper = new CompressHelper(context);
        }

        public Builder setMaxWidth(float maxWidth) {
            helper.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(float maxHeight) {
            helper.maxHeight = maxHeight;
            return this;
        }

        public Builder setQuality(int quality) {
            helper.quality = quality;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat format) {
            helper.format = format;
            return this;
        }

        public Builder setDestinationDirectoryPath(String path) {
            helper.destinationDirectoryPath = path;
            return this;
        }

        public Builder setFileName(String fileName) {
            helper.fileName = fileName;
            return this;
        }

        public CompressHelper build() {
            return helper;
        }
    }
}
