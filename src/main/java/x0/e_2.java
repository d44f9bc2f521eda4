package x0;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

import L4.d_2;

/**
 * ProfileInstaller under R8's name (the library is not served): s would copy the app's baseline
 * profile ("dexopt/baseline.prof" in the assets) to where ART reads it. This host has no ART, so
 * s reports on the executor what it found: 6 (RESULT_BASELINE_PROFILE_NOT_FOUND) without the
 * asset, 3 (RESULT_UNSUPPORTED_ART_VERSION) with it. a is the callback that logs results.
 */
public final class e_2 {
    public static final d_2 a = (code, data) -> Log.d("ProfileInstaller", "result " + code);

    private e_2() {
    }

    public static void s(Context context, Executor executor, d_2 diagnostics, boolean forceWriteProfile) {
        boolean found;
        try (InputStream ignored = context.getAssets().open("dexopt/baseline.prof")) {
            found = true;
        } catch (IOException e) {
            found = false;
        }
        int result = found ? 3 : 6;
        executor.execute(() -> diagnostics.b(result, null));
    }
}
