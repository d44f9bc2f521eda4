package db;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.valdera.network.pojo.NotificationData;
import com.valdera.quizyshow.R;
import com.valdera.source.AppConstants;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import app.util.AppHelper;
import net.sqlcipher.Cursor;

/**
 * Reads tbl_notice rows for the notice screens (NoticeActivity, NewsActivity). The kind is the
 * number R8 gave this merged helper; 27, the only one created, maps each row to a
 * NotificationData with a day header and a time for the list.
 */
public final class ActivityResultHolder implements AppConstants {

    public final int kind;

    public ActivityResultHolder(int kind) {
        this.kind = kind;
    }

    /**
     * Runs the query and maps every row. A failed query returns the rows read so far, so a list is
     * always returned; a row that cannot be mapped is skipped.
     */
    public ArrayList<NotificationData> queryList(Context context, String sql, Object[] args) {
        ArrayList<NotificationData> notices = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = AppHelper.getDatabase().rawQuery(sql, args);
            while (cursor.moveToNext()) {
                NotificationData notice = readNotice(context, cursor);
                if (notice != null) notices.add(notice);
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) cursor.close();
        }
        return notices;
    }

    /**
     * The header groups the rows by the day of updated_at, the column the screens sort by: today,
     * yesterday, or the date itself. hash_map is the JSON that MyFirebaseMessagingService.saveNotice
     * stored, and it carries the tap target (action, uri, activityName and the extras).
     */
    private static NotificationData readNotice(Context context, Cursor cursor) {
        try {
            NotificationData notice = new NotificationData();
            notice.setId(cursor.getString(cursor.getColumnIndexOrThrow("id")));
            notice.setLangId(cursor.getString(cursor.getColumnIndexOrThrow("lang_id")));
            notice.setCategoryId(cursor.getString(cursor.getColumnIndexOrThrow("cat_id")));
            notice.setCategoryName(cursor.getString(cursor.getColumnIndexOrThrow("cat_name")));
            notice.setTopicId(cursor.getString(cursor.getColumnIndexOrThrow("topic_id")));
            notice.setTopicName(cursor.getString(cursor.getColumnIndexOrThrow("topic_name")));
            notice.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
            notice.setMessage(cursor.getString(cursor.getColumnIndexOrThrow("message")));
            notice.setLargeIconUrl(cursor.getString(cursor.getColumnIndexOrThrow("large_icon_url")));
            notice.setBigPictureUrl(cursor.getString(cursor.getColumnIndexOrThrow("big_picture_url")));
            notice.setContentInfo(cursor.getString(cursor.getColumnIndexOrThrow("content_info")));
            notice.setSummaryText(cursor.getString(cursor.getColumnIndexOrThrow("summary_text")));
            notice.setSearchKey(cursor.getString(cursor.getColumnIndexOrThrow("search_key")));
            notice.setSyncId(cursor.getString(cursor.getColumnIndexOrThrow("sync_id")));
            notice.setSeen(cursor.getInt(cursor.getColumnIndexOrThrow("is_seen")) == 1);
            notice.setSync(cursor.getInt(cursor.getColumnIndexOrThrow("is_sync")) == 1);
            notice.setCreatedAt(cursor.getString(cursor.getColumnIndexOrThrow("created_at")));
            notice.setUpdatedAt(cursor.getString(cursor.getColumnIndexOrThrow("updated_at")));
            Map<String, String> hashMap = gson.fromJson(cursor.getString(cursor.getColumnIndexOrThrow("hash_map")),
                    new TypeToken<Map<String, String>>() {}.getType());
            notice.setHashMap(hashMap);
            // saveNotice writes Timestamp.toString(), local time, so Timestamp.valueOf reads it back.
            // A missing or unreadable time leaves header and time empty.
            try {
                Calendar updated = Calendar.getInstance();
                updated.setTime(Timestamp.valueOf(notice.getUpdatedAt()));
                notice.setTime(new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(updated.getTime()));
                Calendar day = Calendar.getInstance();
                if (isSameDay(updated, day)) {
                    notice.setHeader(context.getString(R.string.label_today));
                } else {
                    day.add(Calendar.DAY_OF_YEAR, -1);
                    notice.setHeader(isSameDay(updated, day) ? context.getString(R.string.label_yesterday)
                            : new SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault()).format(updated.getTime()));
                }
            } catch (Exception e) {
                notice.setHeader("");
                notice.setTime("");
            }
            return notice;
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
