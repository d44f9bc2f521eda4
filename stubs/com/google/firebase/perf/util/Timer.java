package com.google.firebase.perf.util;

/**
 * Stand-in for Firebase Performance's Timer, not the real SDK: a moment in microseconds. Its
 * members carry the R8 names under which app.ui.EventRouter reads them: a is the moment, b(end)
 * the microseconds from this one to end.
 */
public class Timer {
    public final long a;

    public Timer() {
        this.a = System.currentTimeMillis() * 1000L;
    }

    public long b(Timer end) {
        return end.a - a;
    }
}
