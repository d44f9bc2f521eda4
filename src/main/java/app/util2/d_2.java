package app.util2;

import android.os.Handler;

/**
 * kotlinx-coroutines-android's HandlerContext under R8's name (the served one keeps its Handler
 * private): b is the Handler its work is posted to, from which RemoveCallbackDisposable removes a
 * delayed block again.
 */
public final class d_2 {
    public final Handler b;

    public d_2(Handler handler) {
        this.b = handler;
    }
}
