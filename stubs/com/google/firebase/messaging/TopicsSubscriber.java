package com.google.firebase.messaging;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Stand-in for Firebase Cloud Messaging's TopicsSubscriber, not the real SDK: it would replay
 * topic (un)subscriptions still waiting for the server. The FirebaseMessaging stand-in completes
 * every topic call at once, so nothing is ever left waiting and there is nothing to sync.
 */
public class TopicsSubscriber {
    public TopicsSubscriber() {
    }

    /**
     * The SDK's own way in, which the app's merged SDK code calls with its copy of the SDK's topic
     * store. Nothing is kept for a server here, so the store, the backend client and the rest go
     * unused.
     */
    public TopicsSubscriber(FirebaseMessaging firebaseMessaging, Metadata metadata, Object store, GmsRpc rpc,
                            Context context, ScheduledExecutorService syncExecutor) {
    }

    /**
     * The SDK queues the operation for the next sync with the server. Here it is checked against
     * the SDK's topic-name pattern and completes at once, like the FirebaseMessaging stand-in's
     * topic calls.
     */
    public Task<Void> scheduleTopicOperation(TopicOperation topicOperation) {
        if (topicOperation.topic == null || !TopicOperation.TOPIC_NAME_REGEXP.matcher(topicOperation.topic).matches()) {
            return Tasks.forException(new IllegalArgumentException("Invalid topic name: " + topicOperation.topic));
        }
        return Tasks.forResult(null);
    }

    public void startSyncIfNecessary() {
        // No topic operation is ever pending here (see above).
    }
}
