package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.TransportContext;

/**
 * Stand-in for Google's datatransport WorkScheduler, not the real library: schedules the upload of
 * one transport context's events.
 */
public interface WorkScheduler {
    void schedule(TransportContext transportContext, int attemptNumber, boolean force);
}
