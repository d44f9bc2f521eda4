package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

/**
 * Stand-in for Firebase Crashlytics' AnalyticsEventLogger, not the real SDK: where Crashlytics
 * sends its breadcrumb events. Its implementations sit in the glue classes app.pdf.PdfStore
 * (the "no Firebase Analytics" logger) and app.ads.callbacks.AdEventHandler (the "_ae" event
 * logger), whose method R8 left with the event's parameters only.
 */
public interface AnalyticsEventLogger {
    void logEvent(Bundle params);
}
