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

import androidx.activity.result.contract.ActivityResultContracts$StartActivityForResult;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import coil.EventListener$Factory$Companion$$ExternalSyntheticLambda0;

import com.garterio.hammel.databinding.DialogReNameBinding;
import com.drarivel.lib.doc.widget.DocView$$ExternalSyntheticLambda1;
import com.orhanobut.hawk.Hawk;

import gyoom.hammel.R;

import kotlin.jvm.functions.Function1;

/**
 * Asks for a name to create either a folder or a text file under the given path, chosen by the
 * "create_type" argument.
 */
public final class CreateFolderOrTextFileDialogFragment extends DialogFragment{
    public DialogReNameBinding _binding;
    public String createType;
    public Function1 onFileCreated;
    public String path;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle();
        // The result registration must happen in onCreate, because the fragment lifecycle does not
        // accept it once the fragment is started.
        this.registerForActivityResult(new ActivityResultContracts$StartActivityForResult(), new EventListener$Factory$Companion$$ExternalSyntheticLambda0(this, 23));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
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
                    // Here the root itself is returned, not a lookup through the binding; the
                    // binding's last argument, 1, selects which layout variant it wraps.
                    return rootLayout;
                }
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(-2, -2);
            }

            // Tapping outside the dialog cancels it, so the name entry is dropped without a
            // callback.
            dialog.setCanceledOnTouchOutside(true);
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // With no arguments at all, path and createType stay null and the check below throws.
            this.path = arguments.getString("path", "");
            this.createType = arguments.getString("create_type", "");
        }

        String type = this.createType;
        // A missing "create_type" key gives "", not null, and falls through to the text-file
        // label; only absent arguments reach this throw.
        if (type == null) {
            Hawk.throwUninitializedPropertyAccessException("createType");
            throw null;
        }
        String label;
        // Only the exact value "create_directory" selects the folder text; any other value is
        // treated as a text file.
        if (Hawk.areEqual(type, "create_directory")) {
            label = this.getString(R.string.create_folder);
        } else {
            label = this.getString(R.string.create_text_file);
        }

        this._binding.createBtn.setText(label);

        type = this.createType;
        if (type == null) {
            Hawk.throwUninitializedPropertyAccessException("createType");
            throw null;
        }
        if (Hawk.areEqual(type, "create_directory")) {
            label = this.getString(R.string.create_folder);
        } else {
            label = this.getString(R.string.create_text_file);
        }

        this._binding.title.setText(label);
        this._binding.createBtn.setOnClickListener(new DocView$$ExternalSyntheticLambda1(this, 5));
    }

    /**
     * Throws instead of returning null if this is called before onViewCreated has read the
     * arguments.
     */
    public final String getPath() {
        String path = this.path;
        if (path == null) {
            Hawk.throwUninitializedPropertyAccessException("path");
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
