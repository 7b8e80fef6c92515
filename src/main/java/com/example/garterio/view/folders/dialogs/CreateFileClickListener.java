/*
 * Turns a tap on one of the create dialog's options into a call on the matching callback field of
 * the owning CreateFileDialogFragment. Each instance is bound to one fragment and one fixed action
 * id, and it reads the callback only at click time, so a callback assigned after the listeners
 * were attached is still used.
 */
package com.example.garterio.view.folders.dialogs;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Click handler for the create-file dialog; the action id selects which option was tapped
 * (0 audio, 1 text file, 2 folder, 3 PDF, otherwise cancel).
 */
public final class CreateFileClickListener implements View.OnClickListener {
    public final int actionId;
    public final CreateFileDialogFragment fragment;

    public CreateFileClickListener(CreateFileDialogFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // Options 0 to 3 only forward to a callback and return without dismissing; only the
        // default branch closes the dialog. A null callback makes that tap do nothing.
        switch (this.actionId) {
            case 0: {
                Function1 onClickRecordeAudio = this.fragment.onClickRecordeAudio;
                if (onClickRecordeAudio != null) {
                    onClickRecordeAudio.invoke(Unit.INSTANCE);
                }
                return;
            }
            case 1: {
                // The text-file and folder options send a Boolean rather than Unit: false here,
                // true for the folder option below.
                Function1 onClickCreateTextFile = this.fragment.onClickCreateTextFile;
                if (onClickCreateTextFile != null) {
                    onClickCreateTextFile.invoke(Boolean.FALSE);
                }
                return;
            }
            case 2: {
                Function1 onClickCreateDirectory = this.fragment.onClickCreateDirectory;
                if (onClickCreateDirectory != null) {
                    onClickCreateDirectory.invoke(Boolean.TRUE);
                }
                return;
            }
            case 3: {
                Function1 onClickCreatePDF = this.fragment.onClickCreatePDF;
                if (onClickCreatePDF != null) {
                    onClickCreatePDF.invoke(Unit.INSTANCE);
                }
                return;
            }
            default:
                this.fragment.dismiss();
        }
    }
}
