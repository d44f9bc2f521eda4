package androidx.datastore.core;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;

/**
 * Stand-in for androidx.datastore's DataStore, not the real library (datastore is not served): a
 * stored value read as a Flow and changed by a suspending transform. Its Kotlin members are
 * written here as Java sees them. Only datastore code that R8 merged into glue classes
 * (prefstore.DelegatingFlow, app.continuation.ContinuationWrapper) reaches it.
 */
public interface DataStore<T> {
    Flow<T> getData();

    Object updateData(Function2<? super T, ? super Continuation<? super T>, ?> transform, Continuation<? super T> continuation);
}
