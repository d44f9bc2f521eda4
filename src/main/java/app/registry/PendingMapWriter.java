package app.registry;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Firebase Crashlytics' SerializeableKeysMap under the glue's name: pendingMap holds the keys,
 * marked while they still have to be written; pendingRef the write already queued; holder the
 * sync.PendingSync whose store and session key the write uses; version whether these are the
 * SDK's internal keys. BackgroundCallable kind 1 does the write.
 */
public final class PendingMapWriter {
    public final AtomicMarkableReference<PendingMap> pendingMap = new AtomicMarkableReference<>(new PendingMap(), false);
    public final AtomicReference<Callable<Void>> pendingRef = new AtomicReference<>(null);
    public final Object holder;
    public final boolean version;

    public PendingMapWriter(Object holder, boolean version) {
        this.holder = holder;
        this.version = version;
    }
}
