package com.github.barteksc.pdfviewer.scroll;

import com.github.barteksc.pdfviewer.PDFView;

/**
 * Stand-in for android-pdf-viewer's ScrollHandle, not the real library: the page indicator the
 * view places on itself once the document is open. Only the members the stand-in view calls.
 */
public interface ScrollHandle {
    void setupLayout(PDFView pdfView);

    void destroyLayout();

    /**
     * pageNum is one-based, as shown to the reader.
     */
    void setPageNum(int pageNum);
}
