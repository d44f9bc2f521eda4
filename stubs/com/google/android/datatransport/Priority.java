package com.google.android.datatransport;

/**
 * Stand-in for Google's datatransport Priority, not the real library (datatransport is not
 * served): how urgently an event is uploaded. Only the scheduler config in the glue class
 * app.pdf.PdfStore reads it.
 */
public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
