package androidx.datastore.core;

import java.io.IOException;

/**
 * Stand-in for androidx.datastore's CorruptionException, not the real library: the stored data
 * could not be read back.
 */
public class CorruptionException extends IOException {
    public CorruptionException(String message, Throwable cause) {
        super(message, cause);
    }
}
