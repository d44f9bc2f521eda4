package com.google.android.datatransport.runtime.scheduling.persistence;

/**
 * Stand-in for Google's datatransport EventStoreConfig, not the real library: how old a stored
 * event may get before the clean-up removes it.
 */
public class EventStoreConfig {
    private final long eventCleanUpAge;

    public EventStoreConfig(long eventCleanUpAge) {
        this.eventCleanUpAge = eventCleanUpAge;
    }

    public long getEventCleanUpAge() {
        return eventCleanUpAge;
    }
}
