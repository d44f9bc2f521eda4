package callbacks;

import android.database.Cursor;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.firebase.transport.LogSourceMetrics;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import messaging.ClientMetricsBuilder;

/**
 * A lambda of datatransport's SQLiteEventStore that R8 merged with others (kind 3 is the only one
 * built): it reads "log_source, reason, events_dropped_count" rows, groups the dropped counts by
 * log source into map, and returns the client metrics built from them.
 */
public final class StoreCallback implements SQLiteEventStore.Function<Cursor, Object> {
    private final SQLiteEventStore store;
    private final Map<Object, Object> map;
    private final ClientMetricsBuilder builder;
    private final int kind;

    public StoreCallback(SQLiteEventStore store, Map<Object, Object> map, ClientMetricsBuilder builder, int kind) {
        this.store = store;
        this.map = map;
        this.builder = builder;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object apply(Cursor cursor) {
        while (cursor.moveToNext()) {
            String logSource = cursor.getString(0);
            LogEventDropped.Reason reason = LogEventDropped.Reason.forNumber(cursor.getInt(1));
            long count = cursor.getLong(2);
            List<LogEventDropped> dropped = (List<LogEventDropped>) map.get(logSource);
            if (dropped == null) {
                dropped = new ArrayList<>();
                map.put(logSource, dropped);
            }
            dropped.add(new LogEventDropped(count, reason));
        }
        for (Map.Entry<Object, Object> entry : map.entrySet()) {
            builder.logSourceMetrics.add(new LogSourceMetrics((String) entry.getKey(), (List<LogEventDropped>) entry.getValue()));
        }
        return builder.build();
    }
}
