package com.example.garterio.view.trim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** A strip of frames of the video, taken at even steps along it, behind the range bar. */
public class TimeLineView extends View {
    private Uri videoUri;
    private List<Bitmap> frames = new ArrayList<>();

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideo(Uri uri) {
        videoUri = uri;
        // With no width yet there is nothing to fill, so onSizeChanged loads the frames once the
        // view is laid out.
        if (getWidth() > 0) loadFrames(getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (videoUri != null && w > 0 && h > 0) loadFrames(w, h);
    }

    private void loadFrames(int width, int height) {
        // Copied so the thread works on the URI set by this call.
        final Uri uri = videoUri;
        new Thread(() -> {
            List<Bitmap> list = new ArrayList<>();
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(getContext(), uri);
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // The metadata gives milliseconds and getFrameAtTime takes microseconds. With no
                // duration every frame is taken at time 0.
                long durationUs = duration == null ? 0 : Long.parseLong(duration) * 1000;
                // Gives enough square frames to cover the width, e.g. 1080x120 px needs 9. The
                // height is floored at 1 to avoid dividing by zero.
                int count = Math.max(1, (int) Math.ceil(width / (float) Math.max(1, height)));
                for (int i = 0; i < count; i++) {
                    // Frames are taken at even steps from 0. The last one falls at (count-1)/count
                    // of the length, and each is the nearest sync frame.
                    Bitmap frame = retriever.getFrameAtTime(durationUs * i / count,
                            MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    // Frames are scaled to height-by-height squares. Unreadable frames are
                    // skipped, so the strip may come out short.
                    if (frame != null) list.add(Bitmap.createScaledBitmap(frame, height, height, false));
                }
            } catch (Exception ignored) {
                // A file whose frames can't be read leaves the strip empty.
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
            // The list is swapped on the UI thread, which is where onDraw reads it.
            post(() -> {
                frames = list;
                invalidate();
            });
        }, "timeline").start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int x = 0;
        for (Bitmap frame : frames) {
            canvas.drawBitmap(frame, x, 0, null);
            x += frame.getWidth();
        }
    }
}
