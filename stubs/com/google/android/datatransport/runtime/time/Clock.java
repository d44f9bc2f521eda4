package com.google.android.datatransport.runtime.time;

/**
 * Stand-in for Google's datatransport Clock, not the real library: a source of the time in
 * milliseconds. The glue classes app.pdf.PdfStore (wall time) and the event store read it.
 */
public interface Clock {
    long getTime();
}
