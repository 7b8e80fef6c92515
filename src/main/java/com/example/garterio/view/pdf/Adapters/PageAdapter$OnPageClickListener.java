package com.example.garterio.view.pdf.Adapters;

/**
 * Receives page taps; PageAdapter casts it to PDFActivity when it is used.
 */
public interface PageAdapter$OnPageClickListener {
}
