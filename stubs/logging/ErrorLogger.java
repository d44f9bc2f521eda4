package logging;

/**
 * Stand-in for a lambda class of Google's datatransport that R8 merged with others (renamed
 * logging.ErrorLogger; kind picks the lambda), not the real library: a callback that gets the
 * outcome of scheduling an event, null or the error. Only kind 7 is created (by the sessions
 * logger in app.ads.callbacks.AdEventHandler): the callback Transport.send passes, which ignores
 * the outcome.
 */
public final class ErrorLogger {
    // kind is always 7 here, so it selects nothing.
    public ErrorLogger(int kind) {
    }

    public void onSchedule(Exception error) {
        // Kind 7 is send()'s fire-and-forget callback: the real one drops the outcome too.
    }
}
