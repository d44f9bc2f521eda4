/*
 * Wraps another DataStore: reads pass straight through, and each update's transform is wrapped in
 * an AdType before going to the source's updateData.
 */
package prefstore;

import androidx.datastore.core.DataStore;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class DelegatingFlow implements DataStore {
    public final DataStore source;

    public DelegatingFlow(DataStore source) {
        this.source = source;
    }

    @Override
    public final Object updateData(Function2 transform, Continuation continuation) {
        AdType adType = new AdType(transform, null);
        return this.source.updateData(adType, continuation);
    }

    @Override
    public final Flow getData() {
        return this.source.getData();
    }
}
