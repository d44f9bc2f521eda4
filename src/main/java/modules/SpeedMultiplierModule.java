package modules;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

/**
 * Retrofit's RxJava 2 ResultObservable.ResultObserver (package-private in the served adapter),
 * copied by R8 into app.rx.ProxySource (kind is the merged constructor's argument): wraps each
 * response, and a failure too, in a Result, so the observer never gets onError for a call.
 */
public final class SpeedMultiplierModule implements Observer<Response<Object>> {
    private final Observer<Object> observer;
    public final int kind;

    public SpeedMultiplierModule(Observer<Object> observer, int kind) {
        this.observer = observer;
        this.kind = kind;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        observer.onSubscribe(disposable);
    }

    @Override
    public void onNext(Response<Object> response) {
        observer.onNext(Result.response(response));
    }

    @Override
    public void onError(Throwable throwable) {
        try {
            observer.onNext(Result.error(throwable));
        } catch (Throwable t) {
            try {
                observer.onError(t);
            } catch (Throwable inner) {
                Exceptions.throwIfFatal(inner);
                RxJavaPlugins.onError(new CompositeException(t, inner));
            }
            return;
        }
        observer.onComplete();
    }

    @Override
    public void onComplete() {
        observer.onComplete();
    }
}
