package configstore;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A JSON file in the app's files folder that Firebase code merged into the glue keeps its data in
 * (user id and custom keys per session, read back whole as a ConfigSnapshot by BackgroundCallable's
 * default kind). Writers lock on the store, as that reader does.
 */
public final class ConfigFileStore {
    public final Context context;
    public final String fileName;

    public ConfigFileStore(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    public synchronized void putString(String key, String value) {
        JSONObject json = read();
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        write(json);
    }

    /** Stores map under key, inside an object that also records whether the keys are internal. */
    public synchronized void putMap(String key, Map map, boolean internal) {
        JSONObject json = read();
        try {
            JSONObject entry = new JSONObject();
            entry.put("internal", internal);
            entry.put("keys", new JSONObject(map));
            json.put(key, entry);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        write(json);
    }

    private JSONObject read() {
        try (FileInputStream stream = context.openFileInput(fileName)) {
            byte[] bytes = new byte[stream.available()];
            int read = stream.read(bytes);
            return new JSONObject(new String(bytes, 0, Math.max(read, 0), StandardCharsets.UTF_8));
        } catch (FileNotFoundException e) {
            return new JSONObject();
        } catch (IOException | JSONException e) {
            // An unreadable file is started again rather than kept broken.
            return new JSONObject();
        }
    }

    private void write(JSONObject json) {
        try (FileOutputStream stream = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            stream.write(json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Could not write " + fileName, e);
        }
    }
}
