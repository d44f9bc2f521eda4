package zonedata;

import org.joda.time.DateTimeZone;

import java.io.DataInput;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Joda-Time's DateTimeZoneBuilder.PrecalculatedZone, whose reading R8 copied into
 * com.bumptech.glide.c_2.m. The class is private in the served joda-time, so its readFrom is
 * called by reflection.
 */
public final class PrecalculatedZone {
    private PrecalculatedZone() {
    }

    public static DateTimeZone readFrom(DataInput in, String id) throws IOException {
        try {
            Method readFrom = Class.forName("org.joda.time.tz.DateTimeZoneBuilder$PrecalculatedZone")
                    .getDeclaredMethod("readFrom", DataInput.class, String.class);
            readFrom.setAccessible(true);
            return (DateTimeZone) readFrom.invoke(null, in, id);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof IOException) {
                throw (IOException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("joda-time has no PrecalculatedZone.readFrom", e);
        }
    }
}
