package concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * Guava's ListenableFuture under the name the future code in this tree uses (Guava is not a
 * dependency of the app): a Future that runs listeners on the given executors once it is done.
 */
public interface ListenableFuture extends Future {
    void addListener(Runnable listener, Executor executor);
}
