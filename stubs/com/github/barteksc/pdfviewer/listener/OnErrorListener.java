package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for android-pdf-viewer's OnErrorListener (com.github.barteksc:android-pdf-viewer), not
 * the real library. Called when the document cannot be opened: a bad file, or a missing or wrong
 * password (PdfPasswordException).
 */
public interface OnErrorListener {
    void onError(Throwable t);
}
