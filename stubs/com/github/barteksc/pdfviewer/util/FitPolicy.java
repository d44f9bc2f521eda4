package com.github.barteksc.pdfviewer.util;

/**
 * Stand-in for android-pdf-viewer's FitPolicy, not the real library: which side of a page is
 * fitted to the view.
 */
public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}
