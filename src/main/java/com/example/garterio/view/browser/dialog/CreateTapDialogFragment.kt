package com.example.garterio.view.browser.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.garterio.hammel.databinding.DialogCreateTapBinding

/**
 * Asks for one line of text (a tap name, a home page link, a bundle name), starting from the given
 * text, and hands it to onClickDone.
 */
class CreateTapDialogFragment : DialogFragment() {
    /**
     * The callback is not saved with the fragment. After recreation it is this no-op until the
     * caller sets it again.
     */
    var onClickDone: (String) -> Unit = {}
    private var _binding: DialogCreateTapBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogCreateTapBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = _binding!!
        // Starts from the text passed to newInstance.
        binding.nameInput.setText(requireArguments().getString(ARG_TEXT))
        // With a null title, the title from the layout stays.
        requireArguments().getString(ARG_TITLE)?.let { binding.title.text = it }
        binding.createBtn.setOnClickListener {
            // The text is handed over as typed, even when it is empty.
            onClickDone(binding.nameInput.text.toString())
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so the binding is dropped here and not read again until
        // onCreateView.
        _binding = null
    }

    companion object {
        private const val ARG_TEXT = "text"
        private const val ARG_TITLE = "title"

        /**
         * The text and title go into arguments so they survive recreation, unlike onClickDone.
         */
        fun newInstance(text: String, title: String?) = CreateTapDialogFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_TEXT, text)
                putString(ARG_TITLE, title)
            }
        }
    }
}
