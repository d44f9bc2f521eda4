/*
 * Passes what a source emits to one observer, and holds in itself the resource to release with it.
 * onError, tryOnError and onComplete each end in dispose(), so after the first error or
 * completion, later onNext, onError and onComplete calls do nothing to the observer. An error that
 * comes after that goes to RxJavaPlugins.onError. setCancellable wraps a cancel action as the held
 * resource, so dispose() runs it.
 */
package emitters;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;
import io.reactivex.internal.disposables.CancellableDisposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

/**
 * RxJava's ObservableCreate.CreateEmitter (package-private in the served RxJava), copied by R8
 * into app.rx.CallEmitterSource: passes what the source emits on to one observer until it is
 * disposed or terminated. signalError is its onError.
 */
public final class StreamEmitter extends AtomicReference<Disposable> implements ObservableEmitter<Object>, Disposable {
    private final Observer<Object> observer;

    public StreamEmitter(Observer<Object> observer) {
        this.observer = observer;
    }

    @Override
    public void onNext(Object t) {
        // A null value is not passed on: it becomes an error that ends the stream.
        if (t == null) {
            signalError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }
        if (!isDisposed()) {
            observer.onNext(t);
        }
    }

    @Override
    public void onError(Throwable t) {
        signalError(t);
    }

    public void signalError(Throwable t) {
        // tryOnError returns false once disposed, so a late error goes to the global handler
        // instead of vanishing.
        if (!tryOnError(t)) {
            RxJavaPlugins.onError(t);
        }
    }

    @Override
    public boolean tryOnError(Throwable t) {
        if (t == null) {
            t = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        }
        if (!isDisposed()) {
            try {
                observer.onError(t);
            } finally {
                // Disposing in finally ends the stream and releases the held resource even when
                // observer.onError throws.
                dispose();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            try {
                observer.onComplete();
            } finally {
                dispose();
            }
        }
    }

    @Override
    public void setDisposable(Disposable d) {
        // DisposableHelper.set disposes any resource held before. If this emitter is already
        // disposed, it disposes the new one at once.
        DisposableHelper.set(this, d);
    }

    @Override
    public void setCancellable(Cancellable c) {
        setDisposable(new CancellableDisposable(c));
    }

    @Override
    public ObservableEmitter<Object> serialize() {
        // The copy R8 kept has no serialized variant; callers here emit from one thread.
        return this;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        // True once the reference holds DisposableHelper's disposed marker, which dispose() puts
        // there.
        return DisposableHelper.isDisposed(get());
    }
}
