package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for android-pdf-viewer's OnRenderListener (com.github.barteksc:android-pdf-viewer), not
 * the real library. Called once after the first load. The stand-in draws no pages, so this follows
 * the load at once.
 */
public interface OnRenderListener {
    void onInitiallyRendered(int nbPages);
}
