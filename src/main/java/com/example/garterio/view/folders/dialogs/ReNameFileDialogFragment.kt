/*
 * Shows a dialog for renaming a file. It pre-fills the field with the current name from the "path"
 * argument, highlights the part before the extension and forces the soft keyboard open. Pressing
 * the button passes the parent directory, the original path and the typed text to onFileReNamed,
 * then hides the keyboard and closes. The binding is only valid between onCreateView and
 * onDestroyView.
 */
package com.example.garterio.view.folders.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import com.garterio.hammel.databinding.DialogReNameBinding

import gyoom.hammel.R

import java.io.File

class ReNameFileDialogFragment : DialogFragment() {
    var _binding: DialogReNameBinding? = null
    /**
     * The arguments are the parent directory (null when the path has no parent), the full original
     * path and the new name exactly as typed.
     */
    var onFileReNamed: Function3<String?, String, String, Unit>? = null
    /**
     * This is only assigned when arguments are present, and the button handler reads it, so the
     * dialog must be created with a "path" argument.
     */
    lateinit var path: String
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogReNameBinding.inflate(inflater, container, false)
        val bundle: Bundle? = getArguments()
        if (bundle != null) {
            path = bundle.getString("path", "")
            val name: String = File(path).name
            _binding!!.nameInput.setText(name)
            // For "clip.mp4" the last dot is at index 4, so only "clip" is selected; for
            // ".nomedia" the index is 0 and no dot gives -1, and both fall back to selecting
            // everything.
            val extIndex: Int = name.lastIndexOf('.')
            if (extIndex > 0) {
                _binding!!.nameInput.setSelection(0, extIndex)
            } else {
                _binding!!.nameInput.selectAll()
            }
        }
        //show keyboard
        _binding!!.nameInput.requestFocus()
        if (getDialog() != null) {
            getDialog()!!.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
        return _binding!!.getRoot()
    }

    override fun onResume() {
        super.onResume()
        DisplayUtils.showKeyboard(this, _binding!!.nameInput)
    }

    override fun onStart() {
        super.onStart()
        if (getDialog() != null) {
            getDialog()!!.window?.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // This is applied again once the dialog window is showing, together with a
            // wrap-content size.
            getDialog()!!.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding!!.createBtn.setOnClickListener { v: View? ->
            onFileReNamed?.invoke(File(path).parent,
                path,
                _binding!!.nameInput.text.toString())
            DisplayUtils.hideKeyboard(this)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, if (UtilsHuawei.getIsDark()) R.style.MD_Dark else R.style.MD_Light)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }
}
