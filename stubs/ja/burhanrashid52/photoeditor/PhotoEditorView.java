/*
 * Stand-in for the photo editor library's view (the library is not served): shows the edited image
 * fitted in the view, with the drawing layer over it; a tap on the image sets the place where the
 * next emoji or sticker goes.
 */
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class PhotoEditorView extends FrameLayout {
    private final ImageView source;
    private final DrawingView drawingView;
    private int imageWidth = 1, imageHeight = 1;
    PointF place;

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        source = new ImageView(context);
        source.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(source, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        drawingView = new DrawingView(context, this);
        drawingView.setVisibility(View.GONE);
        addView(drawingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getSource() {
        return source;
    }

    public DrawingView getDrawingView() {
        return drawingView;
    }

    void showImage(Bitmap image) {
        imageWidth = image.getWidth();
        imageHeight = image.getHeight();
        source.setImageBitmap(image);
    }

    /** Screen pixels per image pixel (the image is fitted and centred). */
    float imageScale() {
        if (getWidth() == 0 || getHeight() == 0) {
            return 1f;
        }
        return Math.min(getWidth() / (float) imageWidth, getHeight() / (float) imageHeight);
    }

    PointF toImage(float x, float y) {
        float scale = imageScale();
        float dx = (getWidth() - imageWidth * scale) / 2f;
        float dy = (getHeight() - imageHeight * scale) / 2f;
        return new PointF((x - dx) / scale, (y - dy) / scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            place = toImage(event.getX(), event.getY());
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
