package com.google.android.datatransport.runtime.scheduling.jobscheduling;

/**
 * Stand-in for Google's datatransport Uploader, not the real library. The glue class
 * app.firebase.installation.DispatchingCallback reads its client-health metrics store (the event
 * store) to reset the drop counters after an upload.
 */
public class Uploader {
    public final Object metricsStore;

    public Uploader(Object metricsStore) {
        this.metricsStore = metricsStore;
    }
}
