/*
 * Runs one of two jobs chosen by kind, reading its five untyped slots differently for each. Kind 0
 * finds or creates the shared AppIdStore and returns a TopicsSubscriber built on it. Any other
 * kind records a visit from a SearchFragment. It may save the adapter's current web, bumps usage
 * counters in tbl_web and tbl_web_page, and inserts a tbl_web_time_spent row, returning the
 * insert's result.
 */
package app.push;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;

import app.mcq.ui.SearchFragment;
import app.util.AppHelper;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.Web;
import com.valdera.utils.AppUtils;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.GmsRpc;
import com.google.firebase.messaging.Metadata;
import com.google.firebase.messaging.TopicsSubscriber;

import java.lang.ref.WeakReference;
import java.sql.Timestamp;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class StoreTask
  implements Callable
{
  public final Object source;
  public final Object webId;
  public final Object pageId;
  public final Object langId;
  public final Object countryId;
  /**
   * Any value other than 0 falls to the visit-logging path.
   */
  public final int kind;

  public StoreTask(Object source, Object webId, Object pageId, Object langId, Object countryId, int kind)
  {
      this.kind = kind;
      this.source = source;
      this.webId = webId;
      this.pageId = pageId;
      this.langId = langId;
      this.countryId = countryId;
  }

  @Override
  public final Object call() {
      switch (kind) {
          // Expects, in order, a Context, an executor, FirebaseMessaging, Metadata and GmsRpc.
          case 0:
              Context context = (Context)source;
              ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor)webId;
              FirebaseMessaging firebaseMessaging = (FirebaseMessaging)pageId;
              Metadata clientMetadata = (Metadata) langId;
              GmsRpc appBarBinding = (GmsRpc) countryId;
              AppIdStore appIdStore;
              // The class lock keeps two concurrent calls from each creating a store; the weak
              // reference may already be cleared, so get() returning null also triggers creation.
              synchronized (AppIdStore.class) {
                  WeakReference weakReference = AppIdStore.cachedInstance;
                  appIdStore = weakReference != null ? (AppIdStore) weakReference.get() : null;
                  if (appIdStore == null) {
                      // Mode 0 is Context.MODE_PRIVATE.
                      SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
                      appIdStore = new AppIdStore(sharedPreferences, scheduledThreadPoolExecutor);
                      // The queue is opened before the store is published, so no caller sees it
                      // with a null service.
                      appIdStore.initService();
                      AppIdStore.cachedInstance = new WeakReference(appIdStore);
                  }
              }
              return new TopicsSubscriber(firebaseMessaging, clientMetadata, appIdStore, appBarBinding, context, scheduledThreadPoolExecutor);
          default:
              SearchFragment frag = (SearchFragment) source;
              // The current web is saved only when the adapter has a non-blank pending tag and a
              // current web.
              if (!AppUtils.isAnyBlank(frag.adapter.pendingTag)) {
                  Web web = frag.adapter.current;
                  if (web != null)
                      frag.database.saveWeb(web);
              }

              // Here the webId slot holds the web id as a String.
              String webId = (String) this.webId;
              // Runs only when a web id was passed. The row is selected by frag.adapter.current's ids,
              // so that web must be non-null here.
              if (!AppUtils.isAnyBlank(webId))
                  AppHelper.execSqlSafely("update tbl_web set is_new=0, use_count=use_count+1, last_used_at=(select datetime(current_timestamp)) where web_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(frag.adapter.current.getWebId())) + " and lang_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(frag.adapter.current.getLangId())));

              String pageId = (String) this.pageId;
              // The page row is matched on its id only, with the value quoted by sqlEscapeString.
              if (!AppUtils.isAnyBlank(pageId))
                  AppHelper.execSqlSafely("update tbl_web_page set is_new=0, use_count=use_count+1, last_used_at=(select datetime(current_timestamp)) where id=" + DatabaseUtils.sqlEscapeString(pageId));

              Timestamp now = new Timestamp(System.currentTimeMillis());
              ContentValues contentValues = new ContentValues();
              contentValues.put("user_id", BActivity.userProfile.getId());
              // Blank ids are stored as empty strings rather than left out.
              contentValues.put("web_id", AppUtils.isAnyBlank(webId) ? "" : webId);
              contentValues.put("page_id", AppUtils.isAnyBlank(pageId) ? "" : pageId);
              contentValues.put("lang_id", (String) langId);
              String key = (String) countryId;
              contentValues.put("country_id", AppUtils.isAnyBlank(new String[]{key}) ? "" : key);
              contentValues.put("notice_id", "");
              // Each call logs a single view with a time spent of 1.
              contentValues.put("view_count", 1);
              contentValues.put("time_spent", 1);
              contentValues.put("web_url", "");
              // Timestamp.toString gives the JDBC escape form, e.g. "2020-01-02 03:04:05.123".
              contentValues.put("seen_at", now.toString());
              contentValues.put("is_online", BActivity.isOnline ? 1 : 0);
              return AppHelper.getDatabase().insert("tbl_web_time_spent", null, contentValues);
      }
  }
}
