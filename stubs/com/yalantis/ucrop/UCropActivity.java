/*
 * Stand-in for uCrop's crop screen (see UCrop): the image with a crop frame over it (at first the
 * whole image; with free-style crop, dragging near a corner moves that corner), a toolbar with the
 * title and colours given, and a done button that cuts the framed part out of the image, writes it
 * to the destination in the destination's format and returns EXTRA_OUTPUT_URI.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    private Bitmap source;
    private CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        try (InputStream in = open(input)) {
            source = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            source = null;
        }
        if (source == null) {
            fail(new IllegalArgumentException("The image cannot be read: " + input));
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView toolbar = new TextView(this);
        toolbar.setText(intent.getStringExtra(UCrop.Options.TOOLBAR_TITLE));
        toolbar.setBackgroundColor(intent.getIntExtra(UCrop.Options.TOOLBAR_COLOR, Color.DKGRAY));
        toolbar.setTextColor(intent.getIntExtra(UCrop.Options.TOOLBAR_WIDGET_COLOR, Color.WHITE));
        toolbar.setPadding(32, 32, 32, 32);
        getWindow().setStatusBarColor(intent.getIntExtra(UCrop.Options.STATUS_BAR_COLOR, Color.BLACK));
        // HIDE_BOTTOM_CONTROLS is never read, since this screen has no rotate or scale controls;
        // uCrop shows them unless that option hides them.
        cropView = new CropView(intent.getBooleanExtra(UCrop.Options.FREE_STYLE_CROP, false));
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(v -> crop());
        root.addView(toolbar, new LinearLayout.LayoutParams(-1, -2));
        root.addView(cropView, new LinearLayout.LayoutParams(-1, 0, 1f));
        root.addView(done, new LinearLayout.LayoutParams(-1, -2));
        setContentView(root);
    }

    /** Writes the framed part of the image (in image pixels) to the destination and returns it. */
    private void crop() {
        Uri output = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Rect r = cropView.frame;
        try {
            Bitmap cropped = Bitmap.createBitmap(source, r.left, r.top, r.width(), r.height());
            String path = String.valueOf(output.getPath()).toLowerCase();
            // The format follows the destination's extension here; uCrop writes JPEG unless its
            // compression-format option names another.
            Bitmap.CompressFormat format = path.endsWith(".png") ? Bitmap.CompressFormat.PNG
                    : path.endsWith(".webp") ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.JPEG;
            try (OutputStream out = "file".equals(output.getScheme())
                    ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output)) {
                if (!cropped.compress(format, 90, out)) throw new IllegalStateException("The image cannot be written");
            }
            // Only the output URI comes back; uCrop's result also carries the crop's aspect ratio,
            // size and offsets.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
            finish();
        } catch (Exception e) {
            fail(e);
        }
    }

    private InputStream open(Uri uri) throws IOException {
        return "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath()) : getContentResolver().openInputStream(uri);
    }

    private void fail(Throwable error) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, error));
        finish();
    }

    /** The image fitted into the view, with the frame; free-style: a drag near a corner moves it. */
    private class CropView extends View {
        final Rect frame = new Rect(0, 0, source.getWidth(), source.getHeight());
        private final boolean freeStyle;
        private final Paint paint = new Paint();
        private int corner = -1;

        CropView(boolean freeStyle) {
            super(UCropActivity.this);
            this.freeStyle = freeStyle;
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(4f);
        }

        private float scale() {
            if (getWidth() == 0 || getHeight() == 0) return 1f;
            return Math.min(getWidth() / (float) source.getWidth(), getHeight() / (float) source.getHeight());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float s = scale();
            canvas.drawBitmap(source, null, new RectF(0, 0, source.getWidth() * s, source.getHeight() * s), null);
            canvas.drawRect(frame.left * s, frame.top * s, frame.right * s, frame.bottom * s, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Without free-style crop the frame stays the whole image; uCrop still lets the image
            // be moved and zoomed under its frame.
            if (!freeStyle) return false;
            float s = scale();
            int x = Math.round(event.getX() / s), y = Math.round(event.getY() / s);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    int[][] corners = {{frame.left, frame.top}, {frame.right, frame.top},
                            {frame.left, frame.bottom}, {frame.right, frame.bottom}};
                    float slop = 48 / s;
                    corner = -1;
                    for (int i = 0; i < 4; i++) {
                        if (Math.abs(corners[i][0] - x) <= slop && Math.abs(corners[i][1] - y) <= slop) corner = i;
                    }
                    return corner >= 0;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    if (corner < 0) return false;
                    x = Math.max(0, Math.min(source.getWidth(), x));
                    y = Math.max(0, Math.min(source.getHeight(), y));
                    // A frame keeps at least one pixel each way.
                    if (corner == 0 || corner == 2) frame.left = Math.min(x, frame.right - 1);
                    else frame.right = Math.max(x, frame.left + 1);
                    if (corner == 0 || corner == 1) frame.top = Math.min(y, frame.bottom - 1);
                    else frame.bottom = Math.max(y, frame.top + 1);
                    invalidate();
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) corner = -1;
                    return true;
                default:
                    return false;
            }
        }
    }
}
