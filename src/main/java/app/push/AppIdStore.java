package app.push;

import storage.ActionItem;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.regex.Pattern;

public final class AppIdStore   
{
  public static WeakReference cachedInstance = null;
  
  public final ScheduledThreadPoolExecutor executor;
  
  public final SharedPreferences prefs;
  
  public ActionItem service;
  
  public AppIdStore(SharedPreferences prefs, ScheduledThreadPoolExecutor executor)
  {
    this.executor = executor;
    this.prefs = prefs;
  }
  
  /**
   * Requires initService to have run, since service is read directly. Returns null when nothing is
   * stored or the value does not split into exactly two parts.
   */
  public final synchronized Credentials initStore()
  {
    String stored = service.getValue();
    // Reads the static field so the Credentials class is loaded.
    Pattern pattern = Credentials.PATTERN;
    boolean empty = TextUtils.isEmpty(stored);
    Credentials credentials = null;
    if (!empty)
    {
      // Stored entries have two parts separated by "!".
      String[] parts = stored.split("!", -1);
      if (parts.length != 2) {
        credentials = null;
      } else {
        credentials = new Credentials(parts[0], parts[1]);
      }
    }
    return credentials;
  }
  
  public final synchronized void initService()
  {
    ActionItem actionItem = ActionItem.create(prefs, executor);
    service = actionItem;
  }
  
  /**
   * Needs initService first. Overwrites any stored value with the serialized form.
   */
  public final synchronized void writeCredentialsToStore(Credentials credentials)
  {
    ActionItem actionItem = service;
    String serialized = credentials.serialized;
    actionItem.putValue(serialized);
  }
}
