/*
 * Observable that wraps each incoming observer in a new object before subscribing it to a
 * CallEmitterSource. Kind 0 uses BookViewHolder built with false, and any other kind uses
 * SpeedMultiplierModule built with 12. A new wrapper is made for every subscription.
 */
package app.rx;

import common.BookViewHolder;

import modules.SpeedMultiplierModule;

import io.reactivex.Observable;
import io.reactivex.Observer;

public final class ProxySource extends Observable {
  public final int kind;
  public final CallEmitterSource upstream;

  public ProxySource(CallEmitterSource upstream, int kind) {
    super();
    this.kind = kind;
    this.upstream = upstream;
  }

  @Override public final void subscribeActual(Observer observer) {
    switch (kind) {
      case 0:
        BookViewHolder callback = new BookViewHolder(observer, false);
        upstream.subscribe(callback);
        break;

      default:
        SpeedMultiplierModule callback2 = new SpeedMultiplierModule(observer, 12);
        upstream.subscribe(callback2);
        break;
    }
  }
}
