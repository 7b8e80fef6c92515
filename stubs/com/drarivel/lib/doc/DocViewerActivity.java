/*
 * Stand-in for the document viewer activity of a third-party document library that no registry
 * serves. Only what the app uses: it is started with the intent keys below and shows the text of
 * the Word document it is given, read with Apache POI (.docx through poi-ooxml, .doc through
 * poi-scratchpad).
 */
package com.drarivel.lib.doc;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.apache.poi.hwpf.extractor.WordExtractor;
import org.apache.poi.poifs.filesystem.FileMagic;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class DocViewerActivity extends Activity {
    public static final String INTENT_SOURCE_KEY = "INTENT_SOURCE_KEY";
    public static final String INTENT_DATA_KEY = "INTENT_DATA_KEY";
    public static final String INTENT_TYPE_KEY = "INTENT_TYPE_KEY";
    public static final String INTENT_ENGINE_KEY = "INTENT_ENGINE_KEY";
    /** INTENT_DATA_KEY holds a path on the device. */
    public static final int SOURCE_FILE_PATH = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra(INTENT_DATA_KEY);
        int source = getIntent().getIntExtra(INTENT_SOURCE_KEY, SOURCE_FILE_PATH);

        TextView title = new TextView(this);
        title.setId(android.R.id.title);
        title.setTextSize(18f);
        TextView body = new TextView(this);
        body.setId(android.R.id.text1);
        body.setTextIsSelectable(true);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(body);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        root.addView(title);
        root.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1f));
        setContentView(root);

        if (path == null || source != SOURCE_FILE_PATH) {
            body.setText("No document to show");
            return;
        }
        File file = new File(path);
        title.setText(file.getName());
        try {
            body.setText(readText(file));
        } catch (Exception e) {
            body.setText("This document can't be opened: " + e.getMessage());
        }
    }

    private static String readText(File file) throws Exception {
        try (InputStream in = FileMagic.prepareToCheckMagic(new BufferedInputStream(new FileInputStream(file)))) {
            if (FileMagic.valueOf(in) == FileMagic.OOXML) {
                try (XWPFWordExtractor extractor = new XWPFWordExtractor(new XWPFDocument(in))) {
                    return extractor.getText();
                }
            }
            try (WordExtractor extractor = new WordExtractor(in)) {
                return extractor.getText();
            }
        }
    }
}
