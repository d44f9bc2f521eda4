package net.sqlcipher.database;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteCursor;

import java.io.File;

import net.sqlcipher.Cursor;

/**
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase, replacing the served class,
 * not the real library. SQLCipher's native half cannot load on this JVM, so every call is handed
 * on to the platform's android.database.sqlite.SQLiteDatabase, which Robolectric runs for real.
 * Passwords are accepted and ignored: the file is plain, unencrypted SQLite. Cursors come back
 * as SQLCipher's own net.sqlcipher.Cursor type (the served interface, which needs no native code).
 */
public class SQLiteDatabase {
    /**
     * Callers here always pass null; cursors are made by the platform database.
     */
    public interface CursorFactory {
    }

    final android.database.sqlite.SQLiteDatabase platformDatabase;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase platformDatabase) {
        this.platformDatabase = platformDatabase;
    }

    public static SQLiteDatabase openDatabase(String path, String password, CursorFactory factory, int flags) {
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, null, flags));
    }

    public static SQLiteDatabase openOrCreateDatabase(File file, String password, CursorFactory factory) {
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null));
    }

    public void execSQL(String sql) throws SQLException {
        platformDatabase.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) throws SQLException {
        platformDatabase.execSQL(sql, bindArgs);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return new PlatformCursor(platformDatabase.rawQuery(sql, selectionArgs));
    }

    /**
     * SQLCipher binds each argument by its type (null, integer, real, blob, else text); the
     * platform query only takes strings, so the arguments are bound on the query as it is made.
     */
    public Cursor rawQuery(String sql, Object[] args) {
        android.database.Cursor cursor = platformDatabase.rawQueryWithFactory((db, driver, editTable, query) -> {
            if (args != null) {
                for (int i = 0; i < args.length; i++) {
                    DatabaseUtils.bindObjectToProgram(query, i + 1, args[i]);
                }
            }
            return new SQLiteCursor(driver, editTable, query);
        }, sql, null, null);
        return new PlatformCursor(cursor);
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return platformDatabase.insert(table, nullColumnHack, values);
    }

    public long insertOrThrow(String table, String nullColumnHack, ContentValues values) throws SQLException {
        return platformDatabase.insertOrThrow(table, nullColumnHack, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return platformDatabase.update(table, values, whereClause, whereArgs);
    }

    public void close() {
        platformDatabase.close();
    }

    /**
     * A platform cursor seen as SQLCipher's Cursor type; the platform wrapper already has every
     * method that type adds.
     */
    private static final class PlatformCursor extends android.database.CursorWrapper implements Cursor {
        PlatformCursor(android.database.Cursor cursor) {
            super(cursor);
        }
    }
}
