package r4;

import java.util.List;
import java.util.Map;

/**
 * Firebase Performance's TraceMetric message under R8's name: a trace's name, start, duration,
 * counters, subtraces, attributes and sessions. z() starts a builder (O_2).
 */
public class S_2 {
    public final String name;
    public final long clientStartTimeUs;
    public final long durationUs;
    public final Map<String, Long> counters;
    public final List<S_2> subtraces;
    public final Map<String, String> customAttributes;
    public final List<K_2> perfSessions;

    S_2(O_2 builder) {
        name = builder.name;
        clientStartTimeUs = builder.clientStartTimeUs;
        durationUs = builder.durationUs;
        counters = builder.counters;
        subtraces = builder.subtraces;
        customAttributes = builder.customAttributes;
        perfSessions = builder.perfSessions;
    }

    public static O_2 z() {
        return new O_2();
    }
}
