package androidx.sqlite.db.framework;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.io.File;

/**
 * Stand-in for androidx.sqlite's FrameworkSQLiteOpenHelper, not the real library: kept because the
 * served class (sqlite-framework 2.2.0) is package-private, so app.rx.AppCoreHelper cannot build it,
 * and the AAR stays off the class path so that this stand-in replaces no served class. It opens the
 * platform database the way the real one does (in the no-backup folder when asked). The real class
 * also wraps that database in SupportSQLiteDatabase, which is not here, so
 * getWritableDatabase/getReadableDatabase say so. Only the open-helper factory that R8 merged into
 * app.rx.AppCoreHelper builds one, and nothing in the app asks that factory for a helper.
 */
public class FrameworkSQLiteOpenHelper implements SupportSQLiteOpenHelper {
    private final String name;
    private final SQLiteOpenHelper delegate;

    public FrameworkSQLiteOpenHelper(Context context, String name, SupportSQLiteOpenHelper.Callback callback,
            boolean useNoBackupDirectory) {
        this.name = name;
        String path = name != null && useNoBackupDirectory
                ? new File(context.getNoBackupFilesDir(), name).getAbsolutePath() : name;
        delegate = new SQLiteOpenHelper(context, path, null, callback.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The callback speaks SupportSQLiteDatabase, which this stand-in cannot give it.
                throw unsupported();
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                throw unsupported();
            }
        };
    }

    private static UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException("androidx.sqlite's framework wrapper is not served here");
    }

    @Override
    public String getDatabaseName() {
        return name;
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        delegate.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        throw unsupported();
    }

    @Override
    public SupportSQLiteDatabase getReadableDatabase() {
        throw unsupported();
    }

    @Override
    public void close() {
        delegate.close();
    }
}
