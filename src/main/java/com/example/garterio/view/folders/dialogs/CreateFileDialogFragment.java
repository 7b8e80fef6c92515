/*
 * Shows a bottom-anchored dialog with options to record audio, create a text file, create a folder
 * or create a PDF, plus a cancel button. onCreateView inflates the layout and binds each child
 * view by hand into a DialogCreateFileBinding, onStart styles the dialog window, and onViewCreated
 * attaches a CreateFileClickListener with action ids 0 to 4 to the five controls. The host
 * supplies the four callback fields, which the listeners read when tapped; only cancel is handled
 * here, by dismissing. The binding lives from onCreateView to onDestroyView.
 */
package com.example.garterio.view.folders.dialogs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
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

import com.garterio.hammel.databinding.DialogCreateFileBinding;

import gyoom.hammel.R;

import kotlin.jvm.functions.Function1;

public final class CreateFileDialogFragment extends DialogFragment {
    /**
     * Holds the bound views between onCreateView and onDestroyView; it is null outside that span,
     * so touching it after the view is destroyed throws.
     */
    public DialogCreateFileBinding _binding;
    /**
     * Callbacks assigned by the host before the options are tapped; each stays null unless set,
     * and a null one makes its option do nothing. The folder and text-file ones receive a Boolean,
     * the audio and PDF ones receive Unit.
     */
    public Function1 onClickCreateDirectory;
    public Function1 onClickCreatePDF;
    public Function1 onClickCreateTextFile;
    public Function1 onClickRecordeAudio;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, since the returned view is placed by the
        // DialogFragment.
        View view = inflater.inflate(R.layout.dialog_create_file, container, false);
        // missingId is moved to each id just before its lookup, so if any lookup returns null the
        // nested ifs fall through with missingId naming that view. For example, if R.id.create_pdf
        // is absent, every lookup before it succeeds, missingId is R.id.create_pdf, and its
        // resource name ends up in the exception message.
        int missingId = R.id.audio_image;
        ImageView audioImage = (ImageView) ViewBindings.findChildViewById(view, R.id.audio_image);
        if (audioImage != null) {
            missingId = R.id.audio_text;
            TextView audioText = (TextView) ViewBindings.findChildViewById(view, R.id.audio_text);
            if (audioText != null) {
                missingId = R.id.cancelcreate;
                Button cancelButton = (Button) ViewBindings.findChildViewById(view, R.id.cancelcreate);
                if (cancelButton != null) {
                    missingId = R.id.create_dialog;
                    ConstraintLayout createDialog = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.create_dialog);
                    if (createDialog != null) {
                        missingId = R.id.create_folder;
                        LinearLayout createFolder = (LinearLayout) ViewBindings.findChildViewById(view, R.id.create_folder);
                        if (createFolder != null) {
                            missingId = R.id.create_folder_image;
                            ImageView createFolderImage = (ImageView) ViewBindings.findChildViewById(view, R.id.create_folder_image);
                            if (createFolderImage != null) {
                                missingId = R.id.create_folder_text;
                                TextView createFolderText = (TextView) ViewBindings.findChildViewById(view, R.id.create_folder_text);
                                if (createFolderText != null) {
                                    missingId = R.id.create_pdf;
                                    LinearLayout createPdf = (LinearLayout) ViewBindings.findChildViewById(view, R.id.create_pdf);
                                    if (createPdf != null) {
                                        missingId = R.id.create_pdf_image;
                                        ImageView createPdfImage = (ImageView) ViewBindings.findChildViewById(view, R.id.create_pdf_image);
                                        if (createPdfImage != null) {
                                            missingId = R.id.create_pdf_text;
                                            TextView createPdfText = (TextView) ViewBindings.findChildViewById(view, R.id.create_pdf_text);
                                            if (createPdfText != null) {
                                                missingId = R.id.create_tex_file_image;
                                                ImageView createTextFileImage = (ImageView) ViewBindings.findChildViewById(view, R.id.create_tex_file_image);
                                                if (createTextFileImage != null) {
                                                    missingId = R.id.create_text_file;
                                                    LinearLayout createTextFile = (LinearLayout) ViewBindings.findChildViewById(view, R.id.create_text_file);
                                                    if (createTextFile != null) {
                                                        missingId = R.id.create_text_file_text;
                                                        TextView createTextFileText = (TextView) ViewBindings.findChildViewById(view, R.id.create_text_file_text);
                                                        if (createTextFileText != null) {
                                                            // The inflated root itself must be a
                                                            // ConstraintLayout; this cast throws
                                                            // ClassCastException otherwise, before the remaining
                                                            // lookups run.
                                                            ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                            missingId = R.id.recorde_audio;
                                                            LinearLayout recordeAudio = (LinearLayout) ViewBindings.findChildViewById(view, R.id.recorde_audio);
                                                            if (recordeAudio != null) {
                                                                missingId = R.id.textView7;
                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.textView7);
                                                                if (textView7 != null) {
                                                                    missingId = R.id.textView8;
                                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.textView8);
                                                                    if (textView8 != null) {
                                                                        // The root layout is passed twice, as the binding's
                                                                        // root and again in a later slot; the argument order
                                                                        // must match the binding constructor, and several
                                                                        // parameters share a type, so swapping two TextViews
                                                                        // or two ImageViews would still compile.
                                                                        this._binding = new DialogCreateFileBinding(rootLayout, audioImage, audioText, cancelButton, createDialog, createFolder, createFolderImage, createFolderText, createPdf, createPdfImage, createPdfText, createTextFileImage, createTextFile, createTextFileText, rootLayout, recordeAudio, textView7, textView8);
                                                                        ConstraintLayout root = this._binding.getRoot();
                                                                        return root;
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
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; the message carries the full resource name of
        // the first missing view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // getDialog and getWindow can both return null, so each window call is guarded on its own.
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // -2 is WRAP_CONTENT; this size is replaced straight away by the next call.
                window.setLayout(-2, -2);
            }

            window = dialog.getWindow();
            if (window != null) {
                // -1 is MATCH_PARENT, so the dialog spans the screen width while its height wraps
                // its content.
                window.setLayout(-1, -2);
            }

            window = dialog.getWindow();
            if (window != null) {
                // A colour of 0 is fully transparent, so only the inflated layout is drawn,
                // without the window's default background.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }

            window = dialog.getWindow();
            WindowManager.LayoutParams attributes = null;
            if (window != null) {
                attributes = window.getAttributes();
            }

            if (attributes != null) {
                // Gives the window the DialogAnimation style for its enter and exit transitions.
                attributes.windowAnimations = R.style.DialogAnimation;
            }

            window = dialog.getWindow();
            if (window != null) {
                // Anchors the dialog to the bottom edge of the screen.
                window.setGravity(Gravity.BOTTOM);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after onCreateView, so _binding is set here. Ids 0 to 3 forward to the callbacks;
        // id 4 on the cancel button falls to the listener's default branch and dismisses.
        this._binding.recordeAudio.setOnClickListener(new CreateFileClickListener(this, 0));
        this._binding.createTextFile.setOnClickListener(new CreateFileClickListener(this, 1));
        this._binding.createFolder.setOnClickListener(new CreateFileClickListener(this, 2));
        this._binding.createPdf.setOnClickListener(new CreateFileClickListener(this, 3));
        this._binding.cancelcreate.setOnClickListener(new CreateFileClickListener(this, 4));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Only delegates; no style or arguments are set here.
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the references to views that no longer exist, since the fragment object can
        // outlive its view.
        this._binding = null;
    }
}
