/*
 * A future whose state is the single field value. null means pending, a SetFuture means waiting on
 * another future, and anything else is final. Every change goes through casValue, which compares
 * and swaps under the future's own monitor. The thread whose change succeeds calls complete, which
 * wakes threads blocked in get and runs the listeners that addListener queued. Listeners added
 * after completion run at once in addListener.
 */
package future;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import concurrent.ListenableFuture;

/**
 * The AbstractFuture of androidx.work/androidx.concurrent (not served), which SettableFuture in
 * this package extends: value holds the result (NULL for a null result), a Failure, a Cancellation
 * or a pending SetFuture, and changes only through ATOMIC_HELPER's compare-and-set. Waiting and
 * listeners use this object's monitor instead of the library's lock-free lists.
 */
public abstract class BaseFuture implements ListenableFuture {
    /**
     * Stands for a null result, so that a null value can keep meaning pending.
     */
    static final Object NULL = new Object();
    static final AtomicHelper ATOMIC_HELPER = new AtomicHelper();

    volatile Object value;
    private final List<Runnable> listeners = new ArrayList<>();

    /** Compare-and-set of a future's value. */
    static final class AtomicHelper {
        /**
         * Compares by identity, so expect must be the very object read from value. It locks the
         * same monitor that get waits on and that addListener and complete guard the listener list
         * with.
         */
        boolean casValue(BaseFuture future, Object expect, Object update) {
            synchronized (future) {
                if (future.value != expect) {
                    return false;
                }
                future.value = update;
                return true;
            }
        }
    }

    /** A failed result. */
    static final class Failure {
        static final Failure FALLBACK = new Failure(new Throwable("Failure occurred while trying to finish a future."));
        final Throwable exception;

        Failure(Throwable exception) {
            if (exception == null) {
                throw new NullPointerException();
            }
            this.exception = exception;
        }
    }

    /** A cancelled result; interrupt tells whether the running work was to be interrupted. */
    static final class Cancellation {
        final boolean interrupt;
        final Throwable cause;

        Cancellation(boolean interrupt, Throwable cause) {
            this.interrupt = interrupt;
            this.cause = cause;
        }
    }

    /** The pending link to another future whose result this one takes once it is done. */
    static final class SetFuture implements Runnable {
        final BaseFuture owner;
        final ListenableFuture future;

        SetFuture(BaseFuture owner, ListenableFuture future) {
            this.owner = owner;
            this.future = future;
        }

        @Override
        public void run() {
            // Identity check: if cancel replaced this link with a Cancellation, the owner's result
            // is already final.
            if (owner.value != this) {
                // The owner was cancelled meanwhile.
                return;
            }
            // Only the thread whose swap succeeds calls complete, so waiters are woken and
            // listeners run once.
            if (ATOMIC_HELPER.casValue(owner, this, getFutureValue(future))) {
                complete(owner);
            }
        }
    }

    /** Runs listeners on the calling thread. */
    enum DirectExecutor implements Executor {
        INSTANCE;

        @Override
        public void execute(Runnable command) {
            command.run();
        }
    }

    /** What a done future holds, in this class's terms. */
    static Object getFutureValue(ListenableFuture future) {
        if (future instanceof BaseFuture) {
            Object v = ((BaseFuture) future).value;
            // A BaseFuture's stored value is taken as it is, with no call to get. A source that is
            // itself still linked gives null.
            return v instanceof SetFuture ? null : v;
        }
        if (future.isCancelled()) {
            return new Cancellation(false, null);
        }
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    // get blocks until the source finishes. A non-null result is kept as it is and
                    // a null result becomes NULL.
                    Object v = future.get();
                    return v == null ? NULL : v;
                } catch (InterruptedException e) {
                    // The interrupt is noted and get is tried again, so a result is always read.
                    // The thread's interrupt flag is set again in finally.
                    interrupted = true;
                }
            }
        } catch (ExecutionException e) {
            // The ExecutionException is unwrapped, so result() later wraps the original cause
            // again.
            return new Failure(e.getCause());
        } catch (CancellationException e) {
            return new Cancellation(false, e);
        } catch (Throwable t) {
            return new Failure(t);
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Wakes the waiters and runs the listeners of a future that has just been set. */
    static void complete(BaseFuture future) {
        List<Runnable> toRun;
        synchronized (future) {
            // The listeners are copied and cleared under the lock, then run outside it, so each
            // runs once and holds no monitor.
            future.notifyAll();
            toRun = new ArrayList<>(future.listeners);
            future.listeners.clear();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        Runnable task = () -> executor.execute(listener);
        synchronized (this) {
            // Checking and adding under the monitor that complete takes means a listener is either
            // queued before completion and run by complete, or runs here.
            if (!isDone()) {
                listeners.add(task);
                return;
            }
        }
        task.run();
    }

    @Override
    public boolean isDone() {
        Object v = value;
        // A future that is linked but whose link has not resolved counts as not done.
        return v != null && !(v instanceof SetFuture);
    }

    @Override
    public boolean isCancelled() {
        return value instanceof Cancellation;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        Object v = value;
        // A final result cannot be cancelled. A pending or linked future can.
        if (v != null && !(v instanceof SetFuture)) {
            return false;
        }
        Cancellation cancellation = new Cancellation(mayInterruptIfRunning, new CancellationException("Future.cancel() was called."));
        // If value changed since it was read, the swap fails and the call returns false without
        // retrying.
        if (!ATOMIC_HELPER.casValue(this, v, cancellation)) {
            return false;
        }
        if (v instanceof SetFuture) {
            ((SetFuture) v).future.cancel(mayInterruptIfRunning);
        }
        complete(this);
        return true;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            // The loop rechecks after each wake-up, including spurious ones. wait releases the
            // monitor so that complete can take it.
            while (!isDone()) {
                wait();
            }
        }
        return result();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // Example: a timeout of 2 SECONDS sets the deadline 2,000,000,000 ns ahead. Each wake-up
        // recomputes what is left, and once none is left a TimeoutException is thrown.
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            while (!isDone()) {
                long left = deadline - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException();
                }
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        }
        return result();
    }

    private Object result() throws ExecutionException {
        Object v = value;
        // A Cancellation is thrown as a CancellationException with its cause, and a Failure as an
        // ExecutionException. NULL gives null, and any other value is returned as it is.
        if (v instanceof Cancellation) {
            CancellationException e = new CancellationException("Task was cancelled.");
            e.initCause(((Cancellation) v).cause);
            throw e;
        }
        if (v instanceof Failure) {
            throw new ExecutionException(((Failure) v).exception);
        }
        return v == NULL ? null : v;
    }
}
