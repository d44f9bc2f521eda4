package B3;

/**
 * The queued write of one log line to the Crashlytics controller (under R8's name): the time since
 * the app started and the message.
 */
public class q_2 implements Runnable {
    private final t_2 controller;
    private final long timestamp;
    private final String message;

    public q_2(t_2 controller, long timestamp, String message) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.message = message;
    }

    @Override
    public void run() {
        controller.writeToLog(timestamp, message);
    }
}
