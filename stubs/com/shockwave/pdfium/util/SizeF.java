package com.shockwave.pdfium.util;

/**
 * Stand-in for PdfiumAndroid's SizeF (com.github.barteksc:pdfium-android), not the real library:
 * a scaled page size, as pdf/layout/PageSizeCalculator (the viewer's own calculator, decompiled
 * into the tree) builds it.
 */
public class SizeF {
    private final float width;
    private final float height;

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
