/*
 * Implements the coroutine DisposableHandle so that dispose() calls removeCallbacks with the
 * stored Runnable on the owner's b field.
 */
package app.util2;

import kotlinx.coroutines.DisposableHandle;
import app.util2.d_2;

public final class RemoveCallbackDisposable implements DisposableHandle {

  public final d_2 owner;
  public final Runnable callback;

  public RemoveCallbackDisposable(final d_2 owner, final Runnable callback) {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public final void dispose() {
    owner.b.removeCallbacks(callback);
  }
}
