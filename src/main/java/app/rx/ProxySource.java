package app.rx;

import common.BookViewHolder;

import modules.SpeedMultiplierModule;

import stream.Stream;
import stream.StreamObserver;

public final class ProxySource extends Stream {
  public final int kind;
  public final CallEmitterSource upstream;

  public ProxySource(CallEmitterSource upstream, int kind) {
    super(0);
    this.kind = kind;
    this.upstream = upstream;
  }

  @Override public final void subscribeActual(StreamObserver observer) {
    // Kind 0 wraps the observer in BookViewHolder; any other kind uses SpeedMultiplierModule.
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
