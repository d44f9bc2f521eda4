/*
 * Groups many unrelated single-method callbacks in one class; the int selector set at construction
 * only changes behaviour in the two ViewModel create methods. The static readers map one cursor
 * row of a time-tracking table to a model object. buildFromJson turns Crashlytics settings JSON
 * into a Settings object with defaults. Other methods adapt Rx errors, SQLite helper creation,
 * Glide lifecycles, window insets, media sources, task results and native library names.
 */
package app.rx;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.bumptech.glide.load.Option;

import callbacks.ResultListener;
import callbacks.ValueListener;

import common.ExamConfigSubscriber;
import io.reactivex.plugins.RxJavaPlugins;

import core.AppInstance;

import data.DataProvider;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import factory.InstanceFactory;

import io.reactivex.functions.Consumer;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import loader.LoaderState;

import com.google.firebase.crashlytics.internal.settings.Settings;
import com.google.firebase.crashlytics.internal.settings.SettingsJsonTransform;


import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy;

import video.CardHolder;
import decode.MediaInitializer;

import androidx.lifecycle.viewmodel.CreationExtras;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Z_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valdera.network.pojo.SubjectMcqTimeSpent;
import com.valdera.network.pojo.WebTimeSpent;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

import javax.inject.Provider;

import net.sqlcipher.Cursor;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppCoreHelper
        implements Option.CacheKeyUpdater,
        ResultListener,
        SupportSQLiteOpenHelper.Factory,
        Consumer,
        SettingsJsonTransform,
        MediaInitializer,
        StackTraceTrimmingStrategy,
        ValueListener,
        ViewModelProvider.Factory,
        Lifecycle,
        com.bumptech.glide.manager.f_2,
        OnApplyWindowInsetsListener,
        Provider,
        InstanceFactory,
        Continuation {

  public static AppCoreHelper instance;
  public final int selector;

  public AppCoreHelper(int selector) {
    this.selector = selector;
  }

  public AppCoreHelper(DataProvider provider) {
    // The provider argument is not stored; this constructor only fixes selector at 20, which both
    // create methods handle in their default branch.
    selector = 20;
  }

  /**
   * Reads the current row by column name into a PdfTimeSpent; is_sync and is_online are integers
   * and only exactly 1 maps to true, so 0 or 2 both give false. Any exception while reading any
   * column makes the method return null rather than a partly filled object, so callers must check
   * for null.
   */
  public static com.valdera.network.pojo.PdfTimeSpent readPageView(Cursor comment) {
    try {
      com.valdera.network.pojo.PdfTimeSpent page = new com.valdera.network.pojo.PdfTimeSpent();
      page.setId(comment.getString(comment.getColumnIndex("id")));
      page.setUserId(comment.getString(comment.getColumnIndex("user_id")));
      page.setPdfId(comment.getString(comment.getColumnIndex("pdf_id")));
      page.setPageId(comment.getString(comment.getColumnIndex("page_id")));
      page.setLangId(comment.getString(comment.getColumnIndex("lang_id")));
      page.setNoticeId(comment.getString(comment.getColumnIndex("notice_id")));
      page.setViewCount(comment.getInt(comment.getColumnIndex("view_count")));
      page.setTimeSpent(comment.getLong(comment.getColumnIndex("time_spent")));
      page.setSync(comment.getInt(comment.getColumnIndex("is_sync")) == 1);
      page.setOnline(comment.getInt(comment.getColumnIndex("is_online")) == 1);
      page.setSeenAt(comment.getString(comment.getColumnIndex("seen_at")));
      return page;
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Same mapping and null rule as readPageView for exam rows, with subject_id in place of pdf_id
   * and exam_id read as a long.
   */
  public static SubjectMcqTimeSpent readExamView(Cursor comment) {
    try {
      SubjectMcqTimeSpent cursor = new SubjectMcqTimeSpent();
      cursor.setId(comment.getString(comment.getColumnIndex("id")));
      cursor.setUserId(comment.getString(comment.getColumnIndex("user_id")));
      cursor.setSubjectId(comment.getString(comment.getColumnIndex("subject_id")));
      cursor.setLangId(comment.getString(comment.getColumnIndex("lang_id")));
      cursor.setExamId(comment.getLong(comment.getColumnIndex("exam_id")));
      cursor.setNoticeId(comment.getString(comment.getColumnIndex("notice_id")));
      cursor.setViewCount(comment.getInt(comment.getColumnIndex("view_count")));
      cursor.setTimeSpent(comment.getLong(comment.getColumnIndex("time_spent")));
      cursor.setSync(comment.getInt(comment.getColumnIndex("is_sync")) == 1);
      cursor.setOnline(comment.getInt(comment.getColumnIndex("is_online")) == 1);
      cursor.setSeenAt(comment.getString(comment.getColumnIndex("seen_at")));
      return cursor;
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Web rows add country_id and web_url to the page columns; the flag and null rules match
   * readPageView.
   */
  public static WebTimeSpent readWebView(Cursor hero) {
    try {
      WebTimeSpent web = new WebTimeSpent();
      web.setId(hero.getString(hero.getColumnIndex("id")));
      web.setUserId(hero.getString(hero.getColumnIndex("user_id")));
      web.setWebId(hero.getString(hero.getColumnIndex("web_id")));
      web.setPageId(hero.getString(hero.getColumnIndex("page_id")));
      web.setLangId(hero.getString(hero.getColumnIndex("lang_id")));
      web.setCountryId(hero.getString(hero.getColumnIndex("country_id")));
      web.setNoticeId(hero.getString(hero.getColumnIndex("notice_id")));
      web.setViewCount(hero.getInt(hero.getColumnIndex("view_count")));
      web.setTimeSpent(hero.getLong(hero.getColumnIndex("time_spent")));
      web.setWebUrl(hero.getString(hero.getColumnIndex("web_url")));
      web.setSync(hero.getInt(hero.getColumnIndex("is_sync")) == 1);
      web.setOnline(hero.getInt(hero.getColumnIndex("is_online")) == 1);
      web.setSeenAt(hero.getString(hero.getColumnIndex("seen_at")));
      return web;
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * extras is ignored, and both branches delegate to i, so only i depends on selector.
   */
  // lifecycle 2.5's Factory.create(Class, CreationExtras); the served lifecycle 2.3.1 has only create(Class).
  public ViewModel create(Class modelClass, CreationExtras extras) {
    switch (selector) {
      case 15:
        ViewModel ownerViewModel = create(modelClass);
        return ownerViewModel;

      default:
        ViewModel viewModel = create(modelClass);
        return viewModel;
    }
  }

  @Override
  public void accept(Object throwable) {
    // The cast assumes a Throwable arrives, else ClassCastException; wrapping it in
    // OnErrorNotImplementedException hands an error no subscriber handled to the global
    // RxJavaPlugins handler.
    Throwable e = (Throwable) throwable;
    RxJavaPlugins.onError(new OnErrorNotImplementedException(e));
  }

  /**
   * onResult, update, removeListener, f and onValue have empty bodies, so calls to them have no
   * effect.
   */
  @Override
  public void onResult(int flags, Serializable flag) {}

  @Override
  public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configurationParams) {
    boolean useNoBackupDirectory = configurationParams.useNoBackupDirectory;
    String name = configurationParams.name;
    Context context = configurationParams.context;
    SupportSQLiteOpenHelper.Callback callback = configurationParams.callback;
    // The served helper's constructor is package-private: its public factory builds it from the same
    // context, name, callback and useNoBackupDirectory.
    return new FrameworkSQLiteOpenHelperFactory().create(configurationParams);
  }

  @Override
  public void update(byte[] keyBytes, Object value, MessageDigest digest) {}

  @Override
  public Object newInstance() {
    // Each call builds a new ExamConfigSubscriber; nothing is cached.
    return new ExamConfigSubscriber();
  }

  @Override
  public void removeListener(LifecycleListener listener) {}

  @Override
  public void f() {}

  @Override
  public void onValue(Object obj) {}

  @Override
  public Object get() {
    // Returns the instance from AppInstance.getInstance after passing it to d_2.c; no result is
    // cached here.
    AppInstance result = AppInstance.getInstance();
    com.bumptech.glide.d_2.c(result);
    return result;
  }

  @Override
  public Settings buildFromJson(AppCoreHelper o, JSONObject rawSettingsJson)
          throws JSONException {
    Settings.FeatureFlagData featureFlagData;
    Settings.SessionData sessionData;
    JSONObject sessionJson;
    JSONObject featuresJson;
    int maxCustomExceptionEvents;
    int settingsVersion = rawSettingsJson.optInt("settings_version", 0);
    // Every field is optional except features: cache_duration defaults to 3600, the upload rate to
    // 10.0 per minute, the backoff base to 1.2 and the step to 60 seconds.
    int cacheDuration = rawSettingsJson.optInt("cache_duration", 3600);
    // expires_at, when present, is used as given; otherwise expiry is the current time plus
    // cache_duration in milliseconds, so the default 3600 gives now + 3,600,000 ms.
    long settingsExpiresAtSeconds = rawSettingsJson.has("expires_at") ? rawSettingsJson.optLong("expires_at") : cacheDuration * 1000L + System.currentTimeMillis();
    double onDemandUploadRatePerMinute = rawSettingsJson.optDouble("on_demand_upload_rate_per_minute", 10.0d);
    double onDemandBackoffBase = rawSettingsJson.optDouble("on_demand_backoff_base", 1.2d);
    int onDemandBackoffStepDurationSeconds = rawSettingsJson.optInt("on_demand_backoff_step_duration_seconds", 60);
    // Without a session object, reading from an empty JSONObject yields the same default of 8
    // custom exception events.
    if (rawSettingsJson.has("session")) {
      sessionJson = rawSettingsJson.getJSONObject("session");
      maxCustomExceptionEvents = sessionJson.optInt("max_custom_exception_events", 8);
      sessionData = new Settings.SessionData(maxCustomExceptionEvents);
    } else {
      sessionData = new Settings.SessionData(new JSONObject().optInt("max_custom_exception_events", 8));
    }
    // getJSONObject throws JSONException when features is absent; within it collect_reports
    // defaults to true, while collect_anrs and collect_build_ids default to false.
    featuresJson = rawSettingsJson.getJSONObject("features");
    featureFlagData =
            new Settings.FeatureFlagData(
                    featuresJson.optBoolean("collect_reports", true),
                    featuresJson.optBoolean("collect_anrs", false),
                    featuresJson.optBoolean("collect_build_ids", false));
    return new Settings(
            settingsExpiresAtSeconds,
            sessionData,
            featureFlagData,
            onDemandUploadRatePerMinute,
            onDemandBackoffBase,
            onDemandBackoffStepDurationSeconds);
  }

  @Override
  public ViewModel create(Class modelClass) {
    // Selector 15 yields a new Z_2 built with true; every other value, including 20 from the
    // DataProvider constructor, yields a new LoaderState.
    switch (selector) {
      case 15:
        ViewModel ownerViewModel = new Z_2(true);
        return ownerViewModel;

      default:
        ViewModel viewModel = new LoaderState();
        return viewModel;
    }
  }

  @Override
  public void addListener(LifecycleListener listener) {
    // Each listener is started the moment it is added, and no method here ever stops it, so this
    // lifecycle behaves as permanently started.
    listener.onStart();
  }

  @Override
  public StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] stackTrace) {
    // Traces of at most 1024 frames come back as the same array, not a copy.
    if (stackTrace.length <= 1024) {
      return stackTrace;
    }
    // keep the first and the last half of the allowed frames
    StackTraceElement[] result = new StackTraceElement[1024];
    // For a 3000-frame trace, frames 0 to 511 and 2488 to 2999 are kept, and the 1976 frames
    // between them are dropped.
    int partialHalfSize = 1024 / 2;
    System.arraycopy(stackTrace, 0, result, 0, partialHalfSize);
    System.arraycopy(
            stackTrace, stackTrace.length - partialHalfSize, result, partialHalfSize, partialHalfSize);
    return result;
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
    // Only the bottom padding changes, to the system window bottom inset; the other sides keep
    // their current padding, and insets are returned unconsumed so children still receive them.
    view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), insets.getSystemWindowInsetBottom());
    return insets;
  }

  @Override
  public void initialize(MediaMetadataRetriever retriever, Object fileDescriptor) {
    // The source object must be a ByteBuffer, else ClassCastException; the retriever reads its
    // media from that buffer through a CardHolder.
    ByteBuffer buffer = (ByteBuffer) fileDescriptor;
    retriever.setDataSource(new CardHolder(buffer));
  }

  @Override
  public Object then(Task task) {
    // A failed task is only logged; the continuation returns null whether or not the task
    // succeeded.
    if (!task.isSuccessful()) {
      Log.e("FirebaseCrashlytics", "Error fetching settings.", task.getException());
    }
    return null;
  }

  public static String mapNativeLibraryName(String libraryName) {
    // Names already shaped lib*.so are kept; others go through System.mapLibraryName, so on
    // Android crashlytics becomes libcrashlytics.so, while foo.so, lacking the lib prefix, becomes
    // libfoo.so.so.
    if (libraryName.startsWith("lib") && libraryName.endsWith(".so")) {
      return libraryName;
    }
    return System.mapLibraryName(libraryName);
  }
}
