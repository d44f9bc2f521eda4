package com.valdera.quizyshow;

/**
 * What the Android build would generate for the app. The version is the one the splash screen
 * shows.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.valdera.quizyshow";
    public static final int VERSION_CODE = 126;
    public static final String VERSION_NAME = "2.0.2";

    private BuildConfig() {
    }
}
