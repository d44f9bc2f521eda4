package app.delegate;

import app.target.DelegateTarget;

/**
 * The end of a delegate chain (see DelegateSource): it holds the target itself.
 */
public class DirectDelegate extends DelegateSource {
    public final DelegateTarget target;

    public DirectDelegate(DelegateTarget target) {
        this.target = target;
    }
}
