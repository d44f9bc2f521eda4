package com.shockwave.pdfium;

import java.io.IOException;

/**
 * Stand-in for PdfiumAndroid's PdfPasswordException (com.github.barteksc:pdfium-android), not
 * the real library: what the stand-in PDFView reports to its error listener when a document's
 * password is missing or wrong, as the real viewer does.
 */
public class PdfPasswordException extends IOException {

    public PdfPasswordException(String message) {
        super(message);
    }
}
