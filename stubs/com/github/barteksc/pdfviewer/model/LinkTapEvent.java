package com.github.barteksc.pdfviewer.model;

import com.shockwave.pdfium.PdfDocument;

/**
 * Stand-in for android-pdf-viewer's LinkTapEvent, not the real library. The stand-in view takes
 * no taps and never makes one; the type exists for LinkHandler's signature, with the tapped link
 * that handlers read.
 */
public class LinkTapEvent {
    private final PdfDocument.Link link;

    public LinkTapEvent(PdfDocument.Link link) {
        this.link = link;
    }

    public PdfDocument.Link getLink() {
        return link;
    }
}
