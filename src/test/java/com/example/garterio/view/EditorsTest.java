package com.example.garterio.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.drarivel.lib.doc.DocViewerActivity;
import com.example.garterio.view.texteditor.TextEditorActivity;

import org.apache.poi.xwpf.usermodel.XWPFDocument;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import gyoom.hammel.R;

/**
 * The editors the folders screen opens, each started with the intent the folders screen gives it.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void textFileOpensEditsAndSaves() throws Exception {
        File file = folder.newFile("notes.txt");
        Files.write(file.toPath(), "first line".getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextEditorActivity.class)
                .putExtra("filePath", file.getAbsolutePath());
        TextEditorActivity activity = Robolectric.buildActivity(TextEditorActivity.class, intent).setup().get();

        EditText editor = activity.findViewById(R.id.textEditor);
        assertEquals("first line", editor.getText().toString());
        editor.append("\nsecond line");
        activity.findViewById(R.id.saveBtn).performClick();

        assertEquals("first line\nsecond line", read(file));
        assertEquals(activity.getString(R.string.text_file_saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreadableTextFileShowsMessageAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextEditorActivity.class)
                .putExtra("filePath", new File(folder.getRoot(), "missing.txt").getAbsolutePath());
        TextEditorActivity activity = Robolectric.buildActivity(TextEditorActivity.class, intent).setup().get();

        assertEquals(activity.getString(R.string.text_file_not_readable), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wordDocumentShowsItsText() throws Exception {
        File file = folder.newFile("letter.docx");
        try (XWPFDocument document = new XWPFDocument(); FileOutputStream out = new FileOutputStream(file)) {
            document.createParagraph().createRun().setText("Dear reader,");
            document.createParagraph().createRun().setText("the viewer shows this.");
            document.write(out);
        }
        // The keys InitListFileAction's WORD branch sets.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocViewerActivity.class)
                .putExtra("INTENT_SOURCE_KEY", 3)
                .putExtra("INTENT_DATA_KEY", file.getAbsolutePath())
                .putExtra("INTENT_TYPE_KEY", (Serializable) null)
                .putExtra("INTENT_ENGINE_KEY", (Serializable) null);
        DocViewerActivity activity = Robolectric.buildActivity(DocViewerActivity.class, intent).setup().get();

        assertEquals("letter.docx", ((TextView) activity.findViewById(android.R.id.title)).getText().toString());
        assertEquals("Dear reader,\nthe viewer shows this.",
                ((TextView) activity.findViewById(android.R.id.text1)).getText().toString().trim());
    }
}
