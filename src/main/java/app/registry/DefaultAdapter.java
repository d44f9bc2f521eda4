package app.registry;

/**
 * The shared encoder that app.registry.TypeRegistry registers for its two types (firebase-encoders
 * code under R8's names; which encoder it is, is not known).
 */
public final class DefaultAdapter {
    public static final DefaultAdapter instance = new DefaultAdapter();

    private DefaultAdapter() {
    }
}
