/*
 * A future completed at most once, by a value, an exception or another future, through a
 * compare-and-swap on the value field inherited from BaseFuture. Only the caller whose swap from
 * null succeeds calls complete; every other caller gets false.
 */
package future;

import concurrent.ListenableFuture;

public final class SettableFuture extends BaseFuture {

    public boolean set(Object value) {
        // null is stored as a sentinel so that an unset future stays distinguishable
        Object valueToSet = value == null ? NULL : value;
        if (!ATOMIC_HELPER.casValue(this, null, valueToSet)) {
            return false;
        }
        complete(this);
        return true;
    }

    public boolean setException(Throwable throwable) {
        Failure failure = new Failure(throwable);
        if (!ATOMIC_HELPER.casValue(this, null, failure)) {
            return false;
        }
        complete(this);
        return true;
    }

    public boolean setFuture(ListenableFuture other) {
        // Throws NullPointerException at once when other is null.
        other.getClass();
        Object obj = this.value;
        if (obj == null) {
            if (other.isDone()) {
                if (!ATOMIC_HELPER.casValue(this, null, getFutureValue(other))) {
                    return false;
                }
                complete(this);
                return true;
            }
            // While other is still running, this placeholder makes later set and setException
            // calls fail.
            SetFuture pending = new SetFuture(this, other);
            if (ATOMIC_HELPER.casValue(this, null, pending)) {
                try {
                    other.addListener(pending, DirectExecutor.INSTANCE);
                } catch (Throwable th) {
                    Failure failure;
                    try {
                        failure = new Failure(th);
                    } catch (Throwable unused) {
                        failure = Failure.FALLBACK;
                    }
                    // Replaces only the placeholder, so any value that has already displaced it is
                    // kept; true is still returned.
                    ATOMIC_HELPER.casValue(this, pending, failure);
                }
                return true;
            }
            obj = this.value;
        }
        if (obj instanceof Cancellation) {
            // When the race is lost to a cancellation, the cancellation passes on to other with
            // the same interrupt flag.
            other.cancel(((Cancellation) obj).interrupt);
        }
        return false;
    }
}
