/*
 * Shows a small dialog that asks for a name and creates either a folder or a .txt file under a
 * given directory. The host passes the directory and the kind in the fragment arguments under
 * "path" and "create_type"; onViewCreated reads them, labels the title and button to match, and
 * wires the button to create(). On success the dialog closes and onFileCreated receives the new
 * item's absolute path.
 */
package com.example.garterio.view.folders.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;


import com.garterio.hammel.databinding.DialogReNameBinding;
import com.example.garterio.helper.FileUtil;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;

import gyoom.hammel.R;

import kotlin.jvm.functions.Function1;

public final class CreateFolderOrTextFileDialogFragment extends DialogFragment{
    public DialogReNameBinding _binding;
    /**
     * Read from the arguments in onViewCreated; "create_directory" selects a folder and any other
     * value, including the empty default, selects a text file.
     */
    public String createType;
    /**
     * Set by the host; receives the absolute path of the created folder or file as a String. If
     * null, the item is still created but nobody is told.
     */
    public Function1 onFileCreated;
    public String path;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme; STYLE_NO_TITLE drops the title bar.
        this.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // The result registration must happen in onCreate, because the fragment lifecycle does not
        // accept it once the fragment is started.
        // The launcher it returns is kept nowhere, so nothing launches it and its result has no use.
        this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> { });
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_create_text_file_or_directory, container, false);
        int missingId = R.id.create_btn;
        Button createBtn = (Button) ViewBindings.findChildViewById(view, R.id.create_btn);
        if (createBtn != null) {
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            missingId = R.id.name_input;
            EditText nameInput = (EditText) ViewBindings.findChildViewById(view, R.id.name_input);
            if (nameInput != null) {
                missingId = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                if (title != null) {
                    this._binding = new DialogReNameBinding(rootLayout, createBtn, nameInput, title, 1);
                    return rootLayout;
                }
            }
        }

        // Reached only when a lookup returned null; missingId then names the first absent view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // -2 is WRAP_CONTENT for both width and height.
            if (window != null) {
                window.setLayout(-2, -2);
            }

            // A tap outside the dialog cancels it, and nothing is created then.
            dialog.setCanceledOnTouchOutside(true);
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // Missing keys give "", not null. Without any arguments both fields stay null and the
            // check below throws.
            this.path = arguments.getString("path", "");
            this.createType = arguments.getString("create_type", "");
        }

        String type = this.createType;
        // An unset createType throws UninitializedPropertyAccessException here, as a Kotlin
        // lateinit read would.
        if (type == null) {
            Intrinsics.throwUninitializedPropertyAccessException("createType");
            throw null;
        }
        String label;
        if (Intrinsics.areEqual(type, "create_directory")) {
            label = this.getString(R.string.create_folder);
        } else {
            label = this.getString(R.string.create_text_file);
        }

        this._binding.createBtn.setText(label);

        // The same choice is made again for the title, so button and title always show the same
        // text.
        type = this.createType;
        if (type == null) {
            Intrinsics.throwUninitializedPropertyAccessException("createType");
            throw null;
        }
        if (Intrinsics.areEqual(type, "create_directory")) {
            label = this.getString(R.string.create_folder);
        } else {
            label = this.getString(R.string.create_text_file);
        }

        this._binding.title.setText(label);
        this._binding.createBtn.setOnClickListener(v -> create());
    }

    /**
     * The Create button: makes the folder, or the text file (name.txt), named in the input under
     * path, and hands its path to onFileCreated. An empty name or a name already taken is refused.
     */
    private void create() {
        // Surrounding whitespace is trimmed, so a name of only spaces counts as empty.
        String name = this._binding.nameInput.getText().toString().trim();
        if (name.isEmpty()) {
            FileUtil.toast(this, getString(R.string.enter_name));
            return;
        }
        boolean directory = Intrinsics.areEqual(this.createType, "create_directory");
        // Only text files get the suffix: name "notes" under path "/data/docs" gives
        // /data/docs/notes.txt, or /data/docs/notes for a folder.
        File file = new File(getPath(), directory ? name : name + ".txt");
        boolean created;
        try {
            // exists() is checked first and short-circuits, so an existing name is never
            // overwritten; mkdirs also creates missing parent directories, and an IOException from
            // createNewFile counts as failure.
            created = !file.exists() && (directory ? file.mkdirs() : file.createNewFile());
        } catch (IOException e) {
            created = false;
        }
        if (!created) {
            // The message depends on whether something now exists at that path: if so the name is
            // reported as taken, otherwise as an unexpected error.
            FileUtil.toast(this, getString(file.exists() ? R.string.name_exists : R.string.unexpected_error));
            return;
        }
        // Closes first, then reports the path.
        dismiss();
        if (this.onFileCreated != null) {
            this.onFileCreated.invoke(file.getAbsolutePath());
        }
    }

    /**
     * Returns the directory read from the arguments; throws UninitializedPropertyAccessException
     * if onViewCreated never set it.
     */
    public final String getPath() {
        String path = this.path;
        if (path == null) {
            Intrinsics.throwUninitializedPropertyAccessException("path");
            throw null;
        }

        return path;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this._binding = null;
    }
}
