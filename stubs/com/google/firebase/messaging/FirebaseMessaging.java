package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

/**
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging, not the real SDK. There is no FCM
 * server here: the registration token comes from the system property quizyshow.messaging.token
 * (default "stand-in-token"), and topic calls are checked the way the real SDK checks them and
 * then complete at once. Every call answers through a play-services Task, as the real one does.
 */
public final class FirebaseMessaging {
    private static final String TOPIC_PREFIX = "/topics/";
    private static FirebaseMessaging instance;

    /**
     * Counts deleted tokens. The real service issues a fresh token after deleteToken, so each
     * later token carries this count and differs from the one deleted.
     */
    private int deletedTokens;
    private String token;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance(FirebaseApp firebaseApp) {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public synchronized Task<String> getToken() {
        if (token == null) {
            String base = System.getProperty("quizyshow.messaging.token", "stand-in-token");
            token = deletedTokens == 0 ? base : base + "-" + deletedTokens;
        }
        return Tasks.forResult(token);
    }

    public synchronized Task<Void> deleteToken() {
        if (token != null) {
            token = null;
            deletedTokens++;
        }
        return Tasks.forResult(null);
    }

    /**
     * The real SDK reads this from the manifest (on unless turned off); here the system property
     * quizyshow.messaging.autoInit (default true) stands for it.
     */
    public boolean isAutoInitEnabled() {
        return Boolean.parseBoolean(System.getProperty("quizyshow.messaging.autoInit", "true"));
    }

    public Task<Void> subscribeToTopic(String topic) {
        return checkTopic(topic);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        return checkTopic(topic);
    }

    /**
     * The real SDK drops a leading "/topics/" and fails the task for a name outside its pattern;
     * a valid name succeeds, since no server keeps subscriptions here.
     */
    private static Task<Void> checkTopic(String topic) {
        String name = topic != null && topic.startsWith(TOPIC_PREFIX)
                ? topic.substring(TOPIC_PREFIX.length()) : topic;
        if (name == null || !TopicOperation.TOPIC_NAME_REGEXP.matcher(name).matches()) {
            return Tasks.forException(new IllegalArgumentException(String.format(
                    "Invalid topic name: %s does not match the allowed format %s.",
                    name, TopicOperation.TOPIC_NAME_REGEXP.pattern())));
        }
        return Tasks.forResult(null);
    }
}
