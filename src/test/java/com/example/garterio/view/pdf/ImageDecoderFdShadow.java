package com.example.garterio.view.pdf;

import android.graphics.ImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

/**
 * Robolectric 4.18.1 has no decoder for images opened through a file descriptor (SDK 35's
 * ImageDecoder.nCreate(fd, length, ...) is left native, so ImageView.setImageURI finds no decoder).
 * This reads the bytes and hands them to Robolectric's decoder for byte arrays.
 */
@Implements(ImageDecoder.class)
public class ImageDecoderFdShadow extends ShadowImageDecoder {
    @Implementation(minSdk = 35)
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
                                          ImageDecoder.Source src) throws IOException {
        FileInputStream in = new FileInputStream(fd);
        // A negative length reads the stream to its end; otherwise at most length bytes are read
        // from the descriptor's current position.
        byte[] data = length < 0 ? in.readAllBytes() : in.readNBytes((int) length);
        // The array holds exactly the bytes read, so offset 0 and data.length hand over all of
        // them and nothing more.
        return ShadowImageDecoder.nCreate(data, 0, data.length, preferAnimation, src);
    }
}
