/*
 * Caches the first result of a wrapped Provider so that the delegate runs at most once and every
 * later get returns the same object. It uses a volatile instance field checked before and inside a
 * synchronized block, with UNINITIALIZED marking the empty state.
 */
package app.di;

import javax.inject.Provider;

/**
 * Returns a new {@link Provider} wrapping the existing {@link Provider} which caches the value from
 * the delegate.
 */
public final class SingletonProvider implements Provider {
  public static final Object UNINITIALIZED = new Object();

  public static Provider of(Provider delegate) {
    // Wrapping an already caching provider again would add nothing, so it is returned unchanged.
    if ((Object) delegate instanceof SingletonProvider) {
      return delegate;
    }

    SingletonProvider result = new SingletonProvider();
    result.instance = UNINITIALIZED;
    result.delegate = delegate;
    return result;
  }

  public volatile Provider delegate;
  public volatile Object instance;

  @Override public final Object get() {
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = delegate.get();

          Object currentInstance = instance;
          // A recursive get through this provider during delegate.get may already have stored a
          // value, and a different second value is rejected.
          if (currentInstance != UNINITIALIZED && currentInstance != result) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning "
                + "different results: " + currentInstance + " & " + result + ". This is likely due to a "
                + "circular dependency.");
          }

          instance = result;
          // Once instance holds a real value, the delegate is never called again, so it is
          // released.
          delegate = null;
        }
      }
    }
    return result;
  }
}
