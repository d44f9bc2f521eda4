package app.target;

/**
 * What a delegate chain (app.delegate.DelegateSource) leads to, in library code that R8 merged into
 * app.util.AppHelper. AppHelper only hands it back, so it declares nothing.
 */
public interface DelegateTarget {
}
