/*
 * A frame holding one ImageView that the user can drag, resize from its edges, or tap. When the
 * border is shown, dispatchDraw paints a blue outline and four round handles at the edge
 * midpoints, on top of the image. On ACTION_DOWN, onTouchEvent decides whether the gesture resizes
 * (touch near an edge) or drags. On ACTION_MOVE it then either rewrites the layout params or moves
 * the view by translation, and on ACTION_UP a short touch becomes performClick. Every border
 * change sets showBorder, notifies onBorderVisibilityChanged and redraws, and dragging hides the
 * border.
 */
package com.example.garterio.view.pdf.CustomViews;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Base64;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.example.garterio.view.pdf.Main.PDFActivity;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BorderedImageView extends FrameLayout {
    public final ImageView imageView;
    /**
     * Used only for the outline; the handle circles get a separate fill paint created on each
     * draw.
     */
    public final Paint borderPaint;
    /**
     * Handle radius in pixels. It also sets the 30 px padding and the 40 px edge band that starts
     * a resize.
     */
    public final float smallRadius = 20f;
    public boolean showBorder = true;
    public float dX, dY;
    /**
     * Raw screen position at ACTION_DOWN, compared with the ACTION_UP position against touchSlop
     * to detect a tap.
     */
    public float downX, downY;
    public boolean isDragging = false;
    public Function1<? super Boolean, Unit> onBorderVisibilityChanged;

    public Uri imageUri;
    public Integer activecolor;
    public boolean isResizing = false;
    /**
     * Raw position at the previous resize step, so each ACTION_MOVE resizes only by the change
     * since then.
     */
    public float lastX, lastY;
    /**
     * Which edges move during a resize; when false, the right or bottom edge moves and the left or
     * top edge stays put.
     */
    private boolean resizeFromLeft, resizeFromTop;
    public final int touchSlop;
    /**
     * Smallest width and height a resize may produce: 20 dp converted to pixels, for example 60 px
     * at 3x density.
     */
    public final int cornerSize = (int) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 20f, getResources().getDisplayMetrics()
    );

    public BorderedImageView(@NotNull PDFActivity context) {
        super(context, null);
        Intrinsics.checkNotNullParameter(context, "context");

        this.imageView = new ImageView(context);
        this.borderPaint = new Paint();
        this.borderPaint.setColor(Color.BLUE);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(5f);

        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        setClipChildren(false);
        setClipToPadding(false);
        // Padding leaves room for the handles drawn on the border
        setPadding(
                (int) (smallRadius + 10),
                (int) (smallRadius + 10),
                (int) (smallRadius + 10),
                (int) (smallRadius + 10)
        );
        // The image fills the padded area, so it sits 30 px inside each edge of the frame.
        addView(imageView, new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        ));

        // This listener consumes no event, so while the image itself is not clickable its touches
        // fall through to this frame's onTouchEvent.
        imageView.setOnTouchListener((view, event) -> false);
    }


    public final ImageView getImageView() {
        return imageView;
    }

    public final Function1<? super Boolean, Unit> getOnBorderVisibilityChanged() {
        return onBorderVisibilityChanged;
    }

    public final void setOnBorderVisibilityChanged(@Nullable Function1<? super Boolean, Unit> function1) {
        this.onBorderVisibilityChanged = function1;
    }

    public final void setBase64Bitmap(@NotNull String base64Str) {
        Intrinsics.checkNotNullParameter(base64Str, "base64Str");
        // Base64.decode throws IllegalArgumentException on malformed input. decodeByteArray
        // returns null for bytes that are not an image, and the null check then throws.
        byte[] imageBytes = Base64.decode(base64Str, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        Intrinsics.checkNotNull(bitmap);
        // Only the drawable changes; imageUri keeps whatever setImageUri last stored.
        setImageBitmap(bitmap);
    }

    @Override
    public final void dispatchDraw(@NotNull Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Drawing after super puts the outline and handles over the image.
        super.dispatchDraw(canvas);

        if (showBorder) {
            // The outline follows the view's outer bounds, outside the padding that holds the
            // image.
            canvas.drawRect(0f, 0f, getWidth(), getHeight(), borderPaint);

            Paint paint = new Paint();
            paint.setColor(Color.BLUE);
            paint.setStyle(Paint.Style.FILL);

            // Each handle is centred on an edge midpoint, so half of each circle lies outside the
            // view's own bounds.
            canvas.drawCircle(
                    getWidth() / 2,
                    0f,
                    smallRadius,
                    paint
            );
            canvas.drawCircle(
                    getWidth() / 2,
                    getHeight(),
                    smallRadius,
                    paint
            );
            canvas.drawCircle(
                    0f,
                    getHeight() / 2,
                    smallRadius,
                    paint
            );
            canvas.drawCircle(
                    getWidth(),
                    getHeight() / 2,
                    smallRadius,
                    paint
            );
        }
    }

    public void setColorTint(int color) {
        // SRC_IN keeps the image's alpha but replaces its colours with the given one, so the
        // strokes take the tint. The colour is also stored in activecolor.
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        this.activecolor = color;
    }

    public final Integer getActivecolor() {
        return activecolor;
    }

    /**
     * Stores a colour without applying it to the image, unlike setColorTint.
     */
    public final void setActivecolor(@Nullable Integer num) {
        this.activecolor = num;
    }

    public final void setImageUri(@NotNull Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        this.imageUri = uri;
        imageView.setImageURI(uri);
    }

    public final Uri getImageUri() {
        return imageUri;
    }

    public final void setImageBitmap(@NotNull Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Drawable drawable = new BitmapDrawable(getContext().getResources(), bitmap);
        imageView.setImageDrawable(drawable);
    }

    public final void toggleBorder() {
        // This method, setBorderVisibility and hideBorder all notify the listener even when the
        // value is unchanged, then invalidate so dispatchDraw shows the new state.
        showBorder = !showBorder;
        if (onBorderVisibilityChanged != null) {
            onBorderVisibilityChanged.invoke(showBorder);
        }
        invalidate();
    }

    public final void setBorderVisibility(boolean visible) {
        showBorder = visible;
        if (onBorderVisibilityChanged != null) {
            onBorderVisibilityChanged.invoke(visible);
        }
        invalidate();
    }

    public final void hideBorder() {
        showBorder = false;

        if (onBorderVisibilityChanged != null) {
            onBorderVisibilityChanged.invoke(false);
        }
        invalidate();
    }


    @Override
    public boolean onTouchEvent(@NotNull MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                downX = event.getRawX();
                downY = event.getRawY();
                // A drag keeps the view's corner at this offset from the finger.
                dX = getX() - event.getRawX();
                dY = getY() - event.getRawY();

                // The touch in the view's own coordinates, against its size.
                boolean isNearLeft = event.getX() <= smallRadius * 2;
                boolean isNearRight = event.getX() >= getWidth() - smallRadius * 2;
                boolean isNearTop = event.getY() <= smallRadius * 2;
                boolean isNearBottom = event.getY() >= getHeight() - smallRadius * 2;

                // Example: on a 300x300 view, a touch at x 25 is within 40 px of the left edge, so
                // the gesture resizes; a touch at (150, 150) drags.
                isResizing = isNearLeft || isNearRight || isNearTop || isNearBottom;
                isDragging = !isResizing;
                // On a view narrower than 80 px a touch can be near both sides at once;
                // resizeFromLeft is then false and the right edge moves.
                resizeFromLeft = isNearLeft && !isNearRight;
                resizeFromTop = isNearTop && !isNearBottom;

                if (isResizing) {
                    // Keeps the parent from taking over the gesture while resizing; this is
                    // released again on ACTION_UP or ACTION_CANCEL.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;

            case MotionEvent.ACTION_MOVE:
                if (isResizing) {
                    // Deltas use raw screen coordinates, so the view's own change of size and
                    // position does not skew them.
                    float deltaX = event.getRawX() - lastX;
                    float deltaY = event.getRawY() - lastY;
                    // Example: resizing from the left of a 300 px view with the finger moved 10 px
                    // left gives deltaX -10 and newWidth 310.
                    int newWidth = (int) (getWidth() + (resizeFromLeft ? -deltaX : deltaX));
                    int newHeight = (int) (getHeight() + (resizeFromTop ? -deltaY : deltaY));

                    // Clamping to cornerSize keeps each dimension at 20 dp or more, so the view
                    // cannot collapse or invert.
                    if (newWidth < cornerSize) {
                        newWidth = cornerSize;
                    }

                    if (newHeight < cornerSize) {
                        newHeight = cornerSize;
                    }

                    // LayoutParams here is FrameLayout's, so size and margins are replaced
                    // together, with the margins based on the current getLeft and getTop.
                    LayoutParams params = new LayoutParams(newWidth, newHeight);
                    // For a left resize the right edge stays fixed. In the example above, left +
                    // 300 - 310 shifts the left margin 10 px left.
                    params.leftMargin = resizeFromLeft ? getLeft() + getWidth() - newWidth : getLeft();
                    params.topMargin = resizeFromTop ? getTop() + getHeight() - newHeight : getTop();
                    setLayoutParams(params);

                    // Resetting the reference point after each step makes the next delta
                    // incremental rather than measured from the touch start.
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                } else if (isDragging) {
                    // A drag moves the view by translation through setX and setY, not by margins.
                    setX(event.getRawX() + dX);
                    setY(event.getRawY() + dY);
                    // hideBorder runs, and notifies the listener, on every move event of a drag.
                    hideBorder();
                }

                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                isResizing = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                // A finger lifted where it went down is a tap: the click listener selects the view.
                if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getRawX() - downX) < touchSlop
                        && Math.abs(event.getRawY() - downY) < touchSlop) {
                    // ACTION_CANCEL never counts as a tap. A move of touchSlop or more on either
                    // axis also rules the tap out.
                    performClick();
                }
                return true;
        }

        // Any other action is consumed too, so the frame keeps receiving the gesture.
        return true;
    }
}
