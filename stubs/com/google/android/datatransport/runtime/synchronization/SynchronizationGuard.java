package com.google.android.datatransport.runtime.synchronization;

/**
 * Stand-in for Google's datatransport SynchronizationGuard, not the real library (datatransport is
 * not served). Only its CriticalSection is reached: the work of the event store that R8 merged
 * into app.firebase.installation.DispatchingCallback.
 */
public interface SynchronizationGuard {
    /** Work that runs while the guard is held. */
    interface CriticalSection<T> {
        T execute();
    }
}
