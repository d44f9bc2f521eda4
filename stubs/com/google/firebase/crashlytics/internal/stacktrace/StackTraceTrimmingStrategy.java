package com.google.firebase.crashlytics.internal.stacktrace;

/**
 * Stand-in for Firebase Crashlytics' StackTraceTrimmingStrategy, not the real SDK: shortens a stack
 * trace before it goes into a report. app.rx.AppCoreHelper's middle-dropping strategy implements it.
 */
public interface StackTraceTrimmingStrategy {
    StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] stacktrace);
}
