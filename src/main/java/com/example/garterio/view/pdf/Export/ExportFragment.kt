/*
 * Shows an export screen over the PDF editor. It labels how many pages the host PDFActivity holds,
 * previews the first page as a bitmap and, on the export button, passes the password and compress
 * choices and a target folder to ExportViewModel.saveAsPDF, which reports back through
 * handleResult. The host must be a PDFActivity, because both the setup and handleResult cast
 * activity to it. The binding exists only between onCreateView and onDestroyView, so every binding
 * access must fall within that window.
 */
package com.example.garterio.view.pdf.Export

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.example.garterio.view.pdf.CustomViews.CustomSwitchView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController

import com.garterio.hammel.databinding.FragmentExportBinding
import com.example.garterio.view.MainActivity
import com.example.garterio.view.pdf.Main.PDFActivity

import gyoom.hammel.R

import java.io.File

class ExportFragment : Fragment() {
    private var _binding: FragmentExportBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    lateinit  var viewModel: ExportViewModel
    /**
     * Folder the PDF is written into. It must be set from the file_path argument before export is
     * clicked, since the click asserts it is non-null.
     */
    var fileToSave: File? = null
    var filePath: String = ""
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this).get(ExportViewModel::class.java)
        val parentActivity = activity as PDFActivity
        try {
            (binding.pages as TextView).text = "${parentActivity.binding.pageContainer.childCount} صفحات"

            // Only the first child of the page container is previewed.
            val containerLayout = parentActivity.binding.pageContainer.getChildAt(0) as FrameLayout

            arguments?.getString("file_path")?.let {
                filePath = it

                // A directory path is used as it is, and a file path is replaced by its parent,
                // e.g. /docs/a.pdf gives /docs.
                fileToSave = if (File(filePath).isDirectory) File(filePath) else File(
                    File(filePath).parent
                )
            }

            val conBitmap =
                viewModel.getBitmapFromView2(containerLayout)

            // The preview stays empty when the view model returns no bitmap.
            conBitmap?.let {
                (binding.imageView as ImageView).setImageBitmap(conBitmap)
            }

            binding.export.setOnClickListener {
                // The password is used only while its switch is on; the compress switch picks the
                // half-size exporters.
                viewModel.password = if ((binding.customSwitch as CustomSwitchView).isChecked)
                    (binding.password as EditText).text.toString() else ""
                viewModel.compress = (binding.compressSwitch as CustomSwitchView).isChecked
                // handleResult is passed as the callback that receives whether the save succeeded.
                viewModel.saveAsPDF(
                    lifecycleScope,
                    requireContext(),
                    parentActivity,
                    fileToSave!!,
                    ::handleResult,
                )
            }

            binding.cancelexport.setOnClickListener {
                // Cancel pops the navigation back stack, returning to the screen under this
                // fragment.
                requireActivity().findNavController(R.id.nav_host_fragment).popBackStack()
            }
            (binding.customSwitch as CustomSwitchView).setOnCheckedChangeListener { isChecked ->
                binding.passwordlayout.visibility = if (isChecked) View.VISIBLE else View.GONE

            }

            binding.exportLayout.setOnClickListener {
                Log.i("fragment_export_clicked", "yes")
            }
        }catch (_: Exception){}
    }

    /**
     * On success it shows a toast, flags MainActivity to reload its file list and closes the whole
     * PDF activity. On failure it pops the fragment back stack and hides the nav host, so the
     * editor is visible again.
     */
    private fun handleResult(saved: Boolean) {
        if (saved) {
            Toast.makeText(requireContext(), resources.getText(R.string.file_saved_successfully),Toast.LENGTH_SHORT).show()
            MainActivity.refreshFiles = true
            (activity as PDFActivity).finish()
        } else {
            Toast.makeText(context, "Error generating PDF",Toast.LENGTH_SHORT).show()
            activity?.supportFragmentManager?.popBackStack()
            (activity as PDFActivity).binding.navHostFragment.visibility = View.GONE

        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentExportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold on to the destroyed view hierarchy.
        _binding = null
    }
}
