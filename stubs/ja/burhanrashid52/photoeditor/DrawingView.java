/*
 * Stand-in for the photo editor library's drawing layer (the library is not served): lies over the
 * image; while drawing is enabled a stroke of the finger draws the current shape, which is handed to
 * the editor in image coordinates when the finger lifts.
 */
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import ja.burhanrashid52.photoeditor.shape.ShapeBuilder;

public class DrawingView extends View {
    interface OnShapeDrawnListener {
        void onShapeDrawn(ShapeBuilder shape, PointF from, PointF to, float viewToImage);
    }

    private final PhotoEditorView editorView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ShapeBuilder currentShapeBuilder = new ShapeBuilder();
    private boolean drawingEnabled;
    private boolean erasing;
    private float startX, startY, endX, endY;
    private boolean stroking;
    OnShapeDrawnListener onShapeDrawn;

    DrawingView(Context context, PhotoEditorView editorView) {
        super(context);
        this.editorView = editorView;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setCurrentShapeBuilder(ShapeBuilder shapeBuilder) {
        currentShapeBuilder = shapeBuilder;
    }

    public ShapeBuilder getCurrentShapeBuilder() {
        return currentShapeBuilder;
    }

    public boolean isDrawingEnabled() {
        return drawingEnabled;
    }

    public void setDrawingEnabled(boolean enabled) {
        drawingEnabled = enabled;
    }

    public boolean isErasing() {
        return erasing;
    }

    /** While erasing, a stroke draws nothing. */
    public void setErasing(boolean erasing) {
        this.erasing = erasing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawingEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = endX = event.getX();
                startY = endY = event.getY();
                stroking = true;
                break;
            case MotionEvent.ACTION_MOVE:
                endX = event.getX();
                endY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                endX = event.getX();
                endY = event.getY();
                stroking = false;
                if (!erasing && onShapeDrawn != null) {
                    // Every shape type ends as one straight line from the first to the last touch
                    // point; the library draws a brush stroke along the finger's path.
                    onShapeDrawn.onShapeDrawn(currentShapeBuilder, editorView.toImage(startX, startY),
                            editorView.toImage(endX, endY), 1f / editorView.imageScale());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                stroking = false;
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (stroking && !erasing) {
            paint.setColor(currentShapeBuilder.getPaintColor());
            paint.setStrokeWidth(currentShapeBuilder.getShapeSize());
            canvas.drawLine(startX, startY, endX, endY, paint);
        }
    }
}
