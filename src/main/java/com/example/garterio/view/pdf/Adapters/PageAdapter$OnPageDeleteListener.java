package com.example.garterio.view.pdf.Adapters;

/**
 * Receives page deletions; PageAdapter casts it to PDFActivity when it is used.
 */
public interface PageAdapter$OnPageDeleteListener {
}
