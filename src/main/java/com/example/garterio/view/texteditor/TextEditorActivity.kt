package com.example.garterio.view.texteditor

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.example.garterio.view.BaseActivity
import gyoom.hammel.R
import java.io.File

/**
 * Opens the text file named by the "filePath" extra, lets the user edit it and writes it back on
 * save.
 */
class TextEditorActivity : BaseActivity() {
    private lateinit var viewModel: TextEditorViewModel
    private lateinit var editText: EditText
    private var filePath: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text_editor)
        viewModel = ViewModelProvider(this)[TextEditorViewModel::class.java]
        editText = findViewById(R.id.textEditor)!!
        // A missing extra leaves the path empty, and the shown name is empty too.
        filePath = intent.getStringExtra("filePath").orEmpty()
        findViewById<TextView>(R.id.fileName)!!.text = File(filePath).name
        findViewById<Button>(R.id.backBtn)!!.setOnClickListener { finish() }
        findViewById<Button>(R.id.saveBtn)!!.setOnClickListener {
            // The boolean from saveFile picks the message: saved or not saved.
            val saved = viewModel.saveFile(filePath, editText.text.toString())
            Toast.makeText(this, getString(if (saved) R.string.text_file_saved else R.string.text_file_not_saved), Toast.LENGTH_SHORT).show()
        }
        viewModel.content.observe(this) { editText.setText(it) }
        // A file that cannot be read closes the screen after the message is shown.
        viewModel.clearScreen.observe(this) {
            Toast.makeText(this, getString(R.string.text_file_not_readable), Toast.LENGTH_LONG).show()
            finish()
        }
        viewModel.readFile(filePath)
    }
}
