package app.wrapper;

import app.delegate.DelegateSource;

/**
 * A link of a delegate chain (see app.delegate.DelegateSource) that only points at the next source.
 */
public class DelegateWrapper extends DelegateSource {
    public final DelegateSource source;

    public DelegateWrapper(DelegateSource source) {
        this.source = source;
    }
}
