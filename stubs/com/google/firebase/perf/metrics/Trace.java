package com.google.firebase.perf.metrics;

import com.google.firebase.perf.util.Timer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import k4.c_2;
import n4.a_2;

/**
 * Stand-in for Firebase Performance's Trace, not the real SDK: a named, timed span of work with
 * counters, attributes, subtraces and the sessions it ran in. No trace is sent anywhere here. Its
 * fields carry the R8 names under which app.ui.EventRouter (which turns a trace into its metric
 * message) reads them: d the name, e the counters, g the sessions, h the subtraces, k the start and
 * l the end.
 */
public class Trace {
    public final String d;
    public final Map<String, c_2> e = new HashMap<>();
    public final List<a_2> g = new ArrayList<>();
    public final ArrayList<Trace> h = new ArrayList<>();
    public Timer k;
    public Timer l;
    private final Map<String, String> attributes = new HashMap<>();

    public Trace(String name) {
        this.d = name;
    }

    public Map<String, String> getAttributes() {
        return Collections.unmodifiableMap(new HashMap<>(attributes));
    }
}
