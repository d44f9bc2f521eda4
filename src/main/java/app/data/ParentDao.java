/*
 * Reads and writes parent category rows in per-ParentType SQLCipher tables, mapping them to
 * Category objects. The query methods open a cursor on AppHelper's database, convert rows through
 * fromCursor, and close the cursor in finally. fromCursor also queries a child table to compute
 * progress and a live child count. upsert inserts, or updates by id when the insert throws.
 */
package app.data;

import android.content.ContentValues;

import app.util.AppHelper;

import com.valdera.network.pojo.Category;
import com.valdera.network.pojo.ParentType;
import com.valdera.source.AppConstants;

import net.sqlcipher.Cursor;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public final class ParentDao implements AppConstants {

    /**
     * Every fromCursor call overwrites these, so they hold the values from the latest row mapped
     * and are shared by all calls on one instance.
     */
    public String tableName;
    public int childCount;

    /**
     * Returns the SQLite table name for a [ParentType].
     */
    public static String tableNameFor(ParentType parentType) {
        switch (parentType) {
            case WEB: return "tbl_web_parent";
            case PDF: return "tbl_pdf_parent";
            case MCQ: return "tbl_mcq_parent";
            // Any other type maps to an empty name.
            default: return "";
        }
    }

    /**
     * Maps the cursor's current row, which the caller must already have positioned. Any exception
     * while mapping makes this return null rather than a partial Category.
     */
    public Category fromCursor(ParentType parentType, Cursor cursor) {
        try {
            Category parent = new Category();
            parent.setId(cursor.getInt(cursor.getColumnIndex("id")));
            parent.setParentId(cursor.getString(cursor.getColumnIndex("parent_id")));
            parent.setLangId(cursor.getString(cursor.getColumnIndex("lang_id")));
            parent.setOrderByGroupId(cursor.getString(cursor.getColumnIndex("order_by_group_id")));
            parent.setName(cursor.getString(cursor.getColumnIndex("name")));
            parent.setEngName(cursor.getString(cursor.getColumnIndex("eng_name")));
            parent.setTextTypes(cursor.getString(cursor.getColumnIndex("text_types")));
            parent.setSearchKey(cursor.getString(cursor.getColumnIndex("search_key")));
            parent.setImgUrl(cursor.getString(cursor.getColumnIndex("img_url")));
            parent.setInfo(cursor.getString(cursor.getColumnIndex("info")));
            // A flag reads as true only when the stored value is exactly 1; 0, 2 or any other
            // number reads as false.
            parent.setActive(cursor.getInt(cursor.getColumnIndex("is_active")) == 1);
            parent.setRemoved(cursor.getInt(cursor.getColumnIndex("is_removed")) == 1);
            parent.setAd(cursor.getInt(cursor.getColumnIndex("is_ad")) == 1);
            parent.setNew(cursor.getInt(cursor.getColumnIndex("is_new")) == 1);
            parent.setCreatedAt(cursor.getString(cursor.getColumnIndex("created_at")));
            parent.setUpdatedAt(cursor.getString(cursor.getColumnIndex("updated_at")));
            parent.setChildTypes(cursor.getString(cursor.getColumnIndex("child_types")));
            parent.setGroupTypes(cursor.getString(cursor.getColumnIndex("group_types")));
            parent.setChildCount(cursor.getInt(cursor.getColumnIndex("child_count")));
            parent.setGroupCount(cursor.getInt(cursor.getColumnIndex("group_count")));

            // group_list holds JSON, parsed with the gson and userListType inherited from
            // AppConstants; upsert writes it with the same type, so the two must change together.
            parent.setGroupList(gson.fromJson(cursor.getString(cursor.getColumnIndex("group_list")), userListType));
            parent.setUseCount(cursor.getInt(cursor.getColumnIndex("use_count")));
            parent.setUri(cursor.getString(cursor.getColumnIndex("uri")));
            parent.setAction(cursor.getString(cursor.getColumnIndex("action")));
            parent.setAmazonUri(cursor.getString(cursor.getColumnIndex("amazon_uri")));
            parent.setOneLine(cursor.getString(cursor.getColumnIndex("one_line")));
            parent.setLastUsedAt(cursor.getString(cursor.getColumnIndex("last_used_at")));

            //load current progress
            switch(parentType){
                // These are child tables, distinct from the parent tables in tableNameFor; WEB and
                // other types get no child table name.
                case WEB: tableName = ""; break;
                case PDF: tableName = "tbl_pdf"; break;
                case MCQ: tableName = "tbl_sbj_mcq"; break;
                default: tableName = ""; break;
            }
            // The stored progress column is not read here; progress is recomputed as the average
            // seen_progress of non-removed child rows with the same parent_id and lang_id.
            parent.setProgress(AppHelper.queryInt("select avg(seen_progress) from "+ tableName +" where parent_id=? and lang_id=? and is_removed=0", parent.getParentId(), parent.getLangId()));

            //count doc/quiz
            childCount = AppHelper.queryInt("select count(*) from "+ tableName +" where parent_id=? and lang_id=? and is_removed=0", parent.getParentId(), parent.getLangId());
            // The live count can only raise the stored child_count: stored 10 with 12 live rows
            // gives 12, while stored 10 with 8 live rows stays 10.
            if(childCount > parent.getChildCount()){
                parent.setChildCount(childCount);
            }
            return parent;

        } catch (Exception e) {
            return null;
        }
    }

    public Category findParent(ParentType parentType, String parentId, String langId) {
        Cursor cursor = null;
        try {
            // If several non-removed rows share parent_id and lang_id, the first row the cursor
            // returns is used.
            cursor = AppHelper.getDatabase().rawQuery("select * from " + tableNameFor(parentType) + " where parent_id=? and lang_id=? and is_removed=0",
                    new String[]{parentId, langId});
            if (cursor.moveToFirst()) {
                return fromCursor(parentType, cursor);
            }
        } catch (Exception e) {
            // failures are reported as no result
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    /**
     * sql and args go straight to rawQuery, so callers bind values through ? placeholders and must
     * select every column fromCursor reads, or the result is null.
     */
    public Category queryFirst(ParentType parentType, String sql, Object... args) {
        Cursor cursor = null;
        try {
            cursor = AppHelper.getDatabase().rawQuery(sql, args);
            if (cursor.moveToFirst()) {
                return fromCursor(parentType, cursor);
            }
        } catch (Exception e) {
            // failures are reported as no result
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    public ArrayList queryList(ParentType parentType, String sql, Object... args) {
        ArrayList results = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = AppHelper.getDatabase().rawQuery(sql, args);
            while (cursor.moveToNext()) {
                // A row that fails to map adds null, so callers can get null entries in the list.
                results.add(fromCursor(parentType, cursor));
            }
        } catch (Exception e) {
            // keep the rows read so far
        } finally {
            if (cursor != null) cursor.close();
        }
        return results;
    }

    /**
     * Insert or update a parent category row.
     */
    public long upsert(ParentType parentType, Category category) {
        ContentValues row = new ContentValues();
        row.put("id", category.getId());
        row.put("parent_id", category.getParentId());
        row.put("lang_id", category.getLangId());
        row.put("order_by_group_id", category.getOrderByGroupId());
        row.put("name", category.getName());
        row.put("eng_name", category.getEngName());
        row.put("text_types", category.getTextTypes());
        row.put("search_key", category.getSearchKey());
        row.put("img_url", category.getImgUrl());
        row.put("info", category.getInfo());
        row.put("is_active", category.isActive() ? 1 : 0);
        row.put("is_removed", category.isRemoved() ? 1 : 0);
        row.put("is_ad", category.isAd() ? 1 : 0);
        row.put("created_at", category.getCreatedAt());
        row.put("updated_at", category.getUpdatedAt());
        row.put("child_types", category.getChildTypes());
        row.put("group_types", category.getGroupTypes());
        row.put("child_count", category.getChildCount());
        row.put("group_count", category.getGroupCount());

        row.put("group_list", gson.toJson(category.getGroupList(), userListType));
        row.put("progress", category.getProgress());
        row.put("use_count", category.getUseCount());
        row.put("uri", category.getUri());
        row.put("action", category.getAction());
        row.put("amazon_uri", category.getAmazonUri());
        row.put("one_line", category.getOneLine());
        // Stamped with the current time in Timestamp.toString form.
        row.put("last_used_at", new Timestamp(System.currentTimeMillis()).toString());

        // When makeNew is false, is_new is left out of the row, so an update keeps the stored
        // value.
        if (category.makeNew()) {
            row.put("is_new", 1);
        }

        try {
            // Any exception, not only a key conflict, sends control to the update by id.
            return AppHelper.getDatabase().insertOrThrow(tableNameFor(parentType), null, row);
        } catch (Exception e) {
            // A category that is not new keeps its stored last_used_at, because the column is
            // dropped before the update.
            if (!category.makeNew()) {
                row.remove("last_used_at");
            }
            // Returns the number of rows changed, which is 0 when no row has this id; an exception
            // thrown here is not caught.
            return AppHelper.getDatabase().update(
                    tableNameFor(parentType), row, "id=?", new String[]{row.getAsString("id")});
        }
    }

    /**
     * Returns the number of categories inserted or updated.
     */
    public int upsertAll(ParentType parentType, List<Category> categories) {
        // Only a result above zero counts, so an update that matched no row adds nothing. No
        // transaction wraps the loop: if upsert throws, earlier rows stay written.
        int count = 0;
        for (Category c : categories) {
            if (upsert(parentType, c) > 0) {
                count++;
            }
        }
        return count;
    }
}
