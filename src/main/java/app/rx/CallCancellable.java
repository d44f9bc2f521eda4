/*
 * Adapts a Retrofit Call to an Rx Disposable: disposing cancels the call, and the disposed state
 * is read straight from the call's cancel flag.
 */
package app.rx;

import io.reactivex.disposables.Disposable;

import retrofit2.Call;

public final class CallCancellable implements Disposable {
  public final Call call;

  public CallCancellable(Call call) {
    this.call = call;
  }

  @Override public final void dispose() {
    call.cancel();
  }

  @Override public final boolean isDisposed() {
    return call.isCanceled();
  }
}
