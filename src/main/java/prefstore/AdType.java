package prefstore;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The transform that androidx.datastore-preferences' PreferenceDataStore hands to the DataStore
 * it wraps (a suspend lambda, here under R8's name): it runs the caller's transform on the
 * current preferences, within the DataStore's update.
 */
public final class AdType implements Function2<Object, Object, Object> {
    private final Function2 transform;
    private final Continuation completion;

    public AdType(Function2 transform, Continuation completion) {
        this.transform = transform;
        this.completion = completion;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object preferences, Object continuation) {
        return transform.invoke(preferences, continuation);
    }
}
