package config;

import java.util.HashMap;
import java.util.Map;

/**
 * Firebase Remote Config's component as R8 merged it into the glue: one config instance per
 * namespace ("firebase" is the default one BackgroundCallable kind 4 asks for). register adds the
 * instance of a namespace; get returns it, or null for a namespace with none.
 */
public final class ConfigProvider {
    private final Map<String, Object> instances = new HashMap<>();

    public synchronized void register(String namespace, Object instance) {
        instances.put(namespace, instance);
    }

    public synchronized Object get(String namespace) {
        return instances.get(namespace);
    }
}
