/*
 * Stand-in for ML Kit's scanning result: read from the result intent that
 * internal/GmsDocumentScanningDelegateActivity sets (the page images and the PDF it wrote).
 */
package com.google.mlkit.vision.documentscanner;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class GmsDocumentScanningResult {
    public static final String EXTRA_PAGES = "extra_scanning_result_pages";
    public static final String EXTRA_PDF = "extra_scanning_result_pdf";
    public static final String EXTRA_PDF_PAGE_COUNT = "extra_scanning_result_pdf_page_count";

    private final List<Page> pages;
    private final Pdf pdf;

    private GmsDocumentScanningResult(List<Page> pages, Pdf pdf) {
        this.pages = pages;
        this.pdf = pdf;
    }

    /** Null when the intent holds no result (the scan was cancelled). */
    public static GmsDocumentScanningResult fromActivityResultIntent(Intent data) {
        if (data == null || (!data.hasExtra(EXTRA_PAGES) && !data.hasExtra(EXTRA_PDF))) {
            return null;
        }
        List<Page> pages = new ArrayList<>();
        ArrayList<Uri> uris = data.getParcelableArrayListExtra(EXTRA_PAGES);
        if (uris != null) {
            for (Uri uri : uris) {
                pages.add(new Page(uri));
            }
        }
        Uri pdfUri = data.getParcelableExtra(EXTRA_PDF);
        Pdf pdf = pdfUri == null ? null : new Pdf(pdfUri, data.getIntExtra(EXTRA_PDF_PAGE_COUNT, 0));
        return new GmsDocumentScanningResult(pages, pdf);
    }

    public List<Page> getPages() {
        return pages;
    }

    public Pdf getPdf() {
        return pdf;
    }

    public static class Page {
        private final Uri imageUri;

        Page(Uri imageUri) {
            this.imageUri = imageUri;
        }

        public Uri getImageUri() {
            return imageUri;
        }
    }

    public static class Pdf {
        private final Uri uri;
        private final int pageCount;

        Pdf(Uri uri, int pageCount) {
            this.uri = uri;
            this.pageCount = pageCount;
        }

        public Uri getUri() {
            return uri;
        }

        public int getPageCount() {
            return pageCount;
        }
    }
}
