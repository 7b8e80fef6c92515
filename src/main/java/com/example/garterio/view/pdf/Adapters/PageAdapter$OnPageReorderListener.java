package com.example.garterio.view.pdf.Adapters;

/**
 * Told of page moves; PageAdapter casts it to PDFActivity when it is used.
 */
public interface PageAdapter$OnPageReorderListener {
}
