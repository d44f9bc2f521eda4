package queries;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

import java.util.ArrayList;
import java.util.List;

/**
 * A lambda of datatransport's SQLiteEventStore that R8 merged with others (kind 10 is the only one
 * built): it lists every transport context that still has stored events, so each gets an upload
 * scheduled.
 */
public final class StoreQuery implements SQLiteEventStore.Function<SQLiteDatabase, Object> {
    private final int kind;

    public StoreQuery(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(SQLiteDatabase database) {
        List<TransportContext> contexts = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras "
                + "FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
        try {
            while (cursor.moveToNext()) {
                String extras = cursor.getString(3);
                contexts.add(new TransportContext(cursor.getString(1),
                        extras == null ? null : Base64.decode(extras, Base64.DEFAULT),
                        Priority.values()[cursor.getInt(2)]));
            }
        } finally {
            cursor.close();
        }
        return contexts;
    }
}
