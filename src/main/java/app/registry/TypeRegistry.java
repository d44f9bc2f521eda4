/*
 * Builds one shared converter registry when the class loads, registering the same default adapter
 * instance for both this class and AppConstants, with 17 passed to the registry.
 */
package app.registry;

import builder.ConverterBuilder;
import codec.ConverterRegistry;
import com.valdera.source.AppConstants;

public abstract class TypeRegistry {

    public static final ConverterRegistry converter;

    static {
        ConverterBuilder converterBuilder = new ConverterBuilder();
        converterBuilder.register(TypeRegistry.class, DefaultAdapter.instance);
        converterBuilder.register(AppConstants.class, DefaultAdapter.instance);
        converter = new ConverterRegistry(converterBuilder, 17);
    }
}
