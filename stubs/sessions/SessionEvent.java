package sessions;

/**
 * Stand-in for Firebase Sessions' SessionEvent under an R8 name (renamed sessions.SessionEvent),
 * not the real SDK (it is not served): one app-quality session event to log. The sessions logger
 * in app.ads.callbacks.AdEventHandler sends one; nothing in the app builds one.
 */
public final class SessionEvent {
}
