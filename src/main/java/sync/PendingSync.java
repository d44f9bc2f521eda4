package sync;

import java.util.concurrent.atomic.AtomicMarkableReference;

import configstore.ConfigFileStore;

/**
 * Firebase Crashlytics' per-session user data (UserMetadata), which R8 merged into the glue:
 * pendingValue holds the latest user id, marked while it still has to be written, and store is
 * where BackgroundCallable kind 0 writes it under key (the session).
 */
public final class PendingSync {
    public final AtomicMarkableReference<String> pendingValue = new AtomicMarkableReference<>(null, false);
    public final ConfigFileStore store;
    public final String key;

    public PendingSync(ConfigFileStore store, String key) {
        this.store = store;
        this.key = key;
    }
}
