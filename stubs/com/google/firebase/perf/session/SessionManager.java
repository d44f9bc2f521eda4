package com.google.firebase.perf.session;

/**
 * Stand-in for Firebase Performance's SessionManager, not the real SDK: the one process-wide
 * holder of the performance session. There are no performance sessions on this host; the glue
 * class app.pdf.PdfStore only hands the instance out.
 */
public class SessionManager {
    private static final SessionManager instance = new SessionManager();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return instance;
    }
}
