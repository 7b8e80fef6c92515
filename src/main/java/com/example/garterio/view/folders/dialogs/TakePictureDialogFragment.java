/*
 * Bottom sheet-style dialog that offers "record video" and "take picture" and a cancel button. The
 * host picks the action by assigning the two Function1 fields. onCreateView inflates and checks
 * every view of the layout into _binding. onViewCreated attaches one click listener per control,
 * with ids 0, 1 and 2 selecting record, picture and cancel. onStart makes the window full width
 * and transparent, gives it the dialog animation style and pins it to the bottom edge.
 * onDestroyView releases the binding.
 */
package com.example.garterio.view.folders.dialogs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import com.garterio.hammel.databinding.DialogTakePictureBinding;
import kotlin.jvm.internal.Intrinsics;

import gyoom.hammel.R;

import kotlin.jvm.functions.Function1;

public final class TakePictureDialogFragment extends DialogFragment {
    public static final int $r8$clinit = 0;

    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    public DialogTakePictureBinding _binding;

    /**
     * Set by the host before the user taps; each is invoked with Unit on the matching tap, and a
     * null value makes that tap do nothing.
     */
    public Function1 onClickRecordVideo;
    public Function1 onClickTakePicture;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.dialog_take_picture, container, false);
        // As each lookup runs, i is set to its id first so the failure message below names the
        // view that was missing.
        int i = R.id.cancelcreate;
        Button cancelcreate = (Button) ViewBindings.findChildViewById(view, R.id.cancelcreate);
        if (cancelcreate != null) {
            i = R.id.create_dialog;
            ConstraintLayout createDialog = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.create_dialog);
            if (createDialog != null) {
                // The inflated root itself is a ConstraintLayout and is passed twice to the
                // binding, once as the root and once as a named view.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                i = R.id.record_video;
                LinearLayout recordVideo = (LinearLayout) ViewBindings.findChildViewById(view, R.id.record_video);
                if (recordVideo != null) {
                    i = R.id.record_video_image;
                    ImageView recordVideoImage = (ImageView) ViewBindings.findChildViewById(view, R.id.record_video_image);
                    if (recordVideoImage != null) {
                        i = R.id.record_video_text;
                        TextView recordVideoText = (TextView) ViewBindings.findChildViewById(view, R.id.record_video_text);
                        if (recordVideoText != null) {
                            i = R.id.take_pic;
                            LinearLayout takePic = (LinearLayout) ViewBindings.findChildViewById(view, R.id.take_pic);
                            if (takePic != null) {
                                i = R.id.take_pic_image;
                                ImageView takePicImage = (ImageView) ViewBindings.findChildViewById(view, R.id.take_pic_image);
                                if (takePicImage != null) {
                                    i = R.id.take_pic_text;
                                    TextView takePicText = (TextView) ViewBindings.findChildViewById(view, R.id.take_pic_text);
                                    if (takePicText != null) {
                                        i = R.id.textView7;
                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.textView7);
                                        if (textView7 != null) {
                                            i = R.id.textView8;
                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.textView8);
                                            if (textView8 != null) {
                                                // Built only when all ten child lookups succeed; any
                                                // null skips to the exception after the nested ifs.
                                                DialogTakePictureBinding binding = new DialogTakePictureBinding(constraintLayout, cancelcreate, createDialog, constraintLayout, recordVideo, recordVideoImage, recordVideoText, takePic, takePicImage, takePicText, textView7, textView8);
                                                this._binding = binding;
                                                Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
                                                return constraintLayout;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if take_pic_text is missing, i was last set to R.id.take_pic_text and the
        // message ends with that resource name.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // WRAP_CONTENT for both sides; the next call replaces it, so the size that takes
                // effect is the later one.
                window.setLayout(-2, -2);
            }
            Window window2 = dialog.getWindow();
            if (window2 != null) {
                // -1 is MATCH_PARENT width and -2 WRAP_CONTENT height, so the sheet spans the
                // screen width and is only as tall as its content.
                window2.setLayout(-1, -2);
            }
            Window window3 = dialog.getWindow();
            if (window3 != null) {
                // Color 0 is fully transparent, which removes the default dialog background so the
                // layout's own shape shows.
                window3.setBackgroundDrawable(new ColorDrawable(0));
            }
            Window window4 = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = null;
            if (window4 != null) {
                layoutParams = window4.getAttributes();
            }
            if (layoutParams != null) {
                // Changes the window attributes in place to use the DialogAnimation style for
                // enter and exit.
                layoutParams.windowAnimations = R.style.DialogAnimation;
            }
            Window window5 = dialog.getWindow();
            if (window5 != null) {
                // 80 is Gravity.BOTTOM, placing the window at the bottom edge of the screen.
                window5.setGravity(80);
            }
        }
    }
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        DialogTakePictureBinding binding = this._binding;
        Intrinsics.checkNotNull(binding);
        LinearLayout recordVideo = binding.recordVideo;
        // Ids here must match the switch in the listener: 0 record, 1 picture, 2 dismiss.
        recordVideo.setOnClickListener(new TakePictureDialogFragment$$ExternalSyntheticLambda0(this, 0));
        DialogTakePictureBinding binding2 = this._binding;
        Intrinsics.checkNotNull(binding2);
        LinearLayout takePic = binding2.takePic;
        takePic.setOnClickListener(new TakePictureDialogFragment$$ExternalSyntheticLambda0(this, 1));
        DialogTakePictureBinding binding3 = this._binding;
        Intrinsics.checkNotNull(binding3);
        Button cancel = binding3.cancelcreate;
        cancel.setOnClickListener(new TakePictureDialogFragment$$ExternalSyntheticLambda0(this, 2));

    }
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the binding so later access fails the null checks instead of touching destroyed
        // views.
        this._binding = null;

    }
}
