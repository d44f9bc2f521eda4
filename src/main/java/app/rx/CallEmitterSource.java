/*
 * Observable with two modes chosen by kind. Kind 0 runs payload as a Retrofit Call synchronously
 * on the subscribing thread, emitting the Response then completing. Any other kind treats payload
 * as an ObservableOnSubscribe and feeds it through a StreamEmitter.
 */
package app.rx;

import emitters.StreamEmitter;

import io.reactivex.exceptions.Exceptions;

import retrofit2.Call;
import io.reactivex.plugins.RxJavaPlugins;
import retrofit2.Response;

import io.reactivex.ObservableOnSubscribe;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.exceptions.CompositeException;

public final class CallEmitterSource extends Observable {
  public final int kind;
  public final Object payload;

  public CallEmitterSource(Object payload, int kind) {
    super();
    this.kind = kind;
    this.payload = payload;
  }

  @Override public final void subscribeActual(Observer observer) {
    Object original = payload;

    switch (kind) {
      case 0:
        Call call = (Call) original;
        // Cloning gives each subscriber its own call, since one Call object can be executed only
        // once.
        Call clone = call.clone();
        observer.onSubscribe(new CallCancellable(clone));

        boolean terminated = false;
        try {
          Response response = clone.execute();
          // A cancellation during execute suppresses both onNext and onComplete, leaving the
          // observer without a terminal event.
          if (!clone.isCanceled()) {
            observer.onNext(response);
          }
          if (!clone.isCanceled()) {
            terminated = true;
            observer.onComplete();
          }
        } catch (Throwable t) {
          Exceptions.throwIfFatal(t);
          // An exception thrown by onComplete cannot be delivered again, so it goes to the global
          // handler; one from execute or onNext still reaches onError unless the call was
          // cancelled.
          if (terminated) {
            RxJavaPlugins.onError(t);
          } else if (clone.isCanceled()) {
            // a cancelled call drops the error
          } else {
            try {
              observer.onError(t);
            } catch (Throwable inner) {
              Exceptions.throwIfFatal(inner);
              RxJavaPlugins.onError(new CompositeException(t, inner));
            }
          }
        }
        break;

      default:
        StreamEmitter handler = new StreamEmitter(observer);
        observer.onSubscribe(handler);
        try {
          ((ObservableOnSubscribe) original).subscribe(handler);
        } catch (Throwable t) {
          Exceptions.throwIfFatal(t);
          // Exceptions thrown by the subscribe callback are passed to the emitter's signalError
          // instead of escaping subscribeActual.
          handler.signalError(t);
        }
        break;
    }
  }
}
