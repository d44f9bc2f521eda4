package common;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Retrofit's RxJava 2 BodyObservable.BodyObserver (package-private in the served adapter), copied
 * by R8 into app.rx.ProxySource: passes on the body of a successful response and turns any other
 * response into an HttpException. terminated is set once an error has been sent.
 */
public final class BookViewHolder implements Observer<Response<Object>> {
    private final Observer<Object> observer;
    private boolean terminated;

    public BookViewHolder(Observer<Object> observer, boolean terminated) {
        this.observer = observer;
        this.terminated = terminated;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        observer.onSubscribe(disposable);
    }

    @Override
    public void onNext(Response<Object> response) {
        if (response.isSuccessful()) {
            observer.onNext(response.body());
        } else {
            terminated = true;
            Throwable t = new HttpException(response);
            try {
                observer.onError(t);
            } catch (Throwable inner) {
                Exceptions.throwIfFatal(inner);
                RxJavaPlugins.onError(new CompositeException(t, inner));
            }
        }
    }

    @Override
    public void onComplete() {
        if (!terminated) {
            observer.onComplete();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (!terminated) {
            observer.onError(throwable);
        } else {
            // This should never happen! onNext handles and forwards errors automatically.
            Throwable broken = new AssertionError("This should never happen! Report as a bug with the full stacktrace.");
            broken.initCause(throwable);
            RxJavaPlugins.onError(broken);
        }
    }
}
