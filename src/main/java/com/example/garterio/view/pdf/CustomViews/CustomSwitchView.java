package com.example.garterio.view.pdf.CustomViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.garterio.hammel.R;
import com.garterio.hammel.databinding.FragmentExportBinding;
import com.drarivel.lib.doc.widget.DocView$$ExternalSyntheticLambda1;
import com.example.garterio.view.folders.dialogs.ConvertVideoToGifDialogFragment;
import com.example.garterio.view.pdf.Export.ExportFragment;
import com.example.garterio.view.pdf.Export.ExportFragment$onViewCreated$5;
import com.orhanobut.hawk.Hawk;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Pill-shaped on/off switch whose thumb sits at the left end when off and the right end when on.
 */
public final class CustomSwitchView extends View {
    public boolean isChecked;
    public int trackColorOff = Color.DKGRAY;
    public int trackColorOn = Color.LTGRAY;
    public int thumbColor = Color.GRAY;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float thumbRadius;
    public float trackRadius;
    public float thumbX, thumbY;

    public OnCheckedChangeListener listener;

    public CustomSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Hawk.checkNotNullParameter(context, "context");
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomSwitchView, 0, 0);
        try {
            isChecked = a.getBoolean(0, false);
            trackColorOff = a.getColor(2, Color.DKGRAY);
            trackColorOn = a.getColor(3, Color.LTGRAY);
            thumbColor = a.getColor(1, Color.GRAY);
        } finally {
            a.recycle();
        }

        // A click listener is set here besides the touch handling below.
        setOnClickListener(new DocView$$ExternalSyntheticLambda1(this, 14));
    }

    public interface OnCheckedChangeListener {
    }

    public final void setOnCheckedChangeListener(@Nullable OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Doesn't redraw or notify the listener; the change only shows on the next draw.
     */
    public final void setChecked(boolean z) {
        isChecked = z;
    }

    public void onDraw(@NotNull Canvas canvas) {
        Hawk.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);

        float viewWidth = getWidth();
        float viewHeight = getHeight();
        trackRadius = viewHeight / 2;
        // Thumb is 2px smaller than the track ends so a rim of track colour shows around it.
        thumbRadius = trackRadius - 2;

        thumbX = isChecked ? viewWidth - trackRadius : trackRadius;
        thumbY = trackRadius;

        // Draw track
        paint.setColor(isChecked ? trackColorOn : trackColorOff);
        canvas.drawRoundRect(0, 0, viewWidth, viewHeight, trackRadius, trackRadius, paint);

        // Draw thumb
        paint.setColor(thumbColor);
        canvas.drawCircle(thumbX, thumbY, thumbRadius, paint);
    }


    public boolean onTouchEvent(@NotNull MotionEvent event) {
        Hawk.checkNotNullParameter(event, "event");
        switch (event.getAction()) {
            // Accepting the down event is required to receive the up event that toggles.
            case 0:
                return true;
            case 1:
                toggle();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public final void toggle() {
        // Redraw, then notify with the new state.
        isChecked = !isChecked;
        invalidate();
        if (listener != null) {
            OnCheckedChangeListener onCheckedChangeListener = listener;
            boolean checked = isChecked;
            // The listener is cast to this one callback type, so any other implementation fails
            // here.
            ExportFragment$onViewCreated$5 callback = (ExportFragment$onViewCreated$5) onCheckedChangeListener;
            // classId 0 shows the password field of the export screen when checked and hides it
            // (INVISIBLE, keeping its space) when not; other ids copy the state to the GIF
            // conversion dialog.
            switch (callback.classId) {
                case 0:
                    int visibility = 0;
                    Fragment fragment = callback.fragment;
                    if (!checked) {
                        FragmentExportBinding binding = ((ExportFragment) fragment)._binding;
                        Hawk.checkNotNull(binding);
                        binding.passwordlayout.setVisibility(4);
                        break;
                    } else {
                        FragmentExportBinding binding = ((ExportFragment) fragment)._binding;
                        Hawk.checkNotNull(binding);
                        binding.passwordlayout.setVisibility(visibility);
                        break;
                    }
                default:
                    ((ConvertVideoToGifDialogFragment) callback.fragment).isChecked = checked;
                    break;
            }
        }
    }

    /**
     * Always reports the click as handled.
     */
    public final boolean performClick() {
        super.performClick();
        return true;
    }
}
