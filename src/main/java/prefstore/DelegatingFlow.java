package prefstore;

import app.continuation.DataFlow;
import app.continuation.FlowSource;

import function.TransformFunction;

import coroutine.Continuation2;

import flow.SharedFlowCollector;

public final class DelegatingFlow implements DataFlow {
    public final FlowSource source;

    public DelegatingFlow(FlowSource source) {
        this.source = source;
    }

    @Override
    public final Object collect(TransformFunction transform, Continuation2 continuation) {
        AdType adType = new AdType(transform, null);
        return this.source.update(adType, continuation);
    }

    @Override
    public final SharedFlowCollector getData() {
        return this.source.data;
    }
}
