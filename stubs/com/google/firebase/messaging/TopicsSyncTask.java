package com.google.firebase.messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for Firebase Cloud Messaging's topic sync task, not the real SDK: completion finishes
 * when a sync run ends, which the messaging code R8 merged into
 * app.firebase.installation.DispatchingCallback signals.
 */
public class TopicsSyncTask {
    public final TaskCompletionSource<Void> completion = new TaskCompletionSource<>();
}
