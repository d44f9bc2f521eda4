package com.google.firebase.perf.config;

/**
 * Stand-in for Firebase Performance's RemoteConfigManager, not the real SDK: the one holder of the
 * remote performance settings. There is no Remote Config here; the glue provider in
 * app.data2.QuizRepository only hands the instance out.
 */
public class RemoteConfigManager {
    private static final RemoteConfigManager instance = new RemoteConfigManager();

    private RemoteConfigManager() {
    }

    public static RemoteConfigManager getInstance() {
        return instance;
    }
}
