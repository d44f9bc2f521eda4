package com.google.android.datatransport.runtime.scheduling.persistence;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.time.Clock;

/**
 * Stand-in for Google's datatransport SQLiteEventStore, not the real library (datatransport is not
 * served): the SQLite store of events waiting for upload and of the counts of dropped ones. Its
 * queries live in the glue classes R8 merged them into (DispatchingCallback, StoreCallback,
 * StoreQuery); this keeps the database, the clock, the config and the helpers those call, under
 * the names they call them.
 */
public class SQLiteEventStore {
    /** A step run against a cursor or the database. */
    public interface Function<T, U> {
        U apply(T input);
    }

    public final Clock wallClock;
    public final EventStoreConfig config;
    private final SQLiteOpenHelper schemaManager;

    public SQLiteEventStore(Clock wallClock, EventStoreConfig config, SQLiteOpenHelper schemaManager) {
        this.wallClock = wallClock;
        this.config = config;
        this.schemaManager = schemaManager;
    }

    public SQLiteDatabase getDatabase() {
        return schemaManager.getWritableDatabase();
    }

    /** Runs function on the cursor and closes the cursor whatever happens. */
    public static <T> T tryWithCursor(Cursor cursor, Function<? super Cursor, T> function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Runs function in one transaction, committed only if it returns normally. */
    public <T> T inTransaction(Function<? super SQLiteDatabase, T> function) {
        SQLiteDatabase database = getDatabase();
        database.beginTransaction();
        try {
            T result = function.apply(database);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    /** Adds count to the dropped events of logSource for reason, starting a row if there is none. */
    public void recordLogEventDropped(int count, LogEventDropped.Reason reason, String logSource) {
        inTransaction(database -> {
            String[] args = {logSource, Integer.toString(reason.getNumber())};
            boolean known = tryWithCursor(database.rawQuery(
                    "SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args), Cursor::moveToFirst);
            if (known) {
                database.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + " + count
                        + " WHERE log_source = ? AND reason = ?", args);
            } else {
                ContentValues values = new ContentValues();
                values.put("log_source", logSource);
                values.put("reason", reason.getNumber());
                values.put("events_dropped_count", count);
                database.insert("log_event_dropped", null, values);
            }
            return null;
        });
    }
}
