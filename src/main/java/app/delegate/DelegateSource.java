package app.delegate;

/**
 * Base of a chain of delegates in library code that R8 merged into app.util.AppHelper (the library
 * is not known). A chain is DelegateWrappers ending in a DirectDelegate; AppHelper.unwrapDelegate
 * walks it.
 */
public abstract class DelegateSource {
}
