package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for android-pdf-viewer's OnPageScrollListener (com.github.barteksc:android-pdf-viewer),
 * not the real library. Called when the view moves to a page, with how far through the document it
 * is (0 to 1).
 */
public interface OnPageScrollListener {
    void onPageScrolled(int page, float positionOffset);
}
