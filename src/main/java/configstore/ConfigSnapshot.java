package configstore;

import org.json.JSONObject;

/**
 * What BackgroundCallable's default kind reads back from a ConfigFileStore: the stored JSON as it
 * was at that moment (Firebase Remote Config's ConfigContainer, merged by R8 into the glue).
 */
public final class ConfigSnapshot {
    public final JSONObject json;

    private ConfigSnapshot(JSONObject json) {
        this.json = json;
    }

    public static ConfigSnapshot fromJson(JSONObject json) {
        return new ConfigSnapshot(json);
    }
}
