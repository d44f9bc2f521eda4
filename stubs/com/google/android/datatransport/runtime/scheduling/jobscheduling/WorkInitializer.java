package com.google.android.datatransport.runtime.scheduling.jobscheduling;

/**
 * Stand-in for Google's datatransport WorkInitializer, not the real library: at start-up it
 * schedules an upload for every context with stored events. Its work is in the glue class
 * app.firebase.installation.DispatchingCallback, which reads these two fields.
 */
public class WorkInitializer {
    public final Object store;
    public final WorkScheduler scheduler;

    public WorkInitializer(Object store, WorkScheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
