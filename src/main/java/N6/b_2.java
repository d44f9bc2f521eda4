package N6;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * AppCompat's AppLocalesStorageHelper under R8's name: f0 reads the locales the app stored for
 * itself before API 33 (comma-separated language tags), or "" when none were stored.
 */
public final class b_2 {
    private static final String FILE = "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file";

    private b_2() {
    }

    public static String f0(Context context) {
        String locales = "";
        FileInputStream stream;
        try {
            stream = context.openFileInput(FILE);
        } catch (FileNotFoundException e) {
            return locales;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(stream, "UTF-8");
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (type == XmlPullParser.START_TAG && "locales".equals(parser.getName())) {
                    locales = parser.getAttributeValue(null, "application_locales");
                    break;
                }
            }
        } catch (Exception e) {
            // An unreadable record counts as none, as in AppCompat.
        } finally {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
        return locales == null ? "" : locales;
    }
}
