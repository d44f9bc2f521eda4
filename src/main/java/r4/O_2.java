package r4;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Firebase Performance's TraceMetric.Builder under R8's names, as app.ui.EventRouter fills it: t
 * the name, r the start, s the duration (microseconds), p a counter, l a subtrace, o the
 * attributes, i the sessions.
 */
public class O_2 {
    String name;
    long clientStartTimeUs;
    long durationUs;
    final Map<String, Long> counters = new HashMap<>();
    final List<S_2> subtraces = new ArrayList<>();
    final Map<String, String> customAttributes = new HashMap<>();
    final List<K_2> perfSessions = new ArrayList<>();

    public O_2 t(String name) {
        this.name = name;
        return this;
    }

    public O_2 r(long clientStartTimeUs) {
        this.clientStartTimeUs = clientStartTimeUs;
        return this;
    }

    public O_2 s(long durationUs) {
        this.durationUs = durationUs;
        return this;
    }

    public O_2 p(long value, String counterName) {
        counters.put(counterName, value);
        return this;
    }

    public O_2 l(S_2 subtrace) {
        subtraces.add(subtrace);
        return this;
    }

    public O_2 o(Map<String, String> attributes) {
        customAttributes.putAll(attributes);
        return this;
    }

    public O_2 i(List<K_2> sessions) {
        perfSessions.addAll(sessions);
        return this;
    }

    public S_2 build() {
        return new S_2(this);
    }
}
