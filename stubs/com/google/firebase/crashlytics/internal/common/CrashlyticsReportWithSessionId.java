package com.google.firebase.crashlytics.internal.common;

import java.io.File;

/**
 * Stand-in for Firebase Crashlytics' CrashlyticsReportWithSessionId, not the real SDK: a crash
 * report waiting in a file, with the session it belongs to. The crashlytics code R8 merged into
 * app.firebase.installation.DispatchingCallback deletes the file once the report is queued.
 */
public class CrashlyticsReportWithSessionId {
    private final String sessionId;
    private final File reportFile;

    public CrashlyticsReportWithSessionId(String sessionId, File reportFile) {
        this.sessionId = sessionId;
        this.reportFile = reportFile;
    }

    public String getSessionId() {
        return sessionId;
    }

    public File getReportFile() {
        return reportFile;
    }
}
