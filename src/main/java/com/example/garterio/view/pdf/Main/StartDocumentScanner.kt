package com.example.garterio.view.pdf.Main

suspend fun startDocumentScanner(activity: PDFActivity) {
}
