package builder;

import java.util.HashMap;
import java.util.Map;

/**
 * The builder of a firebase-encoders configuration, as R8 left it for app.registry.TypeRegistry:
 * register pairs a type with the encoder that writes it.
 */
public final class ConverterBuilder {
    public final Map<Class<?>, Object> encoders = new HashMap<>();

    public ConverterBuilder register(Class<?> type, Object encoder) {
        encoders.put(type, encoder);
        return this;
    }
}
