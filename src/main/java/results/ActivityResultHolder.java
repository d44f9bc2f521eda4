package results;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

import app.ads.ResultCallback2;

/**
 * One activity-result registration that screens reuse for different requests: a caller sets
 * callback, then launches with launcher, and the result goes to that callback. Registering
 * happens in the constructor because it must be done before the activity starts.
 */
public final class ActivityResultHolder implements ActivityResultCallback<Object> {
    public ResultCallback2 callback;
    public final ActivityResultLauncher launcher;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public ActivityResultHolder(ActivityResultCaller caller, ActivityResultContract contract) {
        launcher = caller.registerForActivityResult(contract, this);
    }

    @Override
    public void onActivityResult(Object result) {
        // A result that comes back after the screen dropped its callback is ignored.
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
