package B3;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Firebase Crashlytics' CrashlyticsController under R8's name, as its breadcrumb path uses it: e is
 * the background worker that log writes are queued on (s), and writeToLog keeps the latest log
 * lines, as the SDK's log file does, for the next report.
 */
public class t_2 {
    private static final int MAX_LOG_LINES = 64;

    public final Worker e;
    private final ArrayDeque<String> log = new ArrayDeque<>();

    public t_2(Worker worker) {
        this.e = worker;
    }

    public synchronized void writeToLog(long timestamp, String message) {
        if (log.size() == MAX_LOG_LINES) {
            log.removeFirst();
        }
        log.addLast(timestamp + " " + message);
    }

    public synchronized List<String> logLines() {
        return new ArrayList<>(log);
    }

    /** The controller's background worker: s queues a task. */
    public interface Worker {
        void s(Runnable task);
    }
}
