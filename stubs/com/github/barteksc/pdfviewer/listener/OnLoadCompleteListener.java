package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for android-pdf-viewer's OnLoadCompleteListener (com.github.barteksc:android-pdf-
 * viewer), not the real library. Called once the document is open, with its page count.
 */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
