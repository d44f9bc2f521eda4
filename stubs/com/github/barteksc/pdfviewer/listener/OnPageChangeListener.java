package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for android-pdf-viewer's OnPageChangeListener (com.github.barteksc:android-pdf-viewer),
 * not the real library. Called when the current page changes, with the zero-based page.
 */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
