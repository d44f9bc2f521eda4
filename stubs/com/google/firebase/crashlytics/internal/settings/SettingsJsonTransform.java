package com.google.firebase.crashlytics.internal.settings;

import app.rx.AppCoreHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Firebase Crashlytics' SettingsJsonTransform, not the real SDK: turns the settings
 * JSON into Settings. The real one is handed a CurrentTimeProvider; R8 merged that provider into
 * the glue class app.rx.AppCoreHelper, so the implementers (AppCoreHelper, SubjectHelper) take
 * that class.
 */
public interface SettingsJsonTransform {
    Settings buildFromJson(AppCoreHelper currentTimeProvider, JSONObject settingsJson) throws JSONException;
}
