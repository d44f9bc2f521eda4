package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for android-pdf-viewer's OnPageErrorListener (com.github.barteksc:android-pdf-viewer),
 * not the real library. Called when one page fails to render. The stand-in renders no pages, so it
 * never calls this.
 */
public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
