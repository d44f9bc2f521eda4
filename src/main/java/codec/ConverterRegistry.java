package codec;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import builder.ConverterBuilder;

/**
 * The finished firebase-encoders configuration (R8 merged its kinds; app.registry.TypeRegistry
 * builds kind 17): a fixed copy of the builder's type-to-encoder pairs, looked up with encoderFor.
 */
public final class ConverterRegistry {
    private final Map<Class<?>, Object> encoders;
    public final int kind;

    public ConverterRegistry(ConverterBuilder builder, int kind) {
        this.encoders = Collections.unmodifiableMap(new HashMap<>(builder.encoders));
        this.kind = kind;
    }

    public Object encoderFor(Class<?> type) {
        return encoders.get(type);
    }
}
