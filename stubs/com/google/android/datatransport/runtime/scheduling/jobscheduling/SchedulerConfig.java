package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Google's datatransport SchedulerConfig, not the real library (datatransport is
 * not served): per priority, how long an upload may wait and under which conditions. The real
 * class is an AutoValue; the glue class app.pdf.PdfStore builds it through the generated
 * constructors, which these take the place of.
 */
public class SchedulerConfig {
    private final Clock clock;
    private final Map<Priority, ConfigValue> values;

    public SchedulerConfig(Clock clock, Map<Priority, ConfigValue> values) {
        this.clock = clock;
        this.values = values;
    }

    /** The delay for one priority, the longest it may be put off, and its conditions. */
    public static class ConfigValue {
        private final long delta;
        private final long maxAllowedDelay;
        private final Set<Flag> flags;

        public ConfigValue(long delta, long maxAllowedDelay, Set<Flag> flags) {
            this.delta = delta;
            this.maxAllowedDelay = maxAllowedDelay;
            this.flags = flags;
        }
    }

    /** A condition an upload waits for. */
    public enum Flag {
        NETWORK_UNMETERED,
        DEVICE_IDLE,
        DEVICE_CHARGING
    }
}
