/*
 * Keeps pending topic operations in a SharedPreferences-backed queue stored under
 * "topic_operation_queue" with entries joined by ",". initService must run before initStore or
 * writeCredentialsToStore, because both use service, which stays null until then.
 * writeCredentialsToStore appends a serialized operation, and initStore reads the head entry back
 * into a TopicOperation. All three methods synchronize on the instance.
 */
package app.push;

import com.google.firebase.messaging.SharedPreferencesQueue;
import com.google.firebase.messaging.TopicOperation;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.regex.Pattern;

public final class AppIdStore   
{
  /**
   * Weak, so the shared store can be collected once nothing else holds it; StoreTask reads and
   * replaces it while holding the AppIdStore.class lock.
   */
  public static WeakReference cachedInstance = null;
  
  public final ScheduledThreadPoolExecutor executor;
  
  public final SharedPreferences prefs;
  
  public SharedPreferencesQueue service;
  
  public AppIdStore(SharedPreferences prefs, ScheduledThreadPoolExecutor executor)
  {
    this.executor = executor;
    this.prefs = prefs;
  }
  
  public final synchronized TopicOperation initStore()
  {
    // Reads the head entry, which is the oldest pending operation.
    String stored = service.peek();
    // Reads the static field so the TopicOperation class is loaded.
    Pattern pattern = TopicOperation.TOPIC_NAME_REGEXP;
    // A null or empty head means the queue has nothing pending, so null is returned.
    boolean empty = TextUtils.isEmpty(stored);
    TopicOperation credentials = null;
    if (!empty)
    {
      // Stored entries have two parts separated by "!".
      String[] parts = stored.split("!", -1);
      // The -1 limit keeps trailing empty parts, so "a!" gives two parts ("a" and "") and becomes
      // an operation, while "a!b!c" gives three and yields null.
      if (parts.length != 2) {
        credentials = null;
      } else {
        credentials = new TopicOperation(parts[0], parts[1]);
      }
    }
    return credentials;
  }
  
  public final synchronized void initService()
  {
    SharedPreferencesQueue actionItem = SharedPreferencesQueue.createInstance(prefs, "topic_operation_queue", ",", executor);
    service = actionItem;
  }
  
  public final synchronized void writeCredentialsToStore(TopicOperation credentials)
  {
    SharedPreferencesQueue actionItem = service;
    String serialized = credentials.serialize();
    actionItem.add(serialized);
  }
}
