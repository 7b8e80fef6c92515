package com.example.garterio.view.browser.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.garterio.hammel.databinding.DialogCreateTapBinding

/**
 * Asks for one line of text (a tap name, a home page link, a bundle name), filled with the given
 * text; done hands the typed text to onClickDone and closes.
 */
class CreateTapDialogFragment : DialogFragment() {

    private var _binding: DialogCreateTapBinding? = null
    private val binding get() = _binding!!

    lateinit var onClickDone: (String) -> Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogCreateTapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val arguments = requireArguments()
        arguments.getString(TITLE)?.let { binding.title.text = it }
        binding.nameInput.setText(arguments.getString(TEXT, ""))
        binding.createBtn.setOnClickListener {
            onClickDone(binding.nameInput.text.toString())
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val TEXT = "text"
        private const val TITLE = "title"

        fun newInstance(text: String, title: String?) = CreateTapDialogFragment().apply {
            arguments = Bundle().apply {
                putString(TEXT, text)
                putString(TITLE, title)
            }
        }
    }
}
