package com.google.firebase.messaging;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Stand-in for Firebase Cloud Messaging's SharedPreferencesQueue, not the real SDK: a queue of
 * strings kept in one SharedPreferences entry, the items joined by a separator. As in the SDK,
 * the in-memory queue is read at creation and written back on the given executor after each
 * change.
 */
public final class SharedPreferencesQueue {
    private final ArrayDeque<String> internalQueue = new ArrayDeque<>();
    private final SharedPreferences sharedPreferences;
    private final String queueName;
    private final String itemSeparator;
    private final Executor syncExecutor;

    private SharedPreferencesQueue(SharedPreferences sharedPreferences, String queueName,
                                   String itemSeparator, Executor syncExecutor) {
        this.sharedPreferences = sharedPreferences;
        this.queueName = queueName;
        this.itemSeparator = itemSeparator;
        this.syncExecutor = syncExecutor;
    }

    public static SharedPreferencesQueue createInstance(SharedPreferences sharedPreferences, String queueName,
                                                        String itemSeparator, Executor syncExecutor) {
        SharedPreferencesQueue queue = new SharedPreferencesQueue(sharedPreferences, queueName, itemSeparator, syncExecutor);
        queue.initQueue();
        return queue;
    }

    private void initQueue() {
        synchronized (internalQueue) {
            internalQueue.clear();
            String joined = sharedPreferences.getString(queueName, "");
            if (TextUtils.isEmpty(joined) || !joined.contains(itemSeparator)) {
                return;
            }
            for (String item : joined.split(itemSeparator, -1)) {
                if (!TextUtils.isEmpty(item)) {
                    internalQueue.add(item);
                }
            }
        }
    }

    /**
     * Null when the queue is empty.
     */
    public String peek() {
        synchronized (internalQueue) {
            return internalQueue.peek();
        }
    }

    /**
     * Blank items and items holding the separator are refused, as in the SDK.
     */
    public boolean add(String item) {
        if (TextUtils.isEmpty(item) || item.contains(itemSeparator)) {
            return false;
        }
        synchronized (internalQueue) {
            boolean added = internalQueue.add(item);
            if (added) {
                scheduleSync();
            }
            return added;
        }
    }

    private void scheduleSync() {
        syncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                StringBuilder joined = new StringBuilder();
                synchronized (internalQueue) {
                    for (String item : internalQueue) {
                        joined.append(item).append(itemSeparator);
                    }
                }
                sharedPreferences.edit().putString(queueName, joined.toString()).commit();
            }
        });
    }
}
