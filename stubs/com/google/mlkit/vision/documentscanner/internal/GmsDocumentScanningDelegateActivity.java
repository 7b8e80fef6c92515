/*
 * Stand-in for ML Kit's document scanning activity (the scanner is not served). There is no camera
 * scan here: the pages are the images the user picks (up to the page limit). They are handed back
 * as ML Kit does, through the activity result: the page images (JPEG) and one PDF holding them,
 * in the formats the intent asks for. GmsDocumentScanningResult reads that result.
 */
package com.google.mlkit.vision.documentscanner.internal;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions;
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class GmsDocumentScanningDelegateActivity extends Activity {
    private static final int PICK_PAGES = 1;

    /** Points the scan intent at the scanning activity; in the app it is this one already. */
    public static Intent zza(Context context, Intent intent) {
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, pageLimit() != 1);
            startActivityForResult(pick, PICK_PAGES);
        }
    }

    private int pageLimit() {
        return getIntent().getIntExtra("int_extra_page_limit_max", 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_PAGES) return;
        List<Uri> picked = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) picked.add(clip.getItemAt(i).getUri());
            } else if (data.getData() != null) {
                picked.add(data.getData());
            }
        }
        int limit = pageLimit();
        if (limit > 0 && picked.size() > limit) picked = picked.subList(0, limit);
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            setResult(RESULT_OK, scan(picked));
        } catch (IOException e) {
            Log.e("GmsDocumentScanner", "scan failed", e);
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** Writes the pages in the formats asked for and returns the result intent. */
    private Intent scan(List<Uri> picked) throws IOException {
        int[] formats = getIntent().getIntArrayExtra("int_array_extra_result_formats");
        boolean jpeg = false, pdf = false;
        for (int format : formats == null ? new int[]{GmsDocumentScannerOptions.RESULT_FORMAT_JPEG} : formats) {
            jpeg |= format == GmsDocumentScannerOptions.RESULT_FORMAT_JPEG;
            pdf |= format == GmsDocumentScannerOptions.RESULT_FORMAT_PDF;
        }
        File dir = new File(getCacheDir(), "mlkit_docscan_" + System.currentTimeMillis());
        dir.mkdirs();
        List<Bitmap> bitmaps = new ArrayList<>();
        for (Uri uri : picked) {
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) throw new IOException("not an image: " + uri);
                bitmaps.add(bitmap);
            }
        }
        Intent result = new Intent();
        if (jpeg) {
            ArrayList<Uri> pages = new ArrayList<>();
            for (int i = 0; i < bitmaps.size(); i++) {
                File page = new File(dir, "page_" + (i + 1) + ".jpg");
                try (OutputStream out = new FileOutputStream(page)) {
                    bitmaps.get(i).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                pages.add(Uri.fromFile(page));
            }
            result.putParcelableArrayListExtra(GmsDocumentScanningResult.EXTRA_PAGES, pages);
        }
        if (pdf) {
            PDFBoxResourceLoader.init(getApplicationContext());
            File file = new File(dir, "scan.pdf");
            try (PDDocument document = new PDDocument()) {
                for (Bitmap bitmap : bitmaps) {
                    PDPage page = new PDPage(new PDRectangle(bitmap.getWidth(), bitmap.getHeight()));
                    document.addPage(page);
                    PDImageXObject image = LosslessFactory.createFromImage(document, bitmap);
                    try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                        content.drawImage(image, 0, 0, bitmap.getWidth(), bitmap.getHeight());
                    }
                }
                document.save(file);
            }
            result.putExtra(GmsDocumentScanningResult.EXTRA_PDF, Uri.fromFile(file));
            result.putExtra(GmsDocumentScanningResult.EXTRA_PDF_PAGE_COUNT, bitmaps.size());
        }
        return result;
    }
}
