package com.shockwave.pdfium.util;

/**
 * Stand-in for PdfiumAndroid's Size (com.github.barteksc:pdfium-android), not the real library:
 * a page size in whole points, as pdf/layout/PageSizeCalculator (the viewer's own calculator,
 * decompiled into the tree) reads it.
 */
public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
