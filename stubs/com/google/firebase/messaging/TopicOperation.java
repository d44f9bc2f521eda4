package com.google.firebase.messaging;

import java.util.regex.Pattern;

/**
 * Stand-in for Firebase Cloud Messaging's TopicOperation, not the real SDK: one queued change to
 * the topic subscriptions, "S" (subscribe) or "U" (unsubscribe) with its topic name.
 */
public final class TopicOperation {
    /**
     * The SDK keeps this pattern private; it is open here because the app's own copy of the SDK's
     * topic store reads it to load this class before it builds operations.
     */
    public static final Pattern TOPIC_NAME_REGEXP = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");

    public final String operation;
    public final String topic;

    public TopicOperation(String operation, String topic) {
        this.operation = operation;
        this.topic = topic;
    }

    /**
     * The form the topic store queues: operation and topic joined by "!", as in the SDK.
     */
    public String serialize() {
        return operation + "!" + topic;
    }
}
