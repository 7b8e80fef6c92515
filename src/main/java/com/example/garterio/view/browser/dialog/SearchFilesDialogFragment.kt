/*
 * Shows a dialog that lists the options of a download result in a three-column grid, with the
 * result's title above it. The result arrives as the serialized "download" argument and is handed
 * to the adapter in onViewCreated. Taps go through a lambda object built with this fragment, and
 * onItemClick passes the chosen option out to the host. The view binding is only valid between
 * onCreateView and onDestroyView.
 */
package com.example.garterio.view.browser.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.example.garterio.helper.initGridRecycler
import com.example.garterio.networking.modelss.DownloadInfoModel
import com.example.garterio.networking.modelss.Link
import com.example.garterio.view.seach.SearchAdapter
import com.example.garterio.view.seach.SearchFragmentOnViewCreatedLambda
import gyoom.hammel.R
import com.garterio.hammel.databinding.DialogSearchFilesBinding

class SearchFilesDialogFragment : DialogFragment() {

    private val adapter: SearchAdapter = SearchAdapter()

    private var _binding: DialogSearchFilesBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * then.
     */
    private val binding get() = _binding!!

    /**
     * Gets the result, the chosen option and its thumbnail when an option is tapped.
     */
    var onItemClick: Function3<DownloadInfoModel, Link, String, Any>? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogSearchFilesBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog's window exists by then; the width fills the screen
        // and the height wraps the content.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.dialog_bg)
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.optionsRecyclerview.initGridRecycler( adapter, spanCount = 3)
        adapter.onClick = SearchFragmentOnViewCreatedLambda(this, 2)

        arguments?.let {
            // Throws if the argument is missing or is not a DownloadInfoModel; with no arguments
            // at all, the grid stays empty.
            val model = it.getSerializable("download") as DownloadInfoModel
            adapter.data = model
            adapter.notifyDataSetChanged()
            binding.titleContainer.text = model.title

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
