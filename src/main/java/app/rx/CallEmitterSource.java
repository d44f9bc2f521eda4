package app.rx;

import emitters.StreamEmitter;

import errors.Exceptions;

import http.Call;
import http.HttpCall;
import http.Response;

import sources.EmitterConsumer;

import stream.Stream;
import stream.StreamObserver;

import io.reactivex.exceptions.CompositeException;

public final class CallEmitterSource extends Stream {
  public final int kind;
  public final Object payload;

  public CallEmitterSource(Object payload, int kind) {
    super(0);
    this.kind = kind;
    this.payload = payload;
  }

  @Override public final void subscribeActual(StreamObserver observer) {
    Object original = payload;

    switch (kind) {
      case 0:
        HttpCall call = (HttpCall) original;
        // Each subscription executes its own clone, so the payload call itself is never executed.
        Call clone = call.clone();
        // onSubscribe comes before the blocking execute so the observer can cancel while it runs.
        observer.onSubscribe(new CallCancellable(clone));

        boolean terminated = false;
        try {
          Response response = ((HttpCall) clone).execute();
          // A cancelled call emits nothing further.
          if (!clone.isCanceled()) {
            observer.onNext(response);
          }
          if (!clone.isCanceled()) {
            // This is set before onComplete, so an exception thrown by onComplete goes to f_2.q
            // instead of reaching onError after completion.
            terminated = true;
            observer.onComplete();
          }
        } catch (Throwable t) {
          Exceptions.throwIfFatal(t);
          if (terminated) {
            com.bumptech.glide.f_2.q(t);
          } else if (clone.isCanceled()) {
            // a cancelled call drops the error
          } else {
            try {
              observer.onError(t);
            } catch (Throwable inner) {
              Exceptions.throwIfFatal(inner);
              // If onError itself throws, both throwables are combined.
              com.bumptech.glide.f_2.q(new CompositeException(t, inner));
            }
          }
        }
        break;

      default:
        // Any other kind treats the payload as an EmitterConsumer, and exceptions from consume are
        // signalled through the emitter.
        StreamEmitter handler = new StreamEmitter(observer);
        observer.onSubscribe(handler);
        try {
          ((EmitterConsumer) original).consume(handler);
        } catch (Throwable t) {
          Exceptions.throwIfFatal(t);
          handler.signalError(t);
        }
        break;
    }
  }
}
