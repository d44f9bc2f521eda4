package app.registry;

import java.util.HashMap;
import java.util.Map;

/**
 * Firebase Crashlytics' KeysMap under the glue's name: custom keys and their values, of which
 * BackgroundCallable kind 1 writes a copy.
 */
public final class PendingMap {
    private final Map<String, String> keys = new HashMap<>();

    public synchronized Map<String, String> toMap() {
        return new HashMap<>(keys);
    }
}
