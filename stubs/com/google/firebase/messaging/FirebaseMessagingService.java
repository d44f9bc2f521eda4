package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService, not the real SDK. Like the
 * real class it is an Android service whose hooks do nothing until a subclass overrides them. No
 * FCM connection delivers messages here: a test creates the service (e.g. with Robolectric's
 * ServiceController) and calls onMessageReceived with a RemoteMessage it built.
 */
public class FirebaseMessagingService extends Service {

    /**
     * Nothing binds to the service on this host; messages come in through direct calls.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onDeletedMessages() {
    }
}
