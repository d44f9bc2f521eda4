/*
 * Opens and maintains an encrypted SQLCipher database for the app. The constructor loads the
 * native library, makes sure the database file exists, and opens it once with a per-install
 * password. onCreate and onUpgrade then build the schema. getDatabasePassword makes a random UUID
 * on first use, saves it in preferences in an encoded form, and decodes the saved value on every
 * call. All schema steps use create-if-not-exists statements or addColumnIfMissing, so they can
 * run again on a database that already has some or all of them. close also closes the shared
 * handle in AppHelper.database.
 */
package app.db;

import app.registry.LibraryLoader;

import android.content.Context;
import android.database.Cursor;

import com.valdera.app.App;
import com.valdera.source.AppConstants;
import com.valdera.utils.AppUtils;
import com.valdera.utils.AppUtils2;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

import app.util.AppHelper;

public final class QuizDatabase extends SQLiteOpenHelper implements AppConstants {
    public QuizDatabase(Context context) {
        // SQLiteOpenHelper compares version 13 with the version stored in the database to decide
        // between onCreate and onUpgrade. Raising this number is what makes onUpgrade run on
        // existing installs.
        super(context, "QuizyShow.db", null, 13);
        try {
            // The native library must be loaded before any SQLCipher call. If the system loader
            // cannot find it, LibraryLoader tries again with its fallback switched on.
            System.loadLibrary("sqlcipher");
        } catch (UnsatisfiedLinkError unused) {
            LibraryLoader libraryLoader = new LibraryLoader();
            libraryLoader.fallbackEnabled = true;
            libraryLoader.loadLibrary(context, "sqlcipher");
        }
        File databasePath = context.getDatabasePath("QuizyShow.db");
        // openDatabase below passes flags 0, which opens the file without the create flag, so an
        // empty file is made first when none exists.
        if (!databasePath.exists()) {
            try {
                databasePath.createNewFile();
            } catch (Exception unused2) {
                // If createNewFile throws, for example because the parent directory is missing,
                // mkdirs builds the whole path, including a directory with the database's own
                // name. delete then removes only that last directory and leaves the parent
                // directories in place.
                databasePath.mkdirs();
                databasePath.delete();
            }
        }
        // The database is opened only to check it with the stored password and is closed again
        // below. The helper opens its own connection later.
        SQLiteDatabase openedDatabase = SQLiteDatabase.openDatabase(databasePath.getPath(), getDatabasePassword(), null, 0);
        // The null result is handled by a second attempt through openOrCreateDatabase, which may
        // create the file.
        if (openedDatabase == null) {
            try {
                databasePath.createNewFile();
            } catch (IOException unused3) {
            }
            openedDatabase = SQLiteDatabase.openOrCreateDatabase(databasePath, getDatabasePassword(), null);
        }
        if (openedDatabase != null) {
            openedDatabase.close();
        }
    }

    /**
     * Adds column str2 to table str as a text column, using str3 as its default, unless the column
     * is already there. The table must already exist: if it does not, the probe fails, the column
     * is treated as missing, and the alter statement then runs against the missing table.
     */
    public static void addColumnIfMissing(SQLiteDatabase sQLiteDatabase, String str, String str2, String str3) {
        boolean z = false;
        Cursor cursor = null;
        try {
            // LIMIT 0 returns no rows, but the cursor still holds the table's column names, so
            // getColumnIndex can check for the column without reading any data.
            cursor = sQLiteDatabase.rawQuery("SELECT * FROM " + str + " LIMIT 0", null);
            z = cursor.getColumnIndex(str2) != -1;
        } catch (Exception unused) {
            // A failed lookup leaves the column treated as missing
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (!z) {
            // The default is appended as given, with no quotes. For example, ("tbl_mcq",
            // "can_shuffle", "1") builds "alter table tbl_mcq add can_shuffle text default 1",
            // while a null default gives just "alter table tbl_mcq add hint text".
            StringBuilder builder = new StringBuilder("alter table ").append(str).append(" add ").append(str2).append(" text");
            builder.append(AppUtils.isAnyBlank(str3) ? "" : " default " + str3);
            sQLiteDatabase.execSQL(builder.toString());
        }
    }

    /**
     * Returns the database password. On the first call it makes a random UUID, multiplies each
     * character by a character of a fixed key string, and saves the result. Every call reads the
     * saved value and divides it by the same key characters, which gives back the UUID text.
     */
    public static String getDatabasePassword() {
        String[] strArr = new String[1];
        // Reads the encoded password from preferences. It is null when nothing has been saved yet.
        String string = AppUtils2.getPrefStringScoped(App.getInstance().getApplicationContext(), "dbPassword", null, false);
        strArr[0] = string;
        // A missing or blank saved value leads to a new password being made and saved. After that,
        // it is decoded by the same path that a saved value takes.
        if (AppUtils.isAnyBlank(strArr)) {
            String uuid = UUID.randomUUID().toString();
            Context applicationContext = App.getInstance().getApplicationContext();
            StringBuffer stringBuffer = new StringBuffer();
            int i = 0;
            int i2 = 0;
            while (i < uuid.length()) {
                // The key index wraps back to zero after 96 characters. A 36-character UUID never
                // reaches the wrap, but the loop handles text of any length.
                if (i2 >= 96) {
                    i2 = 0;
                }
                // Each UUID character is multiplied by the key character at the same position. For
                // example, a code of 97 times a key code k is stored as the single char 97·k. Both
                // factors are ASCII, so the product stays below 16384 and fits in a char without
                // loss.
                stringBuffer.append((char) (uuid.codePointAt(i) * "340d8ef4f807ffb2fc1c0d05ed8d94a504f61f2b6f9289117240c82a011f8db44e7c860a7b48fe0a3dbb087d1b06d15b".codePointAt(i2)));
                i++;
                i2++;
            }
            // The encoded form is what gets saved. Only this method's division step can turn it
            // back into the password.
            AppUtils2.saveKeyString(applicationContext, "dbPassword", stringBuffer.toString());
            string = stringBuffer.toString();
        }
        StringBuffer stringBuffer2 = new StringBuffer();
        int i3 = 0;
        int i4 = 0;
        // Dividing each saved character by the key character at the same position undoes the
        // multiplication above. The saved value must have been encoded with this same key string
        // and the same positions, or different characters will come out.
        while (i3 < string.length()) {
            if (i4 >= 96) {
                i4 = 0;
            }
            stringBuffer2.append((char) (string.codePointAt(i3) / "340d8ef4f807ffb2fc1c0d05ed8d94a504f61f2b6f9289117240c82a011f8db44e7c860a7b48fe0a3dbb087d1b06d15b".codePointAt(i4)));
            i3++;
            i4++;
        }
        return stringBuffer2.toString();
    }

    /**
     * Creates three parent tables with identical columns, then adds group columns to tbl_sbj_mcq,
     * tbl_pdf and tbl_web. Those three tables must already exist, so callers run createWebTables
     * and createFileAndPdfTables before this method.
     */
    public static void createParentTables(SQLiteDatabase sQLiteDatabase) {
        sQLiteDatabase.execSQL("create table if not exists tbl_mcq_parent ( id integer not null primary key, user_id text, country_id text, cat_id text, sub_cat_id text, parent_id text, lang_id text default 3, order_by_group_id text default 3, name text, eng_name text, text_types text, search_key text, img_url text, info text, is_active text default 1, is_new text default 1, is_removed text default 0, is_ad text default 0, created_at text, updated_at text, last_used_at text, child_types text, group_types text, child_count text, group_count text, group_list text, use_count text, uri text, `action` text, amazon_uri text, one_line text, progress text)");
        sQLiteDatabase.execSQL("create table if not exists tbl_pdf_parent ( id integer not null primary key, user_id text, country_id text, cat_id text, sub_cat_id text, parent_id text, lang_id text default 3, order_by_group_id text default 3, name text, eng_name text, text_types text, search_key text, img_url text, info text, is_active text default 1, is_new text default 1, is_removed text default 0, is_ad text default 0, created_at text, updated_at text, last_used_at text, child_types text, group_types text, child_count text, group_count text, group_list text, use_count text, uri text, `action` text, amazon_uri text, one_line text, progress text)");
        sQLiteDatabase.execSQL("create table if not exists tbl_web_parent ( id integer not null primary key, user_id text, country_id text, cat_id text, sub_cat_id text, parent_id text, lang_id text default 3, order_by_group_id text default 3, name text, eng_name text, text_types text, search_key text, img_url text, info text, is_active text default 1, is_new text default 1, is_removed text default 0, is_ad text default 0, created_at text, updated_at text, last_used_at text, child_types text, group_types text, child_count text, group_count text, group_list text, use_count text, uri text, `action` text, amazon_uri text, one_line text, progress text)");
        addColumnIfMissing(sQLiteDatabase, "tbl_sbj_mcq", "group_id", "0");
        addColumnIfMissing(sQLiteDatabase, "tbl_sbj_mcq", "group_name", null);
        addColumnIfMissing(sQLiteDatabase, "tbl_sbj_mcq", "group_eng_name", null);
        addColumnIfMissing(sQLiteDatabase, "tbl_pdf", "group_id", "0");
        addColumnIfMissing(sQLiteDatabase, "tbl_pdf", "group_name", null);
        addColumnIfMissing(sQLiteDatabase, "tbl_pdf", "group_eng_name", null);
        addColumnIfMissing(sQLiteDatabase, "tbl_web", "group_id", "0");
        addColumnIfMissing(sQLiteDatabase, "tbl_web", "group_name", null);
        addColumnIfMissing(sQLiteDatabase, "tbl_web", "group_eng_name", null);
    }

    /**
     * Creates the three web tables, then adds columns to tbl_notice, tbl_mcq, tbl_sbj_mcq and
     * tbl_sbj_mcq_time_spent. Those tables come from the five core statements in onCreate and must
     * exist before this method runs.
     */
    public static void createWebTables(SQLiteDatabase sQLiteDatabase) {
        sQLiteDatabase.execSQL("create table if not exists tbl_web ( id integer not null primary key, user_id text, web_id text not null, lang_id text default 3, country_id text, parent_id text, parent_name text, parent_eng_name text, parent_search_key text, search_key text, name text, eng_name text, web_url text, img_url text, eng_img_url text, bg_color text, type text, info text, info_url text, total_page text, avg_rate text, rating text, comment text, uri text, `action` text, use_count text default 0, view_count text default 0, time_spent text, place text, is_ad text default 0, is_sync text default 0, is_active text default 1, is_removed text default 0, is_added text default 0, is_new text default 1, last_page_url text, last_used_at text)");
        sQLiteDatabase.execSQL("create table if not exists tbl_web_page ( id integer not null primary key, user_id text, web_id text not null, lang_id text default 3, country_id text, search_key text, name text, eng_name text, web_url text, img_url text, bg_color text, type text, info text, info_url text, avg_rate text, rating text, comment text, uri text, `action` text, place text, use_count text default 0, view_count text default 0, time_spent text, is_ad text default 0, is_sync text default 0, is_active text default 1, is_removed text default 0, is_added text default 0, is_new text default 1, last_used_at text)");
        sQLiteDatabase.execSQL("create table if not exists tbl_web_time_spent ( id integer not null primary key autoincrement, user_id text not null, web_id text not null, page_id text not null, lang_id text default 3, country_id text, notice_id text, view_count text, time_spent text, web_url text, is_sync text default 0, is_online text default 0, seen_at text)");
        addColumnIfMissing(sQLiteDatabase, "tbl_notice", "country_id", null);
        addColumnIfMissing(sQLiteDatabase, "tbl_mcq", "place", "0");
        addColumnIfMissing(sQLiteDatabase, "tbl_mcq", "is_ad", "0");
        addColumnIfMissing(sQLiteDatabase, "tbl_sbj_mcq", "country_id", null);
        addColumnIfMissing(sQLiteDatabase, "tbl_sbj_mcq", "order_by_id", "1");
        addColumnIfMissing(sQLiteDatabase, "tbl_sbj_mcq", "view_count", "0");
        addColumnIfMissing(sQLiteDatabase, "tbl_sbj_mcq", "uri", null);
        addColumnIfMissing(sQLiteDatabase, "tbl_sbj_mcq", "action", null);
        addColumnIfMissing(sQLiteDatabase, "tbl_sbj_mcq", "one_line", null);
        addColumnIfMissing(sQLiteDatabase, "tbl_sbj_mcq", "place", "0");
        addColumnIfMissing(sQLiteDatabase, "tbl_sbj_mcq", "is_ad", "0");
        addColumnIfMissing(sQLiteDatabase, "tbl_sbj_mcq_time_spent", "country_id", null);
        addColumnIfMissing(sQLiteDatabase, "tbl_sbj_mcq_time_spent", "view_count", "0");
    }

    /**
     * Creates the file, pdf, pdf page, pdf time and page-seen tables, then adds pdf page columns
     * to tbl_sbj_mcq, which must already exist. In tbl_file, content_length is declared without a
     * type.
     */
    public static void createFileAndPdfTables(SQLiteDatabase sQLiteDatabase) {
        sQLiteDatabase.execSQL("create table if not exists tbl_file ( id integer not null primary key autoincrement, url text not null, content_length default 0, file_path text not null, file_size text default 0)");
        sQLiteDatabase.execSQL("create table if not exists tbl_pdf ( id integer not null primary key, user_id text, pdf_id text not null, subject_id text, mcq_type text, mcq_id text, lang_id text default 3, book_id text, parent_id text, country_id text, cat_id text, sub_cat_id text, order_by_id text default 3, parent_name text, parent_eng_name text, parent_search_key text, web_id text, web_name text, web_url text, web_img_url text, search_key text, name text, eng_name text, img_url text, pdf_url text, password text, file_path text, file_size text, author_names text, text_types text, info text, info_url text, total_pages text, total_types text, avg_rate text, rating text, comment text, uri text, `action` text, amazon_uri text, one_line text, place text default 0, seen_progress text default 0, view_count text default 0, use_count text default 0, time_spent text, show_place text default 0, show_video text default 0, is_sync text default 0, is_active text default 1, is_removed text default 0, is_added text default 0, is_ad text default 0, is_new text default 1, last_page_id text, last_page_no text default 0, last_used_at text)");
        sQLiteDatabase.execSQL("create table if not exists tbl_pdf_page ( id integer not null primary key, user_id text, pdf_id text not null, lang_id text default 3, country_id text, parent_id text, name text, eng_name text, is_head text default 0, is_header text default 0, is_label text default 0, is_part text default 0, img_url text, pdf_url text, password text, page_no text default 0, place text default 0, place_txt text, seen_progress text default 0, show_progress text default 0, show_details text default 0, info text, info_url text, video_key text, video_url text, uri text, `action` text, search_key text, total_pages text default 0, file_size text default 0, file_path text, use_count text default 0, view_count text default 0, time_spent text, is_sync text default 0, is_active text default 1, is_removed text default 0, is_ad text default 0, last_page_no text default 0, last_used_at text)");
        sQLiteDatabase.execSQL("create table if not exists tbl_pdf_time_spent ( id integer not null primary key autoincrement, user_id text not null, pdf_id text not null, page_id text not null, lang_id text default 3, country_id text, notice_id text, view_count text, time_spent text, pdf_url text, file_path text, is_sync text default 0, is_online text default 0, seen_at text)");
        sQLiteDatabase.execSQL("create table if not exists tbl_page_seen ( id integer not null primary key autoincrement, user_id text, pdf_id text not null, page_id text, page_no text default 0, lang_id text default 0, seen_at text)");
        addColumnIfMissing(sQLiteDatabase, "tbl_sbj_mcq", "pdf_id", null);
        addColumnIfMissing(sQLiteDatabase, "tbl_sbj_mcq", "page_id", null);
        addColumnIfMissing(sQLiteDatabase, "tbl_sbj_mcq", "page_no", "0");
    }

    @Override
    public final synchronized void close() {
        // The shared handle in AppHelper.database is closed before the helper's own connection, so
        // neither one is left open after close.
        SQLiteDatabase sQLiteDatabase = AppHelper.database;
        if (sQLiteDatabase != null) {
            sQLiteDatabase.close();
        }
        super.close();
    }

    @Override
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        // Holds the five core tables. Later steps in this method, and all of onUpgrade, add
        // columns to these tables, so they must be created first.
        String[] strArr = {"create table if not exists tbl_notice ( id integer not null primary key, user_id text, lang_id text default 3, cat_id text, cat_name text, cat_search_key text, topic_id text, topic_name text, title text, message text, large_icon_url text, big_picture_url text, content_info text, summary_text text, hash_map text, search_key text, is_seen text default 0, seen_at text, reach_at text, is_favorite text default 0, is_sync text default 0, is_active text default 1, is_removed text default 0, fvt_created_at text, fvt_updated_at text, created_at text, updated_at text)",
                "create table if not exists tbl_sbj_mcq ( id integer not null primary key, user_id text, subject_id text not null, lang_id text default 3, book_id text, parent_id text, parent_name text, parent_eng_name text, parent_search_key text, web_id text, web_name text, web_url text, web_img_url text, search_key text, name text, eng_name text, img_url text, eng_img_url text, text_types text, info text, info_url text, order_by text, total_quiz text, total_types text, avg_rate text, rating text, comment text, use_count text default 0, time_spent text, show_exp text default 0, show_video text default 0, is_sync text default 0, is_active text default 1, is_removed text default 0, is_added text default 0, is_new text default 1, last_quiz_index text default 0, last_used_at text)",
                "create table if not exists tbl_mcq ( id integer not null primary key, trans_id text, user_id text, mcq_id text not null, lang_id text default 3, subject_id text not null, subject_name text not null, appear_list text, dir_to_solve text, quiz text, quiz_img text, quiz_psg text, opt1 text, opt2 text, opt3 text, opt4 text, opt5 text, opt6 text, ans text, is_user_ans text, exp text, my_exp text, exp_img text, exp_url text, exp_video_name text, exp_video_key text, exp_video_url text, exp_video_img text, type text, search_key text, created_at text, updated_at text, fvt_created_at text, fvt_updated_at text, note_created_at text, note_updated_at text, is_favorite text default 0, note_id text, note_txt text, note_img text, is_sync text default 0, is_active text default 1, is_removed text default 0, is_bug text default 0)",
                "CREATE TABLE if not exists tbl_ad_host ( name TEXT)",
                "create table if not exists tbl_sbj_mcq_time_spent ( id integer not null primary key autoincrement, user_id text not null, subject_id text not null, lang_id text default 3, notice_id text, time_spent text, is_sync text default 0, is_online text default 0, seen_at text)"};
        // The bound of 5 is written out by hand and must match the length of the array. A sixth
        // statement would be skipped unless this number is raised.
        for (int i = 0; i < 5; i++) {
            sQLiteDatabase.execSQL(strArr[i]);
        }
        // From here on, the steps are the same as in onUpgrade, in the same order, so a fresh
        // install and an upgraded one end up with the same schema. The web and pdf tables must
        // come before createParentTables, because that method alters tbl_web and tbl_pdf.
        createWebTables(sQLiteDatabase);
        addColumnIfMissing(sQLiteDatabase, "tbl_sbj_mcq", "show_place", "0");
        addColumnIfMissing(sQLiteDatabase, "tbl_sbj_mcq_time_spent", "exam_id", null);
        createFileAndPdfTables(sQLiteDatabase);
        addColumnIfMissing(sQLiteDatabase, "tbl_sbj_mcq", "seen_progress", "0");
        addColumnIfMissing(sQLiteDatabase, "tbl_mcq", "appear_in", null);
        addColumnIfMissing(sQLiteDatabase, "tbl_mcq", "multi_ans", null);
        addColumnIfMissing(sQLiteDatabase, "tbl_mcq", "is_random_ans", "1");
        addColumnIfMissing(sQLiteDatabase, "tbl_mcq", "show_random_opt", "0");
        addColumnIfMissing(sQLiteDatabase, "tbl_notice", "sync_id", null);
        createParentTables(sQLiteDatabase);
        addColumnIfMissing(sQLiteDatabase, "tbl_mcq", "hint", null);
        addColumnIfMissing(sQLiteDatabase, "tbl_mcq", "can_shuffle", "1");
        addColumnIfMissing(sQLiteDatabase, "tbl_sbj_mcq", "topper_count", "0");
        addColumnIfMissing(sQLiteDatabase, "tbl_mcq", "is_sequence_ans", "0");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        // The old and new version numbers are ignored, and every step runs on every upgrade. This
        // works because each step skips tables and columns that already exist. The five core
        // tables are not created here; they are assumed to exist from onCreate.
        createWebTables(sQLiteDatabase);
        addColumnIfMissing(sQLiteDatabase, "tbl_sbj_mcq", "show_place", "0");
        addColumnIfMissing(sQLiteDatabase, "tbl_sbj_mcq_time_spent", "exam_id", null);
        createFileAndPdfTables(sQLiteDatabase);
        addColumnIfMissing(sQLiteDatabase, "tbl_sbj_mcq", "seen_progress", "0");
        addColumnIfMissing(sQLiteDatabase, "tbl_mcq", "appear_in", null);
        addColumnIfMissing(sQLiteDatabase, "tbl_mcq", "multi_ans", null);
        addColumnIfMissing(sQLiteDatabase, "tbl_mcq", "is_random_ans", "1");
        addColumnIfMissing(sQLiteDatabase, "tbl_mcq", "show_random_opt", "0");
        addColumnIfMissing(sQLiteDatabase, "tbl_notice", "sync_id", null);
        createParentTables(sQLiteDatabase);
        addColumnIfMissing(sQLiteDatabase, "tbl_mcq", "hint", null);
        addColumnIfMissing(sQLiteDatabase, "tbl_mcq", "can_shuffle", "1");
        addColumnIfMissing(sQLiteDatabase, "tbl_sbj_mcq", "topper_count", "0");
        addColumnIfMissing(sQLiteDatabase, "tbl_mcq", "is_sequence_ans", "0");
    }
}
