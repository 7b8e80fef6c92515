/*
 * A movable, resizable image frame: an ImageView fills the padded interior, and dispatchDraw
 * paints a blue border with four round handles over it while showBorder is set. At finger-down,
 * onTouchEvent decides whether the gesture resizes (the touch is within two handle radii of an
 * edge) or drags. It then moves the view by raw screen coordinates or replaces its layout params,
 * and a short tap ends in performClick. hideBorder and toggleBorder report the new border state
 * through onBorderVisibilityChanged and trigger a redraw. The image comes from a URI or a Base64
 * string, and setColorTint recolors it and records the tint in activecolor.
 */
package com.example.garterio.view.pdf.CustomViews;

import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.example.garterio.view.pdf.Main.PDFActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ShapeView extends FrameLayout {

    /**
     * Called with the new border visibility each time hideBorder or toggleBorder runs; it may be
     * null, and both methods skip it then.
     */
    private Function1<? super Boolean, Unit> onBorderVisibilityChanged;

    private final android.widget.ImageView imageView;

    private final android.graphics.Paint borderPaint;

    /**
     * Handle radius in pixels; twice this value is the width of the edge band that starts a
     * resize.
     */
    private final float smallRadius;

    private boolean showBorder;

    /**
     * Platform touch slop in pixels; a release that moved less than this on both axes counts as a
     * tap.
     */
    private final int touchSlop;

    /**
     * Set at finger-down, exactly one of isDragging and isResizing is true until the finger lifts
     * or the gesture is cancelled.
     */
    private boolean isDragging;

    private boolean isResizing;

    /**
     * Raw screen position of the previous resize event; each move measures its delta from here.
     */
    private float lastX;
    /**
     * Chosen at finger-down to say which edge the resize moves; when false, the right or bottom
     * edge moves.
     */
    private boolean resizeFromLeft, resizeFromTop;

    private float lastY;

    private Uri imageUri;

    /**
     * Last tint set through setColorTint or setActivecolor; null until one of them is called.
     */
    private Integer activecolor;

    /**
     * Offset from the finger to the view's position at finger-down, kept constant while dragging.
     */
    private float dX;

    private float dY;

    /**
     * Raw finger-down position, compared with the release position to detect a tap.
     */
    private float downX;

    private float downY;

    /**
     * Minimum width and height in pixels during a resize: 20 dp, e.g. 60 px on a display of
     * density 3.
     */
    private final int cornerSize;

    public ShapeView(PDFActivity context) {
        super(context, null);

        this.imageView = new android.widget.ImageView(context);
        this.borderPaint = new android.graphics.Paint();
        this.smallRadius = 20f;
        this.showBorder = true;

        this.borderPaint.setColor(android.graphics.Color.BLUE);
        this.borderPaint.setStyle(android.graphics.Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(5f);

        this.activecolor = null;
        this.cornerSize = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, getResources().getDisplayMetrics()));
        this.showBorder = true;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        this.setClipChildren(false);
        this.setClipToPadding(false);

        // 30 px of padding on each side keeps the image clear of the handles, which reach 20 px
        // inside each edge.
        int padding = (int) (smallRadius + 10);

        this.setPadding(padding, padding, padding, padding);

        // Both dimensions match the parent, so the image fills the area inside the padding.
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        this.addView(this.imageView, layoutParams);

        // Returning false lets touches on the image fall through to this view's onTouchEvent.
        imageView.setOnTouchListener((view, event) -> {
            return false;
        });
    }

    /**
     * Drawing after the children puts the border and handles over the image; the handles are
     * centered on the midpoint of each edge, not on the corners.
     */
    @Override
    public void dispatchDraw(android.graphics.Canvas canvas) {
        super.dispatchDraw(canvas);
        if (this.showBorder) {
            canvas.drawRect(0f, 0f, (float) this.getWidth(), (float) this.getHeight(), this.borderPaint);
            android.graphics.Paint cornerPaint = new android.graphics.Paint();
            cornerPaint.setColor(android.graphics.Color.BLUE);
            cornerPaint.setStyle(android.graphics.Paint.Style.FILL);
            canvas.drawCircle((float) (this.getWidth() / 2), 0f, this.smallRadius, cornerPaint);
            canvas.drawCircle((float) (this.getWidth() / 2), (float) this.getHeight(), this.smallRadius, cornerPaint);
            canvas.drawCircle(0f, (float) (this.getHeight() / 2), this.smallRadius, cornerPaint);
            canvas.drawCircle((float) this.getWidth(), (float) (this.getHeight() / 2), this.smallRadius, cornerPaint);
        }
    }

    /**
     * Every branch returns true, so this view consumes the whole gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            this.lastX = event.getRawX();
            this.lastY = event.getRawY();
            this.downX = event.getRawX();
            this.downY = event.getRawY();
            // A drag keeps the view's corner at this offset from the finger.
            this.dX = this.getX() - event.getRawX();
            this.dY = this.getY() - event.getRawY();
            // A touch close to any edge starts a resize, anywhere else a drag
            boolean isNearLeft = event.getX() <= this.smallRadius * 2;
            // Near means within two radii (40 px): in a 300 px wide view, x = 270 is near the
            // right edge because 270 >= 260.
            boolean isNearRight = event.getX() >= this.getWidth() - this.smallRadius * 2;
            boolean isNearTop = event.getY() <= this.smallRadius * 2;
            boolean isNearBottom = event.getY() >= this.getHeight() - this.smallRadius * 2;
            this.isResizing = isNearLeft || isNearRight || isNearTop || isNearBottom;
            this.isDragging = !this.isResizing;
            // On a small view that is near both opposite edges, the right or bottom edge is the
            // one resized.
            this.resizeFromLeft = isNearLeft && !isNearRight;
            this.resizeFromTop = isNearTop && !isNearBottom;
            if (this.isResizing) {
                // During a resize the parent may not intercept the following events; drags make no
                // such request.
                ViewParent parent = this.getParent();
                parent.requestDisallowInterceptTouchEvent(true);
            }
            return true;
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (this.isResizing) {
                // Size grows by the finger movement since the previous event, e.g. width 300 with
                // a 15 px move gives 315; from the left or top edge it grows the other way.
                float deltaX = event.getRawX() - this.lastX;
                float deltaY = event.getRawY() - this.lastY;
                int width = (int) (this.getWidth() + (this.resizeFromLeft ? -deltaX : deltaX));
                int height = (int) (this.getHeight() + (this.resizeFromTop ? -deltaY : deltaY));
                // Clamping keeps each side at least cornerSize, e.g. a computed width of 40
                // becomes 60 where cornerSize is 60.
                if (width < this.cornerSize) {
                    width = this.cornerSize;
                }
                if (height < this.cornerSize) {
                    height = this.cornerSize;
                }
                // New params keep the edge opposite the one being dragged where it stands.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
                // Dragging the left edge of a view at left 100 and width 300 out to width 315
                // gives leftMargin 100 + 300 - 315 = 85, so the right edge stays at 400.
                layoutParams.leftMargin = this.resizeFromLeft ? this.getLeft() + this.getWidth() - width : this.getLeft();
                layoutParams.topMargin = this.resizeFromTop ? this.getTop() + this.getHeight() - height : this.getTop();
                this.setLayoutParams(layoutParams);
                // The reference moves only after the new size is applied, so the next delta counts
                // from this event.
                this.lastX = event.getRawX();
                this.lastY = event.getRawY();
            } else if (this.isDragging) {
                // Raw coordinates are used because, unlike view-relative ones, they do not shift
                // as the view moves under the finger.
                this.setX(event.getRawX() + this.dX);
                this.setY(event.getRawY() + this.dY);
                // Every drag move hides the border and notifies the listener again.
                this.hideBorder();
            }
            return true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            this.isDragging = false;
            this.isResizing = false;
            // Interception is re-enabled after drags as well as resizes.
            this.getParent().requestDisallowInterceptTouchEvent(false);
            // A finger lifted where it went down is a tap: the click listener selects the view.
            if (action == MotionEvent.ACTION_UP && Math.abs(event.getRawX() - this.downX) < this.touchSlop
                    && Math.abs(event.getRawY() - this.downY) < this.touchSlop) {
                this.performClick();
            }
            return true;
        }
        return true;
    }

    private void setImageBitmap(android.graphics.Bitmap bitmap) {
        this.imageView.setImageDrawable(new android.graphics.drawable.BitmapDrawable(getContext().getResources(), bitmap));
    }

    public void setBase64Bitmap(String base64Bitmapdata) {
        // Flag 0 is the default Base64 mode; decodeByteArray gives null for bytes that are not an
        // image, and checkNotNull then throws.
        byte[] byteArray = android.util.Base64.decode(base64Bitmapdata, 0);
        android.graphics.Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        Intrinsics.checkNotNull(bitmap);
        this.setImageBitmap(bitmap);
    }

    public Function1<? super Boolean, Unit> getOnBorderVisibilityChanged() {
        return onBorderVisibilityChanged;
    }

    public boolean getShowBorder() {
        return showBorder;
    }

    /**
     * Unlike toggleBorder, this always ends with the border hidden, and invalidate redraws the
     * view without it.
     */
    public void hideBorder() {
        showBorder = false;
        Function1<? super Boolean, Unit> listener = onBorderVisibilityChanged;
        if (listener != null) {
            listener.invoke(false);
        }
        invalidate();
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public Integer getActivecolor() {
        return activecolor;
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * Returns the same field as getActivecolor.
     */
    public Integer getColorTint() {
        return activecolor;
    }

    /**
     * Records a tint without applying any color filter to the image.
     */
    public void setActivecolor(Integer activecolor) {
        this.activecolor = activecolor;
    }

    /**
     * SRC_IN keeps the image's alpha shape and paints it entirely in the tint color.
     */
    public void setColorTint(int colorTint) {
        imageView.setColorFilter(colorTint, PorterDuff.Mode.SRC_IN);
        activecolor = colorTint;
    }

    public void setOnBorderVisibilityChanged(Function1<? super Boolean, Unit> listener) {
        onBorderVisibilityChanged = listener;
    }

    /**
     * Stores the URI for getImageUri and loads the image from it.
     */
    public void setImageUri(Uri uri) {
        imageUri = uri;
        imageView.setImageURI(uri);
    }

    /**
     * Flips the border, passes the new state to the listener, and redraws.
     */
    public void toggleBorder() {
        showBorder = !showBorder;
        Function1<? super Boolean, Unit> listener = onBorderVisibilityChanged;
        if (listener != null) {
            listener.invoke(showBorder);
        }
        invalidate();
    }
}
